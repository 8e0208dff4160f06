/*
 * Starts the owner's free-gold animation when the posted runnable runs.
 */
package com.misaza.modernwar.view.dialog;

final class FreeGoldAnimRunnable implements Runnable {
	final BaseDialogView owner;

	FreeGoldAnimRunnable(BaseDialogView dialog) {
		super();
		this.owner = dialog;
	}

	@Override
	public final void run() {
		this.owner.freeGoldAnimation.start();
	}
}
