/*
 * Handles taps on the rename dialog's avatar views by storing the tapped view's id as the selected
 * avatar and redrawing the selection boxes.
 */
package com.misaza.modernwar.view.dialog;

import android.view.View;

import com.dalrovel.common.view.ClickHandler;

final class AvatarClickListener extends ClickHandler {
	final ChangeNameAvatarDialog owner;

	AvatarClickListener(ChangeNameAvatarDialog dialog) {
		super();
		this.owner = dialog;
	}

	@Override
	public final void click(View view) {
		// A tap on the avatar that is already selected changes nothing and skips the redraw.
		if (this.owner.selectedAvatarId == view.getId()) {
			this.clickable = false;
			return;
		}

		this.owner.selectedAvatarId = view.getId();
		this.owner.refreshAvatarSelection();
	}
}
