// Plain stand-in for Alipay's secure payer: every payment answers cancelled (unpaid), as message 999.
package com.alipay;

import android.app.Activity;
import android.os.Handler;

public class MobileSecurePayer {
	public boolean a(String orderInfo, Handler handler, Activity activity) {
		handler.obtainMessage(999, "resultStatus={6001};memo={payment cancelled};result={}").sendToTarget();
		return true;
	}
}
