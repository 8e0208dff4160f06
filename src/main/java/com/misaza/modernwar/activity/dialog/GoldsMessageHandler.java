/*
 * Dispatches messages posted to the golds dialog's handler by their what code. Code 999 passes the
 * whole message to onPayResult, and codes 10 and 11 each show a fixed toast. Any other code is
 * ignored.
 */
package com.misaza.modernwar.activity.dialog;

import android.os.Handler;
import android.os.Message;

import com.misaza.modernwar.R;
import com.dalrovel.common.util.ViewUtils;

final class GoldsMessageHandler extends Handler {
	final GoldsDialogActivity activity;
	GoldsMessageHandler(GoldsDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 999:
			activity.onPayResult(msg);
			break;
		case 10:
				ViewUtils.showToast (R.string.in_app_not_support, activity);
			break;
		case 11:
			ViewUtils.showToast (R.string.stip_payment_failed_google, activity);
			break;
		}
	}
}
