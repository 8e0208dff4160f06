/*
 * Base for calls to the Market billing service: execute() builds and sends one call and returns
 * its request id. runRequest sends at once when BillingService.service is set; otherwise it binds
 * and queues the request in pendingRequests.
 */
package com.misaza.modernwar.billing;

import android.os.Bundle;
import android.os.RemoteException;

import com.dalrovel.common.util.BillingResult;
import com.dalrovel.common.util.Logger;

abstract class BillingRequest {

	final BillingService service;
	private final int startId;

	BillingRequest(BillingService service, int startId) {
		this.service = service;
		this.startId = startId;
	}

	final int getStartId() {
		return startId;
	}

	/**
	 * Returns false only when the call could not be sent, because the service was unset or threw,
	 * and binding failed as well.
	 */
	final boolean runRequest() {
		if (runIfConnected()) {
			return true;
		}
		if (service.bindMarketService()) {
			BillingService.pendingRequests.add(this);
			return true;
		}
		return false;
	}

	final boolean runIfConnected() {
		if (BillingService.service == null) {
			return false;
		}
		try {
			Long requestId = execute();
			// Negative ids, such as the -1 default, are not put in requestMap.
			if (requestId >= 0) {
				BillingService.requestMap.put(requestId, this);
			}
			return true;
		} catch (RemoteException e) {
			Logger.warn("BillingService", "remote billing service crashed");
			// With the service cleared, the next runRequest binds again.
			BillingService.service = null;
		}
		return false;
	}

	final Bundle makeRequestBundle(String method) {
		Bundle request = new Bundle();
		request.putString("BILLING_REQUEST", method);
		request.putInt("API_VERSION", 1);
		request.putString("PACKAGE_NAME", service.getPackageName());
		return request;
	}

	protected abstract Long execute() throws RemoteException;

	protected void onResponse(BillingResult responseCode) {
	}
}
