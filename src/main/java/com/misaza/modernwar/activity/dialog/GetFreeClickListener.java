package com.misaza.modernwar.activity.dialog;

import android.view.View;

import com.dalrovel.common.view.ClickHandler;

/**
 * Click handler that forwards to showOffers on the golds dialog.
 */
final class GetFreeClickListener extends ClickHandler {

	final GoldsDialogActivity activity;
	GetFreeClickListener(GoldsDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void click(View v) {
		activity.showOffers();
	}
}
