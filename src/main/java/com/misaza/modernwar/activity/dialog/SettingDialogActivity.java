/*
 * Shows the settings dialog. The sound effects and music toggles start from AppBase.soundEnabled
 * and AppBase.musicEnabled. The two toggles and the rating button share a single
 * SettingClickListener instance.
 */
package com.misaza.modernwar.activity.dialog;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ToggleButton;

import com.misaza.modernwar.R;
import com.misaza.modernwar.app.AppBase;

public class SettingDialogActivity extends DialogActivity {

	public static boolean isShowing;
	@Override
	protected final void onResumeSetup() {		
	}

	@Override
	protected final void onSuspend() {		
	}

	@Override
	public final void onClose() {
		isShowing = false;
	}

	ToggleButton soundFxToggle;
	ToggleButton musicToggle;
	Button ratingButton;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.setting_dialog_view);
		super.onCreate(savedInstanceState);
		soundFxToggle = (ToggleButton)findViewById (R.id.sound_fx_togglebtn);
		musicToggle = (ToggleButton)findViewById (R.id.music_togglebtn);
		ratingButton = (Button)findViewById (R.id.rating_btn);
		// The toggles copy the stored flags only once, when the dialog is created; later changes
		// to those flags elsewhere do not update them while it is open.
		soundFxToggle.setChecked (AppBase.soundEnabled);
		musicToggle.setChecked (AppBase.musicEnabled);
		SettingClickListener clickHandler = new SettingClickListener (this);
		soundFxToggle.setOnClickListener (clickHandler);
		musicToggle.setOnClickListener (clickHandler);
		ratingButton.setOnClickListener (clickHandler);
		
	}
}
