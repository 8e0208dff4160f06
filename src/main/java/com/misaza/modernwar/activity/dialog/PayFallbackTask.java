/*
 * After a retried payment setup, hides the loading view, shows its toast and clears retryShown;
 * when retryShown is not set it does nothing.
 */
package com.misaza.modernwar.activity.dialog;

import com.misaza.modernwar.R;
import com.dalrovel.common.util.ViewUtils;

final class PayFallbackTask implements Runnable {
	final GoldsDialogActivity activity;
	PayFallbackTask(GoldsDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {	
		if (activity.retryShown) {
			activity.hideLoading();
			ViewUtils.showToast(R.string.paypal_init_succ, activity);
			activity.retryShown = false;
		}
	}
}
