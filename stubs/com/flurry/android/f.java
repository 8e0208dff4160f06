// Plain stand-in for Flurry event logging: records nothing.
package com.flurry.android;

public final class f {
	public static void a() {
	}

	public static void a(String event) {
	}
}
