/*
 * Positive-button handler for the remove-friend confirmation. It dismisses the dialog, shows
 * loading and sends a delete request for the row's entry id, and RemoveFriendCallback handles the
 * reply.
 */
package com.misaza.modernwar.view;

import android.content.DialogInterface;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.GameApi;

final class RemoveConfirmListener implements DialogInterface.OnClickListener {
	final SocialItemView view;

	RemoveConfirmListener(SocialItemView view) {
		this.view = view;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		MainActivity.instance.showLoading();
		GameApi.getInstance().deleteFriend(new RemoveFriendCallback(this, view.getContext()), view.entry.id);
	}
}
