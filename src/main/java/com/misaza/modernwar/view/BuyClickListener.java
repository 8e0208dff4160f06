/*
 * Handles the buy button of EquipmentBuyView. When no units are owed it shows an error toast.
 * Otherwise it shows the loading indicator and sends one equipment purchase, whose reply goes to
 * MissionDeployCallback.
 */
package com.misaza.modernwar.view;

import android.view.View;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.GameApi;
import com.dalrovel.common.util.ViewUtils;
import com.dalrovel.common.view.ClickHandler;

final class BuyClickListener extends ClickHandler {
	final EquipmentBuyView outer;
	
	BuyClickListener(EquipmentBuyView dialog) {
		outer = dialog;
	}
	
	@Override
	public final void click(View v) {
		if (outer.maxBuyable <= 0) {
			ViewUtils.showToast(R.string.common_unknown_error, outer.getContext());
		} else {
			MainActivity.instance.showLoading();
			// Buys exactly maxBuyable.
			GameApi.getInstance().buyEquipment(
					new MissionDeployCallback(this, outer.getContext()),
					outer.equipment.id,
					outer.maxBuyable);
		}
	}
}
