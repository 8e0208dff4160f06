/*
 * Turns billing callbacks into log lines and user-facing toasts. Every callback logs under one
 * tag. onPurchaseStateChange toasts success or cancellation. onBillingSupported posts a
 * NotSupportedTask through the inherited handler when billing is unavailable.
 * onRequestPurchaseResponse only logs. The handler and activity fields it uses come from
 * BillingObserver and are filled by the constructor.
 */
package com.misaza.modernwar.billing;

import android.app.Activity;
import android.os.Handler;

import com.misaza.modernwar.R;
import com.dalrovel.common.util.BillingResult;
import com.dalrovel.common.util.Logger;
import com.dalrovel.common.util.PurchaseState;
import com.dalrovel.common.util.ViewUtils;

/**
 * A {@link BillingObserver} that logs the purchase results and shows
 * the outcome of a purchase to the user.
 */
public final class BillingHandler extends BillingObserver {

    public BillingHandler(Handler handler, Activity activity) {
    	// The superclass takes the activity first and the handler second, the reverse of this
    	// constructor's parameter order.
    	super(activity, handler);
    }

    @Override
    public final void onBillingSupported(boolean supported) {
        Logger.info("BillingPurchaseObserver", "supported: " + supported);
        if (!supported) {
            // Posted rather than run directly so the toast is shown on the handler's thread, not
            // on the thread delivering the callback.
            handler.post(new NotSupportedTask(this));
        }
    }

    @Override
    public final void onPurchaseStateChange(PurchaseState purchaseState, String productId) {
        Logger.info("BillingPurchaseObserver", "onPurchaseStateChange() itemId: " + productId + " " + purchaseState);

        if (purchaseState == PurchaseState.PURCHASED) {
			ViewUtils.showToast(R.string.stip_payment_succeeded, activity);
        } else if(purchaseState == PurchaseState.CANCELED){
			ViewUtils.showToast(R.string.stip_payment_cancel, activity);
        } else if(purchaseState == PurchaseState.REFUNDED){
        }
        
    }

    @Override
    public final void onRequestPurchaseResponse(RequestPurchaseTask request, BillingResult result) {
        Logger.debug("BillingPurchaseObserver", request.itemId + ": " + result);
        // Only RESULT_OK and RESULT_USER_CANCELED get their own messages; every other result is
        // logged as a failure.
        if (result == BillingResult.RESULT_OK) {
            Logger.info("BillingPurchaseObserver", "purchase was successfully sent to server");
        } else if (result == BillingResult.RESULT_USER_CANCELED) {
            Logger.info("BillingPurchaseObserver", "user canceled purchase");
        } else {
            Logger.info("BillingPurchaseObserver", "purchase failed");
        }
    }

}
