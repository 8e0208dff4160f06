/*
 * Handles the reply to an attack request by parsing pvpResult into AppBase.battleResult, and shows
 * a server-error toast when parsing yields null. A positive errorCode shows the PvP error and
 * clears the stored result. Otherwise the VS flag is set and PvpActivity is launched with request
 * code 7.
 */
package com.misaza.modernwar.view;

import android.content.Context;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.activity.PvpActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.ContextRequestDelegate;
import com.misaza.modernwar.app.GameDataParser;
import com.dalrovel.common.util.ViewUtils;

final class AttackCallback extends ContextRequestDelegate {
	final SocialItemView view;

	AttackCallback(SocialItemView view, Context context) {
		super(context, 0);
		this.view = view;
	}

	@Override
	public void onSuccess() {
		AppBase.battleResult = GameDataParser.parseBattleResult(body.optJSONObject("pvpResult"));
		if (AppBase.battleResult == null) {
			MainActivity.instance.hideLoading();
			ViewUtils.showToast(R.string.common_server_error, view.getContext());
		} else {
			if (AppBase.battleResult.errorCode > 0) {
				MainActivity.instance.showPvpError(AppBase.battleResult.errorCode);
				AppBase.battleResult = null;
			} else {
				// Setting the flag before launch makes SocialItemClickListener ignore further
				// attack clicks while it is true.
				PvpActivity.isVsShowing = true;
				MainActivity.instance.launchForResult(PvpActivity.class, 7);
			}
			MainActivity.instance.hideLoading();
		}
	}
}
