// Plain stand-in for the Market billing binder: every request answers billing unavailable (code 3).
package com.market.billing.remote;

import android.os.Bundle;
import android.os.IBinder;

public class MarketBillingServiceStub implements MarketBillingService {
	public static MarketBillingService asInterface(IBinder binder) {
		return new MarketBillingServiceStub();
	}

	@Override
	public Bundle sendBillingRequest(Bundle request) {
		Bundle response = new Bundle();
		response.putInt("RESPONSE_CODE", 3);
		return response;
	}
}
