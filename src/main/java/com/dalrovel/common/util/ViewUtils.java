/*
 * Static view helpers: short toasts from text or a string resource id, laying a view over an
 * activity's whole content area, and detaching a view from its parent.
 */
package com.dalrovel.common.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;
import android.widget.Toast;

public final class ViewUtils {
	public static void showToast(int pMessage, Context pContext) {
	    
		if (pContext == null) {
			return;
		}
		
		Toast.makeText(pContext, pMessage, Toast.LENGTH_SHORT).show();
	}

	public static void addToWindow(View view) {
		// A null view is left alone, and so is a view that already has a parent, because adding an
		// attached view to a second parent would throw.
		if (view == null || view.getParent() != null) {
			return;
		}
		// The view's context must be an Activity, since it is cast to one to reach the window
		// below.
		view.requestFocus();
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		((Activity) view.getContext()).getWindow().addContentView(view, 
		  new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
	}
	
	public static void showToast(String pMessage, Context pContext) {
	    
		if (pContext == null) {
			return;
		}
		
		Toast.makeText(pContext, pMessage, Toast.LENGTH_SHORT).show();
	}

	public static void removeFromParent(View v) {
		if (v == null) {
			return;
		}
		// Any failure while detaching is logged and swallowed. The view is removed only when its
		// parent is a ViewGroup.
		try {
			ViewParent vp = v.getParent();
			if (null == vp) {
				return;
			}
			if (vp instanceof ViewGroup) {
				ViewGroup parent = (ViewGroup) vp;
				parent.removeView(v);
			}
		} catch (Throwable t) {
			Log.d("upon", "can't remove view \"" + v.toString() + "\" from its parent", t);
		}
	}
}
