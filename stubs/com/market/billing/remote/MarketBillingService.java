// Plain stand-in for the Android Market billing service interface.
package com.market.billing.remote;

import android.os.Bundle;
import android.os.RemoteException;

public interface MarketBillingService {
	Bundle sendBillingRequest(Bundle request) throws RemoteException;
}
