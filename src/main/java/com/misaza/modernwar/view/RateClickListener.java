/*
 * Sends the user to the app's store page, then reports the rating to the server and closes the
 * RateView.
 */
package com.misaza.modernwar.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.GameApi;
import com.dalrovel.common.view.ClickHandler;

final class RateClickListener extends ClickHandler {
	final RateView owner;

	RateClickListener(RateView rateView) {
		owner = rateView;
	}

	@Override
	public void click(View v) {
		// The market URI is tried first. If starting it throws, the same package is opened on the
		// store's web page instead.
		try {
			Uri uri = Uri.parse("market://details?id="
					+ owner.getContext().getPackageName());
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			MainActivity.instance.startActivity(intent);
		} catch (Throwable t) {
			Uri uri = Uri
					.parse("https://play.google.com/store/apps/details?id="
							+ owner.getContext().getPackageName());
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			MainActivity.instance.startActivity(intent);
		}

		// 通知服务器评分完成
		GameApi.getInstance().rateGame(new RateResponse(this, owner.getContext()));
		
		// The view closes right after the request is sent, without waiting for the reply.
		owner.close();
	}
}
