/*
 * Sends a request to buy one unit of the dialog's equipment without any local balance check.
 * Loading stays visible until EquipmentBuyCallback hides it.
 */
package com.misaza.modernwar.view;

import android.view.View;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.GameApi;
import com.dalrovel.common.view.ClickHandler;

final class EquipmentBuyClickListener extends ClickHandler {
	final StoreEquipmentBuyView view;
	
	EquipmentBuyClickListener(StoreEquipmentBuyView view) {
		this.view = view;
	}

	@Override
	public void click(View v) {
		MainActivity.instance.showLoading();
		GameApi.getInstance().buyEquipment(new EquipmentBuyCallback(this, view.getContext()), view.item.id, 1);
	}
}
