/*
 * Mutable holder for one purchase: its state, product and order ids, payload, request id and
 * signature, plus the BillingService it came through. Only service is final; the other fields are
 * public and may be reassigned by any holder.
 */
package com.misaza.modernwar.billing;

import com.dalrovel.common.util.PurchaseState;

public final class PurchaseRecord
{

    public PurchaseRecord(BillingService billingservice, PurchaseState session, String productId, String orderId, String payload, long requestId, String signature)
    {
        service = billingservice;
        this.session = session;
        this.productId = productId;
        this.orderId = orderId;
        this.payload = payload;
        this.requestId = requestId;
        this.signature = signature;
    }
    
    public PurchaseState session;
    public String productId;
    public String orderId;
    public String payload;
    public String signature;
    public long requestId;
    final BillingService service;
}
