/*
 * Dialog whose resume, suspend and close hooks all do nothing.
 */
package com.misaza.modernwar.activity.dialog;

public class PvpResultDialogActivity extends DialogActivity {

	@Override
	protected final void onResumeSetup() {		
	}

	@Override
	protected final void onSuspend() {		
	}

	@Override
	public final void onClose() {		
	}
}
