/*
 * Background task that PayClickListener starts for the billing button. It asks the PayMethodView's
 * billing service whether billing is supported, then requests a purchase of the view's item under
 * the shared requestId. Results reach the UI thread only as messages to the view's handler: code
 * 10 when billing is unsupported, and code 11 when the request returns false or anything throws.
 */
package com.misaza.modernwar.view;

import android.os.Message;

final class BillingCheckTask implements Runnable {
    final PayClickListener owner;

    BillingCheckTask(PayClickListener owner) {
        this.owner = owner;

    }

    @Override
    public final void run() {
        try {
            if (!this.owner.owner.billingService.checkBillingSupported()) {
                Message unsupportedMessage = new Message();
                unsupportedMessage.what = 10;
                this.owner.owner.handler.sendMessage(unsupportedMessage);
                return;
            }

            if (!this.owner.owner.billingService.requestPurchase(this.owner.owner.item.name, PayMethodView.requestId)) {
                Message failedMessage = new Message();
                failedMessage.what = 11;
                this.owner.owner.handler.sendMessage(failedMessage);
            }

        } catch (Throwable error) {
            Message failedMessage = new Message();
            failedMessage.what = 11;
            this.owner.owner.handler.sendMessage(failedMessage);
        }
    }
}
