/*
 * Vault dialog that shows AppBase.profile.bankCash and a tip built from the vault rate, prefills
 * the deposit field with the profile's cash, and wires both buttons to one VaultClickListener.
 * withdraw and deposit parse and check the typed amount, show the activity's loading indicator and
 * send the request with a callback bound to this view.
 */
package com.misaza.modernwar.view.dialog;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.GameApi;
import com.dalrovel.common.util.FormatUtils;
import com.dalrovel.common.util.SoundManager;
import com.dalrovel.common.util.ViewUtils;

@SuppressWarnings("synthetic-access")
public final class VaultDialogView extends BaseDialogView {
	TextView balanceView;
	EditText withdrawInput;
	EditText depositInput;
	TextView tipView;
	Button withdrawButton;
	Button depositButton;
	/**
	 * Set by the last successful parse in withdraw or deposit, even if the amount is then refused.
	 */
	long withdrawAmount;
	long depositAmount;

	public VaultDialogView(Context context) {
		super(R.layout.vault_dialog_view, context);
		balanceView = (TextView) findViewById(R.id.balance_count);
		withdrawInput = (EditText) findViewById(R.id.withdraw_amount_count);
		depositInput = (EditText) findViewById(R.id.deposit_amount_count);
		withdrawButton = (Button) findViewById(R.id.withdraw_btn);
		depositButton = (Button) findViewById(R.id.deposit_btn);
		tipView = (TextView) findViewById(R.id.tip);
		// The rate gets a percent sign appended before going into the tip string; a rate of 10
		// becomes "10%".
		tipView.setText(getContext().getString(R.string.vault_tip, new StringBuilder(String.valueOf(AppBase.gameSettings.vaultRate)).append("%").toString()));
		VaultClickListener clickListener = new VaultClickListener(this);
		withdrawButton.setOnClickListener(clickListener);
		depositButton.setOnClickListener(clickListener);
		// The deposit field starts with the whole cash amount, e.g. cash 2500 gives "2500"; zero
		// or negative cash leaves it empty.
		if (AppBase.profile.cash > 0) {
			depositInput.setText(String.valueOf(AppBase.profile.cash));
		} else {
			depositInput.setText("");
		}
		// These sounds are unloaded in onClose, so each load is paired with an unload.
		SoundManager.loadEffects(context, new Integer[] {
				Integer.valueOf(R.raw.withdraw),
				Integer.valueOf(R.raw.deposit) });
		refreshBalance();
	}

	public final void refreshBalance() {
		balanceView.setText(FormatUtils.formatGrouped(AppBase.profile.bankCash));
	}

	@Override
	public final void onShow() {

	}

	@Override
	public final void onClose() {
		if (MainActivity.instance != null) {
			MainActivity.instance.vaultDialogView = null;
			MainActivity.instance.currentView = null;
			MainActivity.instance.refreshStatus();
		}
		SoundManager.unloadEffects(new Integer[] {
				Integer.valueOf(R.raw.withdraw),
				Integer.valueOf(R.raw.deposit) });
	}

	public final void withdraw() {
		// Empty or non-numeric text, or a number beyond long range, makes parseLong throw; the
		// input-error toast is shown and the field cleared.
		try {
			withdrawAmount = Long.parseLong(withdrawInput.getText().toString()
					.trim());
		} catch (Throwable error) {
			ViewUtils.showToast(R.string.vault_input_error, getContext());
			withdrawInput.setText("");
			return;
		}
		// Zero and negatives parse but are refused the same way, e.g. "-5".
		if (withdrawAmount <= 0) {
			ViewUtils.showToast(R.string.vault_input_error, getContext());
			withdrawInput.setText("");
			return;
		}
		// A withdrawal above the bank balance is refused before any request and the typed amount
		// is kept; e.g. bankCash 100 and input 150 only shows the toast.
		if (AppBase.profile.bankCash < withdrawAmount) {
			ViewUtils.showToast(R.string.vault_error_bank_less, getContext());
			return;
		}
		MainActivity.instance.showLoading();
		GameApi.getInstance().withdraw(
				new WithdrawCallback(this, getContext()), withdrawAmount);
	}

	public final void deposit() {
		try {
			depositAmount = Long.parseLong(depositInput.getText().toString()
					.trim());
		} catch (Throwable error) {
			ViewUtils.showToast(R.string.vault_input_error, getContext());
			depositInput.setText("");
			return;
		}
		// Zero and negatives are refused here as in withdraw, e.g. "0" shows the toast and clears
		// the field.
		if (depositAmount <= 0) {
			ViewUtils.showToast(R.string.vault_input_error, getContext());
			depositInput.setText("");
			return;
		}
		MainActivity.instance.showLoading();
		GameApi.getInstance().deposit(
				new DepositCallback(this, getContext()), depositAmount);
	}
}
