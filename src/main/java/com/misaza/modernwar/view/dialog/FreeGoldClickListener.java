/*
 * Opens the offers screen when the free-gold button is tapped; the dialog's context must be a
 * BaseActivity.
 */
package com.misaza.modernwar.view.dialog;

import android.view.View;

import com.misaza.modernwar.activity.BaseActivity;
import com.dalrovel.common.view.ClickHandler;

final class FreeGoldClickListener extends ClickHandler {
	final BaseDialogView owner;

	FreeGoldClickListener(BaseDialogView dialog) {
		super();
		this.owner = dialog;
	}

	@Override
	public final void click(View view) {
		((BaseActivity) this.owner.getContext()).showOffers();
	}
}
