/*
 * Click handler for the rivals refresh button: it shows the activity's loading indicator, then
 * asks the rivals dialog to fetch the list again, passing 0.
 */
package com.misaza.modernwar.view.dialog;

import android.view.View;

import com.misaza.modernwar.activity.MainActivity;
import com.dalrovel.common.view.ClickHandler;

@SuppressWarnings("synthetic-access")
final class RefreshRivalsClickListener extends ClickHandler {
	final RivalsDialog rivalsDialog;

	RefreshRivalsClickListener(RivalsDialog rivalsDialog) {
		this(rivalsDialog, (byte) 0);
	}

	private RefreshRivalsClickListener(RivalsDialog rivalsDialog, byte unused) {
		this.rivalsDialog = rivalsDialog;
	}

	@Override
	public final void click(View view) {
		MainActivity.instance.showLoading();
		rivalsDialog.fetchRivals(0);
	}
}
