/*
 * Callback for the player update sent from the avatar chooser. On success it opens the welcome
 * dialog, marks it as showing and closes the avatar chooser. If the welcome dialog's isShowing
 * flag is already set, it only logs and leaves both dialogs as they are.
 */
package com.misaza.modernwar.activity.dialog;

import android.content.Context;

import com.misaza.modernwar.app.ContextRequestDelegate;
import com.dalrovel.common.util.Logger;

final class WelcomeDialogTask extends ContextRequestDelegate {
	final AvatarButtonClickListener clickListener;
	WelcomeDialogTask(AvatarButtonClickListener clickListener, Context context) {
		super(context, 0);
		this.clickListener = clickListener;
	}

	@Override
	public final void onSuccess() {
		if (WelcomeDialogAcitivity.isShowing){
			Logger.error(ChooseAvatarDialogActivity.TAG, "WelcomeDialogAcitivity also start ");
		} else {
			clickListener.activity.launchWithParams(null, WelcomeDialogAcitivity.class);
			WelcomeDialogAcitivity.isShowing = true;
			clickListener.activity.onClose ();
		}
	}
}
