/*
 * Fill-button handler for CashLessView: it shows the loading indicator and sends a cash purchase
 * whose CashBuyCallback keeps this listener, so the reply can reach the dialog.
 */
package com.misaza.modernwar.view;

import android.view.View;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.GameApi;
import com.dalrovel.common.view.ClickHandler;

final class CashBuyClickListener extends ClickHandler {
	CashBuyClickListener(CashLessView v) {
		view = v;
	}

	@Override
	public final void click(View v) {
		MainActivity.instance.showLoading();
		GameApi.getInstance().buyCash(
				new CashBuyCallback(this, view.getContext()));
	}

	final CashLessView view;
}
