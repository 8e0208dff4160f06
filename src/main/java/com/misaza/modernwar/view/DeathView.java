/*
 * Revive dialog that shows the wait time and revive price from gameSettings and counts down
 * AppBase.profile.reviveSeconds. startCountdown starts a one-second Timer whose task decrements
 * the shared counter and posts countdownRunnable. updateCountdown draws the remaining time as
 * minutes and seconds or, at zero, resets the profile and closes. Closing cancels the timer.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.misaza.modernwar.R;
import com.misaza.modernwar.app.AppBase;
import com.dalrovel.common.util.ViewUtils;

import java.util.Timer;

/**
 * 战斗死亡后复活接面
 * 
 */
public final class DeathView extends BaseDialogView {

	Timer timer;

	public DeathView(Context context) {
		super(R.layout.death_view, context);
		descText.setText(getResources().getString(R.string.death_desc,
				AppBase.gameSettings.reviveWaitTime));
		revivePriceText.setText(String.valueOf(AppBase.gameSettings.revivePrice));
		reviveButton.setOnClickListener(new ReviveClickListener(this));

	}

	@Override
	public void onClose() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	/**
	 * 开始倒计时
	 */
	public void startCountdown() {
		// The first tick runs with no delay, so reviveSeconds drops by one right away and then
		// once every 1000 ms.
		timer = new Timer();
		timer.schedule(new ReviveCountdownTask(this), 0l, 1000l);
		ViewUtils.addToWindow(this);
	}

	Runnable countdownRunnable = new ReviveCountdownRunnable(this);

	/**
	 * 更新倒计时
	 */
	public void updateCountdown() {
		// At or below zero, the counter is clamped to 0 and the profile status is set to 0 before
		// the dialog closes.
		if (AppBase.profile.reviveSeconds <= 0) {
			AppBase.profile.reviveSeconds = 0;
			AppBase.profile.status = 0;
			close();
			ViewUtils.showToast(R.string.death_revive_succ, getContext());
		} else {
			int seconds = AppBase.profile.reviveSeconds;
			// For example, 125 seconds gives minute 2 and second 5, shown as "02" and "05". 6000
			// seconds shows "100" minutes, because only values under 10 are padded.
			int minute = seconds / 60;
			int second = seconds % 60;
			String[] strs = { minute < 10 ? "0" + minute : String.valueOf(minute),
					second < 10 ? "0" + second : String.valueOf(second) };
			minuteText.setText(strs[0]);
			secondText.setText(strs[1]);
		}
	}

	TextView descText = (TextView) findViewById(R.id.desc);
	TextView minuteText = (TextView) findViewById(R.id.time_minute);
	TextView secondText = (TextView) findViewById(R.id.time_second);
	TextView revivePriceText = (TextView) findViewById(R.id.revive_price);
	Button reviveButton = (Button) findViewById(R.id.revive_now_btn);

}
