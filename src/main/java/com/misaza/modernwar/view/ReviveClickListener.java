/*
 * Handles the revive-now button of DeathView by checking gold locally against the revive price
 * before calling the server.
 */
package com.misaza.modernwar.view;

import android.view.View;

import com.misaza.modernwar.activity.BaseActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.GameApi;
import com.dalrovel.common.view.ClickHandler;

final class ReviveClickListener extends ClickHandler {
	final DeathView owner;

	ReviveClickListener(DeathView deathView) {
		owner = deathView;
	}

	@Override
	public void click(View v) {
		// Gold equal to the price is enough; only a strictly smaller amount shows the gold-less
		// dialog with the price.
		if (AppBase.profile.gold < AppBase.gameSettings.revivePrice) { // 金币不足
			((BaseActivity) owner.getContext()).showGoldLessDialog(AppBase.gameSettings.revivePrice);
		} else { // 直接复活
			((BaseActivity) owner.getContext()).showLoading();
			GameApi.getInstance().quickRevive(new ReviveResponse(this, owner.getContext()));
		}
	}
}
