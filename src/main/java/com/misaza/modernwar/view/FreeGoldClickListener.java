/*
 * Opens the offers screen through the activity that owns the GoldLessView, and the gold-less
 * dialog itself stays in the window.
 */
package com.misaza.modernwar.view;

import android.view.View;

import com.misaza.modernwar.activity.BaseActivity;
import com.dalrovel.common.view.ClickHandler;

final class FreeGoldClickListener extends ClickHandler {
	final GoldLessView owner;

	FreeGoldClickListener(GoldLessView goldLessView) {
		owner = goldLessView;
	}

	@Override
	public void click(View v) {
		BaseActivity activity = (BaseActivity) owner.getContext();
		activity.showOffers();
	}
}
