/*
 * One click handler shared by the setting dialog's sound, music and rating buttons, dispatched on
 * the clicked view's id. The two toggles flip a global flag in AppBase, save it through
 * AppBase.instance and set the toggle to match; the rating button opens the app's store page.
 */
package com.misaza.modernwar.view.dialog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.dalrovel.common.util.SoundManager;
import com.dalrovel.common.view.ClickHandler;

@SuppressWarnings("synthetic-access")
final class SettingClickListener extends ClickHandler {
	final SettingDialogView settingDialogView;

	SettingClickListener(SettingDialogView settingDialogView) {
		this.settingDialogView = settingDialogView;
	}

	@Override
	public final void click(View view) {
		switch (view.getId()) {
		case R.id.sound_fx_togglebtn: {
			AppBase.soundEnabled = !AppBase.soundEnabled;
			AppBase.instance.setSoundEnabled(AppBase.soundEnabled);
			// Setting the checked state from the flag keeps the widget equal to the saved value
			// after its own click toggle.
			settingDialogView.soundFxToggle.setChecked(AppBase.soundEnabled);
			break;
		}
		case R.id.music_togglebtn: {
			AppBase.musicEnabled = !AppBase.musicEnabled;
			AppBase.instance.setMusicEnabled(AppBase.musicEnabled);
			settingDialogView.musicToggle.setChecked(AppBase.musicEnabled);
			// Turning music on starts main_bkg at once and turning it off stops it, so the change
			// takes effect immediately.
			if (AppBase.musicEnabled) {
				SoundManager.playMusic(settingDialogView.getContext(),
						R.raw.main_bkg);
			} else {
				SoundManager.stopMusic(Integer.valueOf(R.raw.main_bkg));
			}
			break;
		}
		case R.id.rating_btn: {
			try {
				Uri uri = Uri.parse(new StringBuilder(
						"market://details?id=")
						.append(settingDialogView.getContext().getPackageName())
						.toString());
				Intent intent = new Intent(Intent.ACTION_VIEW,
						uri);
				MainActivity.instance.startActivity(intent);
			} catch (Throwable error) {
				Uri uri = Uri
						.parse(new StringBuilder(
								"https://play.google.com/store/apps/details?id=")
								.append(settingDialogView.getContext()
										.getPackageName()).toString());
				Intent intent = new Intent(Intent.ACTION_VIEW,
						uri);
				MainActivity.instance.startActivity(intent);
			}
			break;
		}
		}
	}
}
