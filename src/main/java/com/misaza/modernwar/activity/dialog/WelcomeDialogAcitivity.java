/*
 * Shows the welcome dialog with a start button handled by WelcomeClickListener, and sets canClose
 * to false after super.onCreate. onClose clears isShowing, requests garbage collection and
 * finishes the activity.
 */
package com.misaza.modernwar.activity.dialog;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.misaza.modernwar.R;

public class WelcomeDialogAcitivity extends DialogActivity {
	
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
		System.gc();
		finish ();
	}
	
	TextView welcomeText;
	Button startButton;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.welcome_dialog_view);
		super.onCreate(savedInstanceState);
		canClose = false;
		welcomeText = (TextView)findViewById (R.id.welcome_cnt);
		startButton = (Button)findViewById (R.id.start_btn);
		startButton.setOnClickListener (new WelcomeClickListener (this));
	}
}
