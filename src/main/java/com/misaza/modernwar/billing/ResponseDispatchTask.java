/*
 * Runnable that carries a purchase state change to a given BillingObserver; run passes the stored
 * state and the orderId field to onPurchaseStateChange on whatever thread runs the task.
 */
package com.misaza.modernwar.billing;

import com.dalrovel.common.util.PurchaseState;

final class ResponseDispatchTask
    implements Runnable
{

    ResponseDispatchTask(BillingObserver handler, PurchaseState responseCode, String signature, long orderId, String productId)
    {
        this.handler = handler;
        response = responseCode;
        
        this.orderId = signature;
        this.productId = orderId;
        this.requestId = productId;
    }

    @Override
    public final void run()
    {
        handler.onPurchaseStateChange(response, orderId);
    }

    final BillingObserver handler;
    private final PurchaseState response;
    private final String orderId;
    private final long productId;
    private final String requestId;
}
