/*
 * Handles the server reply to a PvP fight started from a message row. The parsed result is kept in
 * AppBase.battleResult for PvpActivity, which is launched with request code 10. If the result
 * carries an error code, the PvP error is shown and the shared result is cleared instead.
 */
package com.misaza.modernwar.view;

import android.content.Context;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.activity.PvpActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.ContextRequestDelegate;
import com.misaza.modernwar.app.GameApi;
import com.misaza.modernwar.app.GameDataParser;
import com.dalrovel.common.util.ViewUtils;

final class PvpResultCallback extends ContextRequestDelegate {
	final MessageItemView outer;
	
	PvpResultCallback(MessageItemView owner, Context context) {
		super(context, 0);
		outer = owner;
	}
	
	@Override
	public final void onSuccess() {
		AppBase.battleResult = GameDataParser.parseBattleResult(body.optJSONObject("pvpResult"));
		if (AppBase.battleResult == null) {
			MainActivity.instance.hideLoading();
			ViewUtils.showToast(R.string.common_server_error, outer.getContext());
		} else {
			if (AppBase.battleResult.errorCode > 0) {
				MainActivity.instance.showPvpError(AppBase.battleResult.errorCode);
				// Error code 7 also deletes the message and dismisses its row; with other error
				// codes the row stays.
				if (AppBase.battleResult.errorCode == 7) {
					GameApi.getInstance().deleteMessage(null, outer.message.id);
					outer.dismiss();
				}
				AppBase.battleResult = null;
			} else {
				PvpActivity.isVsShowing = true;
				MainActivity.instance.launchForResult(PvpActivity.class, 10);
			}
			MainActivity.instance.hideLoading();
		}
	}
}
