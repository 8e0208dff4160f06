/*
 * Click handler for the sanctions refresh button: it shows the activity's loading indicator and
 * reloads sanctions with error type 0, which makes SanctionsTask hide that indicator once the
 * reply has been handled.
 */
package com.misaza.modernwar.view.dialog;

import android.view.View;

import com.misaza.modernwar.activity.MainActivity;
import com.dalrovel.common.view.ClickHandler;

@SuppressWarnings("synthetic-access")
final class RefreshClickListener extends ClickHandler {
	final SanctionsDialogView sanctionsDialogView;

	RefreshClickListener(SanctionsDialogView sanctionsDialogView) {
		this(sanctionsDialogView, (byte) 0);
	}

	private RefreshClickListener(SanctionsDialogView sanctionsDialogView, byte unused) {
		this.sanctionsDialogView = sanctionsDialogView;
	}

	@Override
	public final void click(View view) {
		MainActivity.instance.showLoading();
		sanctionsDialogView.loadSanctions(0);
	}
}
