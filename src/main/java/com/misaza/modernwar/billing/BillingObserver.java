/*
 * Base for reacting to in-app billing: subclasses implement the three callbacks.
 * startPurchaseIntent opens the purchase screen through the held activity, and postNotification
 * queues a ResponseDispatchTask on the handler.
 */
package com.misaza.modernwar.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Handler;

import com.dalrovel.common.util.BillingResult;
import com.dalrovel.common.util.Logger;
import com.dalrovel.common.util.PurchaseState;

public abstract class BillingObserver {

	final Activity activity;
	final Handler handler;

	public BillingObserver(Activity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	public abstract void onBillingSupported(boolean supported);

	public abstract void onPurchaseStateChange(PurchaseState purchaseState, String productId);

	public abstract void onRequestPurchaseResponse(RequestPurchaseTask request, BillingResult result);

	final void startPurchaseIntent(PendingIntent pendingIntent, Intent intent) {
		try {
			// A failed send is only logged; the caller gets no result and no callback.
			activity.startIntentSender(pendingIntent.getIntentSender(), intent, 0, 0, 0);
		} catch (IntentSender.SendIntentException e) {
			Logger.error("BillingObserver", "error starting purchase intent " + e);
		}
	}

	final void postNotification(PurchaseState purchaseState, String productId, long purchaseTime, String requestId) {
		// The task runs later on the handler's thread, not on the caller's.
		handler.post(new ResponseDispatchTask(this, purchaseState, productId, purchaseTime, requestId));
	}
}
