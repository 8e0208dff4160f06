/*
 * Stores the tapped flag's view id as the country chooser's selectedId and redraws the flags;
 * tapping the flag already selected leaves the selection unchanged.
 */
package com.misaza.modernwar.activity.dialog;

import android.view.View;

import com.dalrovel.common.view.ClickHandler;

final class CountryFlagClickListener extends ClickHandler {

	final ChooseCountryDialogActivity activity;
	CountryFlagClickListener(ChooseCountryDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void click(View v) {
		if (v.getId() == activity.selectedId) {
			clickable = false;
		}else {
			activity.selectedId = v.getId();
			activity.refreshFlagSelection();
		}
	}
}
