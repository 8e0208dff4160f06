/*
 * Runnable that hands one purchase notification to the UI observer, on a thread started by
 * ResponseHandler.postNotification. run holds the ResponseHandler.class lock, which the static
 * synchronized setUiCallback also takes, so the observer cannot change between the null check and
 * the call.
 */
package com.misaza.modernwar.billing;

import com.dalrovel.common.util.PurchaseState;

final class PostNotificationTask
    implements Runnable
{

    PostNotificationTask(PurchaseState responseCode, String signedData, long purchaseId, String requestId)
    {
        response = responseCode;
        this.signedData = signedData;
        this.purchaseId = purchaseId;
        this.requestId = requestId;
    }

    @Override
    public final void run()
    {
        synchronized(ResponseHandler.class)
        {
            if(ResponseHandler.uiCallback != null)
                ResponseHandler.uiCallback.postNotification(response, signedData, purchaseId, requestId);
        }
    }

    private final PurchaseState response;
    private final String signedData;
    private final long purchaseId;
    private final String requestId;
}
