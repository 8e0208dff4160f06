// Plain stand-in for the Facebook client (the code's com.b.a.b): nobody is signed in, login is cancelled.
package com.social.sdk;

import android.app.Activity;
import android.os.Bundle;

import com.b.a.d;

import java.io.IOException;

public class SocialClient {
	public SocialClient(String appId) {
	}

	public boolean a() {
		return false;
	}

	public void a(Activity activity, String[] permissions, d listener) {
		listener.a();
	}

	public String a(String graphPath, Bundle params, String method) throws IOException {
		return "{\"error\":{\"message\":\"not signed in\"}}";
	}

	public String b() {
		return null;
	}

	public long c() {
		return 0L;
	}
}
