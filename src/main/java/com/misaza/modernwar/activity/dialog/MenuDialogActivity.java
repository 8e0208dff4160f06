/*
 * Shows the game menu with six image entries: profile, add funds, news, settings, help and game
 * id. All six share one MenuClickListener. onClose only clears the static isShowing flag and
 * leaves finishing to DialogActivity.
 */
package com.misaza.modernwar.activity.dialog;

import android.os.Bundle;
import android.widget.ImageView;

import com.misaza.modernwar.R;

public class MenuDialogActivity extends DialogActivity {
	
	public static boolean isShowing = false;

	ImageView profileImg;
	ImageView addFundImg;
	ImageView newsImg;
	ImageView settingImg;
	ImageView helpImg;
	ImageView gameIdImg;
	
	@Override
	protected final void onSuspend() {
		
	}

	@Override
	protected final void onResumeSetup() {
		
	}

	@Override
	public final void onClose() {
		isShowing = false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate so the base class can find its shared views in
		// it.
		setContentView(R.layout.menu_view);
		super.onCreate(savedInstanceState);
		profileImg = (ImageView) findViewById(R.id.menu_profile_img);
		addFundImg = (ImageView) findViewById(R.id.menu_addfund_img);
		newsImg = (ImageView) findViewById(R.id.menu_news_img);
		settingImg = (ImageView) findViewById(R.id.menu_setting_img);
		helpImg = (ImageView) findViewById(R.id.menu_help_img);
		gameIdImg = (ImageView) findViewById(R.id.menu_gameid_img);
		
		// One listener instance serves all six entries.
		MenuClickListener clickListener = new MenuClickListener(this);
		profileImg.setOnClickListener(clickListener);
		addFundImg.setOnClickListener(clickListener);
		newsImg.setOnClickListener(clickListener);
		settingImg.setOnClickListener(clickListener);
		helpImg.setOnClickListener(clickListener);
		gameIdImg.setOnClickListener(clickListener);
	}

}
