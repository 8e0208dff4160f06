/*
 * Sends CONFIRM_NOTIFICATIONS with the given notify ids and returns the reply's REQUEST_ID, or -1
 * when it is absent, which BillingRequest leaves out of requestMap; a RemoteException propagates
 * to runIfConnected.
 */
package com.misaza.modernwar.billing;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * Tells Market that the notified purchases have been handled.
 */
final class ConfirmNotificationsRequest extends BillingRequest {

	final String[] notifyIds;

	ConfirmNotificationsRequest(BillingService service, int startId, String[] notifyIds) {
		super(service, startId);
		this.notifyIds = notifyIds;
	}

	@Override
	protected final Long execute() throws RemoteException {
		Bundle request = makeRequestBundle("CONFIRM_NOTIFICATIONS");
		request.putStringArray("NOTIFY_IDS", notifyIds);
		return BillingService.service.sendBillingRequest(request).getLong("REQUEST_ID", -1L);
	}
}
