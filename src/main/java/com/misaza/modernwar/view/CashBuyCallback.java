/*
 * Handles the server reply to a cash purchase sent by CashBuyClickListener, updating the profile's
 * cash and gold and then closing or keeping the cash-less dialog according to the reply's ec code.
 */
package com.misaza.modernwar.view;

import android.content.Context;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.ContextRequestDelegate;
import com.dalrovel.common.util.ViewUtils;

final class CashBuyCallback extends ContextRequestDelegate {
	CashBuyCallback(CashBuyClickListener clickListener, Context context) {
		super(context, 0);
		listener = clickListener;
	}

	@Override
	public final void onSuccess() {
		// Loading is hidden and focus restored before branching, so every outcome leaves the
		// dialog usable.
		MainActivity.instance.hideLoading();
		listener.view.enableFocus();

		int ec = body.optInt("ec");
		if (ec == 0) {
			AppBase.profile.cash = body.optLong("csCnt");
			AppBase.profile.gold = body.optInt("gdCnt");
			ViewUtils.showToast(R.string.common_success, listener.view.getContext());
			listener.view.close();
		} else if (ec == 1) {
			listener.view.close();
			MainActivity.instance.showGoldLessDialog(AppBase.gameSettings.goldPrice);
		} else {
			// Any ec other than 0 or 1 keeps the dialog open after the error toast.
			ViewUtils.showToast(R.string.common_server_error, listener.view.getContext());
		}
	}

	final CashBuyClickListener listener;
}
