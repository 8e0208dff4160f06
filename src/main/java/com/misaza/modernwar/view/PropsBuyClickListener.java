/*
 * Click handler for the props buy button. When gold covers the price, it shows loading and sends a
 * buy request, and PropsBuyCallback handles the reply and hides the loading again.
 */
package com.misaza.modernwar.view;

import android.view.View;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.GameApi;
import com.dalrovel.common.view.ClickHandler;

final class PropsBuyClickListener extends ClickHandler {
	final PropsBuyView view;

	PropsBuyClickListener(PropsBuyView view) {
		this.view = view;
	}

	@Override
	public void click(View v) {
		// Too little gold opens showGoldLessDialog with the price instead of sending a request.
		if (AppBase.profile.gold < view.item.price) {
			MainActivity.instance.showGoldLessDialog(view.item.price);
		} else {
			MainActivity.instance.showLoading();
			GameApi.getInstance().buyProps(new PropsBuyCallback(this, view.getContext()), view.item.id);
		}
	}
}
