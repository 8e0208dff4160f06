package com.misaza.modernwar.view;

import android.content.Context;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.activity.PvpActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.ContextRequestDelegate;
import com.misaza.modernwar.app.GameDataParser;
import com.dalrovel.common.util.ViewUtils;

/**
 * Handles the server reply to a PvP match request made from a message item; the parsed result is
 * kept in AppBase.battleResult for the activity it launches.
 */
final class PvpMatchCallback extends ContextRequestDelegate {
	final MessageItemView outer;
	
	PvpMatchCallback(MessageItemView owner, Context context) {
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
			// A positive error code shows the error and clears the shared result so no later
			// screen reads a failed match.
			if (AppBase.battleResult.errorCode > 0) {
				MainActivity.instance.showPvpError(AppBase.battleResult.errorCode);
				AppBase.battleResult = null;
			} else {
				PvpActivity.isVsShowing = true;
				// Request code 3 lets the caller tell a match result apart from other launched
				// activities.
				MainActivity.instance.launchForResult(PvpActivity.class, 3);
			}
			MainActivity.instance.hideLoading();
		}
	}
}
