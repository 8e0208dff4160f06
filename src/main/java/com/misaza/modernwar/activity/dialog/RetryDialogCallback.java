/*
 * Confirming shows the loading view and sets retryShown, which PayReadyTask and PayFallbackTask
 * later read. It then starts GoldsPurchaseThread to run initPayLibrary off the UI thread.
 * Cancelling does nothing.
 */
package com.misaza.modernwar.activity.dialog;

import com.misaza.modernwar.view.ConfirmListener;

final class RetryDialogCallback implements ConfirmListener {
	final GoldsDialogActivity activity;
	RetryDialogCallback(GoldsDialogActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onConfirm() {
		activity.showLoading();
		activity.retryShown = true;
		Thread purchaseThread = new GoldsPurchaseThread(
				RetryDialogCallback.this);
		purchaseThread.start();
	}

	@Override
	public final void onCancel() {
	}
}
