/*
 * Negative-button handler for the remove-friend confirmation; it only dismisses the dialog and
 * sends nothing.
 */
package com.misaza.modernwar.view;

import android.content.DialogInterface;

final class CancelRemoveListener implements DialogInterface.OnClickListener {
	final SocialItemView view;

	CancelRemoveListener(SocialItemView view) {
		this.view = view;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
