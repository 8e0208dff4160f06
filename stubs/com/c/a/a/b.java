// Plain stand-in for the PayPal library: it never finishes initialising, so nothing can be paid.
package com.c.a.a;

import android.content.Context;

public class b {
	private static b instance;

	public static void a(Context context, String appId, e listener) {
		instance = new b();
	}

	public static b a() {
		return instance;
	}

	public void b(String language) {
	}

	public boolean f() {
		return false;
	}
}
