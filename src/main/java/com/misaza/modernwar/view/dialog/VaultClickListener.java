/*
 * Sends taps on the vault's withdraw and deposit buttons to the matching dialog method; any other
 * view is ignored.
 */
package com.misaza.modernwar.view.dialog;

import android.view.View;

import com.misaza.modernwar.R;
import com.dalrovel.common.view.ClickHandler;

final class VaultClickListener extends ClickHandler {
	final VaultDialogView owner;

	VaultClickListener(VaultDialogView dialog) {
		super();
		owner = dialog;
	}

	@Override
	public final void click(View view) {
		int id = view.getId();
		if (id == R.id.withdraw_btn) {
			owner.withdraw();
		} else if (id == R.id.deposit_btn) {
			owner.deposit();
		}
	}
}
