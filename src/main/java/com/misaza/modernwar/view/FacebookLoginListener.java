/*
 * Listener passed to the social client's authorize call from AddAlliesView. In a(Bundle) it stores
 * the client's b() and c() results in the private "facebook-session" preferences under
 * access_token and expires_in, then calls f.a. The other three callbacks do nothing.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.b.a.a;
import com.misaza.modernwar.app.AppBase;
import com.social.sdk.SocialClient;

final class FacebookLoginListener implements com.b.a.d {
	final AddAlliesView view;

	FacebookLoginListener(AddAlliesView view) {
		this.view = view;
	}

	@Override
	public void a(Bundle values) {
		SocialClient facebook = AppBase.getFacebookClient();

		// save session into shared preferences
		SharedPreferences savedPreferences = view.getContext().getSharedPreferences("facebook-session",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = savedPreferences.edit();
		editor.putString("access_token", facebook.b());
		editor.putLong("expires_in", facebook.c());
		editor.commit();

		com.flurry.android.f.a("facebook_authorize_succ");
	}

	@Override
	public void a() {
	}

	@Override
	public void a(a error) {
	}

	@Override
	public void a(com.b.a.e error) {
	}
}
