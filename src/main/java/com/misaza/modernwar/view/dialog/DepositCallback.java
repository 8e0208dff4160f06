/*
 * Handles the server reply to a vault deposit. It reports the result, copies the returned cash and
 * bank balances into the profile, hides the loading overlay, redraws the balance, and clears the
 * deposit field.
 */
package com.misaza.modernwar.view.dialog;

import android.content.Context;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.ContextRequestDelegate;
import com.dalrovel.common.util.SoundManager;
import com.dalrovel.common.util.ViewUtils;

import org.json.JSONException;

final class DepositCallback extends ContextRequestDelegate {
	final VaultDialogView owner;

	DepositCallback(VaultDialogView dialog, Context context) {
		super(context, 0);
		owner = dialog;
	}

	@Override
	public final void onSuccess() {
		// "ec": 0 = success, 2 = not enough cash on hand
		int result = body.optInt("ec");
		if (result == 0) {
			SoundManager.playEffect(owner.getContext(),
					Integer.valueOf(R.raw.deposit));
		} else if (result == 2) {
			ViewUtils.showToast(R.string.vault_error_cash_less,
					owner.getContext());
		} else {
			ViewUtils.showToast(R.string.common_server_error,
					owner.getContext());
		}

		// Balances are read for every result code, including failures. If "csCnt" is missing,
		// neither balance changes. If only "bkCsCnt" is missing, cash is updated and the bank
		// balance keeps its old value.
		try {
			AppBase.profile.cash = body.getLong("csCnt");
			AppBase.profile.bankCash = body.getLong("bkCsCnt");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Runs after the balance update whatever the outcome, so the overlay never stays up after
		// a reply.
		MainActivity.instance.hideLoading();

		owner.refreshBalance();
		// The input is cleared after every reply, including failures.
		owner.depositInput.setText("");
	}
}
