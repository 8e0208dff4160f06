package com.misaza.modernwar.billing;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * Asks Market for the purchase data of the notified ids, under a nonce from the application server.
 */
final class GetPurchaseInfoRequest extends BillingRequest {

	final String[] notifyIds;

	GetPurchaseInfoRequest(BillingService service, int startId, String[] notifyIds) {
		super(service, startId);
		this.notifyIds = notifyIds;
	}

	@Override
	protected final Long execute() throws RemoteException {
		Long nonce = BillingService.getNonce();
		if (nonce == null) {
			// Without a nonce nothing is sent, and -1 keeps the request out of requestMap.
			return -1L;
		}
		Bundle request = makeRequestBundle("GET_PURCHASE_INFORMATION");
		request.putLong("NONCE", nonce);
		request.putStringArray("NOTIFY_IDS", notifyIds);
		try {
			return BillingService.service.sendBillingRequest(request).getLong("REQUEST_ID", -1L);
		} catch (RemoteException e) {
			// The nonce is removed before rethrowing, so runIfConnected still sees the failure and
			// clears the service.
			BillingService.removeOrder(nonce);
			throw e;
		}
	}
}
