/*
 * Handles the avatar chooser's buttons. The back image returns to the country chooser. The confirm
 * button saves the chosen avatar to the shared profile and sends a player update, whose
 * WelcomeDialogTask callback opens the welcome dialog.
 */
package com.misaza.modernwar.activity.dialog;

import android.view.View;

import com.misaza.modernwar.R;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.GameApi;
import com.dalrovel.common.util.Logger;
import com.dalrovel.common.util.ViewUtils;
import com.dalrovel.common.view.ClickHandler;

final class AvatarButtonClickListener extends ClickHandler {

	final ChooseAvatarDialogActivity activity;
	AvatarButtonClickListener(ChooseAvatarDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void click(View v) {
		switch (v.getId()) {
		case R.id.back_img:
			if (ChooseCountryDialogActivity.isShowing){
				Logger.error(ChooseAvatarDialogActivity.TAG, "ChooseCountryDialogActivity also start ");
			} else {
				activity.launchWithParams(null, ChooseCountryDialogActivity.class);
				// The flag is set right after launching, so a second back tap before this dialog
				// closes is only logged and opens no second copy.
				ChooseCountryDialogActivity.isShowing = true;
				activity.onClose ();
			}
			break;
		case R.id.sure_btn:
			// A selectedId of 0 means no avatar has been picked, so no update is sent.
			if (activity.selectedId == 0) {
				clickable = false;
				ViewUtils.showToast (R.string.guide_plz_select_avatar_img, activity);
			} else {
				activity.showLoading();
				AppBase.profile.avatarId = activity.selectedId;
				GameApi.getInstance().updatePlayerInfo(
		        		new WelcomeDialogTask(this, activity));
			}
			break;
		}
	}
}
