/*
 * Asks the bound market billing service whether in-app billing is supported. It reports the answer
 * through ResponseHandler.notifyRestored rather than through its return value, and
 * BillingService.checkBillingSupported creates and runs it.
 */
package com.misaza.modernwar.billing;

import android.os.Bundle;
import android.os.RemoteException;

import com.dalrovel.common.util.BillingResult;
import com.dalrovel.common.util.Logger;

final class CheckSupportedRequest extends BillingRequest {
    
    final BillingService service;
    public CheckSupportedRequest(BillingService service) {
        super(service, -1);
        this.service = service;
    }

    @Override
    protected final Long execute() throws RemoteException {
        Bundle request = makeRequestBundle("CHECK_BILLING_SUPPORTED");
        Bundle response = service.service.sendBillingRequest(request);
        int responseCode = response.getInt("RESPONSE_CODE");
        Logger.info("BillingService", "CheckBillingSupported response code : " +  BillingResult.fromOrdinal(responseCode));
        // Support means the code equals the ordinal of RESULT_OK exactly; every other code counts
        // as unsupported.
        boolean supported = (responseCode == BillingResult.RESULT_OK.ordinal());
        ResponseHandler.notifyRestored(supported);
        // Always returns -1; no request id from the response is kept.
        return -1l;
    }
}
