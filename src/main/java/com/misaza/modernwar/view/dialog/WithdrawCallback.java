/*
 * Handles the server reply to a vault withdrawal. It reports the result, copies the returned cash
 * and bank balances into the profile, hides the loading overlay, redraws the balance, and clears
 * the withdraw field.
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

final class WithdrawCallback extends ContextRequestDelegate {
	final VaultDialogView owner;

	WithdrawCallback(VaultDialogView dialog, Context context) {
		super(context, 0);
		owner = dialog;
	}

	@Override
	public final void onSuccess() {
		// "ec": 0 = success, 3 = not enough money in the bank
		int result = body.optInt("ec");
		if (result == 0) {
			SoundManager.playEffect(owner.getContext(),
					Integer.valueOf(R.raw.withdraw));
		} else if (result == 3) {
			ViewUtils.showToast(R.string.vault_error_bank_less,
					owner.getContext());
		} else {
			ViewUtils.showToast(R.string.common_server_error,
					owner.getContext());
		}

		// Balances are read for every result code. A missing "csCnt" leaves both balances
		// unchanged, while a missing "bkCsCnt" alone leaves only the bank balance unchanged.
		try {
			AppBase.profile.cash = body.getLong("csCnt");
			AppBase.profile.bankCash = body.getLong("bkCsCnt");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Hidden on every reply, after the balances have been updated.
		MainActivity.instance.hideLoading();

		owner.refreshBalance();
		// The withdraw field is emptied even when the withdrawal failed.
		owner.withdrawInput.setText("");
	}
}
