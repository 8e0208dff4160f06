/*
 * Settings dialog with sound effect and music toggles and a rating button, all handled by one
 * SettingClickListener. The toggles start from the global AppBase flags, and closing clears the
 * activity's references to the dialog.
 */
package com.misaza.modernwar.view.dialog;

import android.content.Context;
import android.widget.Button;
import android.widget.ToggleButton;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;

@SuppressWarnings("synthetic-access")
public final class SettingDialogView extends BaseDialogView {
	ToggleButton soundFxToggle;
	ToggleButton musicToggle;
	Button ratingButton;

	public SettingDialogView(Context context) {
		super(R.layout.setting_dialog_view, context);
		soundFxToggle = (ToggleButton) findViewById(R.id.sound_fx_togglebtn);
		musicToggle = (ToggleButton) findViewById(R.id.music_togglebtn);
		ratingButton = (Button) findViewById(R.id.rating_btn);
		// Initial checked states come from the saved flags, not the layout, so they match on every
		// open.
		soundFxToggle.setChecked(AppBase.soundEnabled);
		musicToggle.setChecked(AppBase.musicEnabled);
		SettingClickListener clickListener = new SettingClickListener(this);
		soundFxToggle.setOnClickListener(clickListener);
		musicToggle.setOnClickListener(clickListener);
		ratingButton.setOnClickListener(clickListener);
	}

	@Override
	public final void onShow() {
	
	}

	@Override
	public final void onClose() {
		MainActivity.instance.settingDialogView = null;
		MainActivity.instance.currentView = null;
	}
}
