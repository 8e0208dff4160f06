/*
 * Always shows the failure toast and opens the retry dialog; before that, if retryShown is set, it
 * hides the loading view and clears the flag.
 */
package com.misaza.modernwar.activity.dialog;

import com.misaza.modernwar.R;
import com.dalrovel.common.util.ViewUtils;

final class PayReadyTask implements Runnable {
	final GoldsDialogActivity activity;
	PayReadyTask(GoldsDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {	
		ViewUtils.showToast(R.string.paypal_init_fail_tip, activity);
		if (activity.retryShown) {
			activity.hideLoading();
			activity.retryShown = false;
		}
		activity.showRetryDialog();
	}
}
