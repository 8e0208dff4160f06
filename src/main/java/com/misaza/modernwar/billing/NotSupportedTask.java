/*
 * Runnable that shows the in-app-not-supported toast in the observer's activity; BillingHandler
 * posts it to its handler.
 */
package com.misaza.modernwar.billing;

import com.misaza.modernwar.R;
import com.dalrovel.common.util.ViewUtils;

final class NotSupportedTask implements Runnable {

    final BillingHandler observer;

    NotSupportedTask(BillingHandler observer) {
        this.observer = observer;
    }

    @Override
    public final void run() {
		ViewUtils.showToast(R.string.in_app_not_support, observer.activity);
    }
}
