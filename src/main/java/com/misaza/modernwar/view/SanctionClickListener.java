/*
 * Reads the sanction amount from the SanctionDialog input and checks it against the configured
 * minimum. Only then does it send the request with the dialog's sanctionType.
 */
package com.misaza.modernwar.view;

import android.view.View;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.GameApi;
import com.dalrovel.common.util.ViewUtils;
import com.dalrovel.common.view.ClickHandler;

final class SanctionClickListener extends ClickHandler {

	final SanctionDialog owner;
	SanctionClickListener(SanctionDialog sanctionDialog) {
		this.owner = sanctionDialog;
	}

	@Override
	public void click(View v) {
		// Any parse failure, such as empty text, letters or a value beyond the long range, shows
		// an input error and stops. Input such as " 500 " is trimmed and parses as 500.
		try {
			String input = owner.amountInput.getText().toString().trim();
			owner.amount = Long.parseLong(input);
		} catch (Throwable t) {
			ViewUtils.showToast(R.string.add_sanction_fail_error_input, owner.getContext());
			return;
		}

		// For example, with a minimum of 1000, an input of 500 shows the minimum in the error
		// toast and sends nothing.
		if (owner.amount < AppBase.gameSettings.minSanctionAmount) {
			String errString = owner.getContext().getString(R.string.add_sanction_fail_less_mount, AppBase.gameSettings.minSanctionAmount);
			ViewUtils.showToast(errString, owner.getContext());
		} else {
			MainActivity.instance.showLoading();
			GameApi.getInstance().addSanction(new SanctionCallback(this, owner.getContext()), this.owner.sanctionType, this.owner.amount);
		}
	}

}
