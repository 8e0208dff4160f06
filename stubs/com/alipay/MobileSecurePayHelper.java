// Plain stand-in for Alipay's secure-pay plugin check: the plugin counts as installed.
package com.alipay;

import android.content.Context;

public class MobileSecurePayHelper {
	public MobileSecurePayHelper(Context context) {
	}

	public boolean a() {
		return true;
	}
}
