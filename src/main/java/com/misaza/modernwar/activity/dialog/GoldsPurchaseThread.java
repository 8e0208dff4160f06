package com.misaza.modernwar.activity.dialog;

/**
 * Runs the golds dialog's initPayLibrary on its own thread, reached through the retry callback.
 */
final class GoldsPurchaseThread extends Thread{
	final RetryDialogCallback listener;
	GoldsPurchaseThread(RetryDialogCallback listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {	
		listener.activity.initPayLibrary();
	}
}
