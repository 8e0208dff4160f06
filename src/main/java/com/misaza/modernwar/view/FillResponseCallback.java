/*
 * Handles the server reply to a fill request from a FillDialog. It hides the loading indicator and
 * applies the extInfo profile for every code, then acts on ec. Codes 0, 3, 1 and 5 close the
 * dialog after, in turn, a success toast, a vault refresh, a gold-less prompt or the death dialog.
 * Any other code refreshes the dialog and keeps it open.
 */
package com.misaza.modernwar.view;

import android.content.Context;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.ContextRequestDelegate;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.GameDataParser;
import com.dalrovel.common.util.ViewUtils;

final class FillResponseCallback extends ContextRequestDelegate {
	final FillClickListener owner;

	FillResponseCallback(FillClickListener listener, Context context) {
		super(context, 0);
		owner = listener;
	}

	@Override
	public void onSuccess() {
		MainActivity.instance.hideLoading();
		int ec = body.optInt("ec");
		GameDataParser.applyPlayerProfile(body.optJSONObject("extInfo"));
		if (ec == 0) {
			ViewUtils.showToast(R.string.common_success, owner.owner.getContext());
			// Only fillType 2 copies bkCsCnt into bankCash on success.
			if (owner.owner.fillType == 2) {
				AppBase.profile.bankCash = body.optLong("bkCsCnt");
			}
			owner.owner.close();
		} else if (ec == 3) { // 更新数据
			ViewUtils.showToast(R.string.vault_error_bank_less, owner.owner.getContext());
			AppBase.profile.bankCash = body.optLong("bkCsCnt");
			MainActivity.instance.showVaultViewAgain();
			owner.owner.close();
		} else if (ec == 1) {
			MainActivity.instance.showGoldLessDialog(AppBase.gameSettings.fillGoldPrice);
			owner.owner.close();
		} else if (ec == 5) {
			MainActivity.instance.showDeathDialog();
			owner.owner.close();
		} else {
			owner.owner.refreshView();
			ViewUtils.showToast(R.string.common_unknown_error, owner.owner.getContext());
		}
	}

}
