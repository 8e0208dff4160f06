// Plain stand-in for the Tapjoy offers client: no offers to show, no featured app.
package com.tapjoy;

import android.content.Context;

public class d {
	private static d instance;

	public static d a() {
		return instance;
	}

	public static void a(Context context, String appId, String secretKey) {
		instance = new d();
	}

	public static void b() {
	}

	public static void c() {
	}

	public static void a(String appId, n listener) {
		listener.a("no featured app");
	}

	public void a(String userId) {
	}

	public void b(String currencyId) {
	}
}
