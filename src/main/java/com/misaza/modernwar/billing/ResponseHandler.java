/*
 * Static relay from billing tasks to the single BillingObserver held in uiCallback. Each
 * forwarding method does nothing when no observer is set, so billing work can finish while the UI
 * is gone. setUiCallback locks the class, the same monitor PostNotificationTask holds around its
 * call.
 */
package com.misaza.modernwar.billing;

import android.app.PendingIntent;
import android.content.Intent;

import com.misaza.modernwar.view.PayMethodView;
import com.dalrovel.common.util.Logger;
import com.dalrovel.common.util.PurchaseState;
import com.dalrovel.common.util.BillingResult;

public class ResponseHandler
{

    public static void startPurchaseIntent(PendingIntent pendingintent,
    		Intent intent)
    {
        if(uiCallback == null)
        {
            Logger.debug("ResponseHandler", "UI is not running");
            return;
        }
        uiCallback.startPurchaseIntent(pendingintent, intent);
    }

    public static void dispatchRequest(RequestPurchaseTask requesttask, BillingResult responseCode)
    {
        if(uiCallback != null)
            uiCallback.onRequestPurchaseResponse(requesttask, responseCode);
    }

    public static synchronized void setUiCallback(BillingObserver handler)
    {
        uiCallback = handler;
    }

    /**
     * requestId must not be null, because equals is called on it.
     */
    public static void postNotification(PurchaseState responseCode, String signedData,
			long purchaseId, String requestId) {
		// 只处理与当前请求 id 相符的通知
		if (requestId.equals(PayMethodView.requestId)) {
			// Each matching notification gets its own new thread, so delivery happens off the
			// caller's thread.
			Thread handler = new Thread(new PostNotificationTask(responseCode,
					signedData, purchaseId, requestId));
			handler.start();
		}
	}

    public static void notifyRestored(boolean flag)
    {
        if(uiCallback != null)
            uiCallback.onBillingSupported(flag);
    }
    
    static BillingObserver uiCallback;
}
