/*
 * Entry screen: after initServerUrl and showLoading, it calls GameApi's addPlayer when AppBase's
 * stored player id is 0 and getPlayerBase otherwise. A StartCallback handles either reply, and the
 * back key finishes the screen.
 */
package com.misaza.modernwar.activity;

import android.os.Bundle;

import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.GameApi;

public class StartActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initServerUrl();
		showLoading();
		if (AppBase.instance.getPlayerId() == 0) {
			GameApi.getInstance().addPlayer(new StartCallback(this));
		} else {
			GameApi.getInstance().getPlayerBase(new StartCallback(this));
		}
	}

	@Override
	protected void onResumeSetup() {
	}

	@Override
	protected void onSuspend() {
	}

	@Override
	public void onBackKey() {
		finish();
	}
}
