/*
 * Runs 400 ms after show() in MainActivity, adding the dialog to the window and then calling
 * onShow.
 */
package com.misaza.modernwar.view.dialog;

import com.dalrovel.common.util.ViewUtils;

final class ShowDialogRunnable implements Runnable {
	final BaseDialogView owner;

	ShowDialogRunnable(BaseDialogView dialog) {
		super();
		this.owner = dialog;
	}

	@Override
	public final void run() {
		ViewUtils.addToWindow(this.owner);
		this.owner.onShow();
	}
}
