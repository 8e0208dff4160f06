/*
 * Treats a click on its view like the back key by delegating to the dialog's onBackKey.
 */
package com.misaza.modernwar.activity.dialog;

import android.view.View;

import com.dalrovel.common.view.ClickHandler;

final class DialogCloseClickListener extends ClickHandler {

	final DialogActivity activity;

	DialogCloseClickListener(DialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void click(View v) {
		activity.onBackKey();
	}
}
