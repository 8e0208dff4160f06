/*
 * Overlay inflated from processing_view that blocks input while attached: it consumes every touch
 * it receives and the back key, so views underneath do not react.
 */
package com.dalrovel.common.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.misaza.modernwar.R;

public final class ProcessingView extends FrameLayout {

	public ProcessingView(Context context) {
		super(context);
		
		LayoutInflater inflater =
				(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.processing_view, this, true);
		
		// Being focusable in touch mode lets the requestFocus in onAttachedToWindow succeed even
		// after touch input.
		this.setFocusable(true);
		this.setFocusableInTouchMode(true);
	}

	/**
	 * Each time the view is shown it takes the focus, which lets onKeyDown receive the back key.
	 */
	@Override
	protected final void onAttachedToWindow() {
		super.onAttachedToWindow();
		requestFocus();
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		//屏蔽事件往上层view传递
		return true;
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Consuming back keeps the user from leaving while processing; any other key gets the
			// default handling.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
