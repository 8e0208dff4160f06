/*
 * Adds shared failure reporting to ApiRequestDelegate. onFailure may first show a window tip for a
 * lost network or for server maintenance. Then, when the context is a BaseActivity, it reports the
 * error in the style chosen by errorType.
 */
package com.misaza.modernwar.app;

import android.content.Context;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.BaseActivity;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.activity.dialog.DialogActivity;
import com.misaza.modernwar.view.TipView;
import com.dalrovel.common.util.ViewUtils;

public abstract class ContextRequestDelegate extends ApiRequestDelegate {
	public int errorType = 0;

	public ContextRequestDelegate(Context context, int errorType) {
		super(context);
		this.errorType = errorType;
	}

	@Override
	public final void onFailure() {
		if (!AppBase.instance.isNetworkConnected()) {
			ViewUtils.addToWindow(new TipView(R.string.common_server_error, context, null));
		} else if (null != context) {
			// Only code 500 gets the maintenance tip; other codes, such as the 505 set for
			// unparsable responses, get none here.
			if (code == 500) {
				ViewUtils.addToWindow(new TipView(R.string.common_server_maintain, context, null));
			}
		}

		if (context instanceof BaseActivity) {
			// errorType 0 hides loading and shows a toast, and 1 messages MainActivity's current
			// view if there is one. 2 calls the dialog's showServerError, and other values show
			// nothing.
			if(errorType==0){
				((BaseActivity)context).hideLoading();
				ViewUtils.showToast(R.string.common_server_error, context);
			}else if(errorType == 1){
				if(MainActivity.instance!=null && MainActivity.instance.currentView!=null){
					MainActivity.instance.currentView.showMessage(R.string.common_server_error);
				}
			}else if(errorType == 2){
				((DialogActivity)context).showServerError();
			}
		}
	}
}
