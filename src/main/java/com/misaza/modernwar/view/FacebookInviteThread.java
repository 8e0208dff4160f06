/*
 * Posts the share parameters to the "me/feed" path with POST through the app's social client, on a
 * background thread. I/O failures are only logged under the "Facebook" tag, and f.a is called only
 * when the post returns without throwing.
 */
package com.misaza.modernwar.view;

import android.os.Bundle;

import com.misaza.modernwar.app.AppBase;
import com.dalrovel.common.util.Logger;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

final class FacebookInviteThread extends Thread {
	final AddAlliesView view;

	private final Bundle params;

	FacebookInviteThread(AddAlliesView view, Bundle params) {
		super();
		this.view = view;
		this.params = params;
	}

	@Override
	public void run() {
		try {
			AppBase.getFacebookClient().a("me/feed", params, "POST");
			com.flurry.android.f.a("facebook_request_succ");
		} catch (FileNotFoundException e) {
			Logger.error("Facebook", "facebook invite failed", e);
		} catch (MalformedURLException e) {
			Logger.error("Facebook", "facebook invite failed", e);
		} catch (IOException e) {
			Logger.error("Facebook", "facebook invite failed", e);
		}
	}
}
