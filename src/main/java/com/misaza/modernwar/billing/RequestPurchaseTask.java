/*
 * Billing request that asks the remote billing service to start a purchase of one item and then
 * reports the outcome to the UI. execute builds a REQUEST_PURCHASE bundle, sends it, hands the
 * returned PendingIntent to ResponseHandler to launch, and returns the request id. onResponse
 * passes the BillingResult on to ResponseHandler.dispatchRequest.
 */
package com.misaza.modernwar.billing;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import com.dalrovel.common.util.Logger;
import com.dalrovel.common.util.BillingResult;

public final class RequestPurchaseTask extends BillingRequest {
	
	final BillingService service;
	
    public final String itemId;
    public final String developerPayload;
    
    public RequestPurchaseTask(BillingService service, String itemId,String developerPayload)
    {
        super(service, -1);
        this.service = service;
        this.itemId = itemId;
        this.developerPayload = developerPayload;
    }

    @Override
    protected final void onResponse(BillingResult responseCode)
    {
    	BillingService service = this.service;
    	ResponseHandler.dispatchRequest(this, responseCode);	//将下单请求的结果  通知到 界面
    }

    // 向远程 service 发送下单请求
    @Override
    protected final Long execute()
        throws RemoteException
    {
        Logger.debug("BillingService", "Request Purchase : " + itemId);
        Bundle request = makeRequestBundle("REQUEST_PURCHASE");	//RequestPurchaseTask 的名字叫作 REQUEST_PURCHASE
        request.putString("ITEM_ID", itemId);
        // The payload key is added only when a payload was given, so a null payload is left out of
        // the bundle entirely.
        if(developerPayload != null)
            request.putString("DEVELOPER_PAYLOAD", developerPayload);
        
        // Sends through the static BillingService.service, not the service field of this task.
        Bundle response = BillingService.service.sendBillingRequest(request);
        
        PendingIntent pendingIntent = (PendingIntent)response.getParcelable("PURCHASE_INTENT");
        // Without a purchase intent nothing can be shown to the user, so -1 is returned as the
        // failure value.
        if(pendingIntent == null)
        {
            Logger.error("BillingService",
                "Error with requestPurchase,there is not pendingintent in response bundle");
            return Long.valueOf(-1L);
        }
        
        ResponseHandler.startPurchaseIntent(pendingIntent, new Intent());
        
        // Also returns -1 when the response bundle has no REQUEST_ID entry.
        return Long.valueOf(response.getLong("REQUEST_ID", -1L));
    }
}
