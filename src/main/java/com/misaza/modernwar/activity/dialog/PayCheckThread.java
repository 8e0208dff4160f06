package com.misaza.modernwar.activity.dialog;

/**
 * Runs initPayLibrary on a separate thread, off the UI thread.
 */
final class PayCheckThread extends Thread {
	final GoldsDialogActivity activity;
	PayCheckThread(GoldsDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {	
		activity.initPayLibrary();
	}
}
