/*
 * Records the tapped avatar's view id as the chooser's selectedId and redraws the selection;
 * tapping the avatar already selected keeps the selection and clears clickable.
 */
package com.misaza.modernwar.activity.dialog;

import android.view.View;

import com.dalrovel.common.view.ClickHandler;

final class AvatarItemClickListener extends ClickHandler {

	final ChooseAvatarDialogActivity activity;
	AvatarItemClickListener(ChooseAvatarDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void click(View v) {
		if (activity.selectedId == v.getId()) {
			clickable = false;
		}else {
			activity.selectedId = v.getId();
			activity.refreshAvatarSelection();
		}
	}
}
