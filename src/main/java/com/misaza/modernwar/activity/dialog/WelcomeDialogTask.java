package com.misaza.modernwar.activity.dialog;

import android.content.Context;

import com.misaza.modernwar.app.ContextRequestDelegate;
import com.dalrovel.common.util.Logger;

/**
 * Callback for the player-info update. On success it replaces the avatar chooser with the welcome
 * dialog.
 */
final class WelcomeDialogTask extends ContextRequestDelegate {
	final AvatarButtonClickListener chooseAvatarActivity;
	WelcomeDialogTask(AvatarButtonClickListener chooseAvatarActivity, Context context) {
		super(context, 0);
		this.chooseAvatarActivity = chooseAvatarActivity;
	}

	@Override
	public final void onSuccess() {
		// The isShowing flag keeps a second welcome dialog from being started.
		if (WelcomeDialogAcitivity.isShowing){
			Logger.error(ChooseAvatarDialogActivity.TAG, "WelcomeDialogAcitivity also start ");
		} else {
			chooseAvatarActivity.activity.launchWithParams(null, WelcomeDialogAcitivity.class);
			WelcomeDialogAcitivity.isShowing = true;
			chooseAvatarActivity.activity.onClose ();
		}
	}
}
