/*
 * Handles the reply to a repeated mission by parsing the result object into a BattleReward; on
 * success it closes the result dialog and hands the reward to the mission dialog.
 */
package com.misaza.modernwar.view;

import android.content.Context;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.ContextRequestDelegate;
import com.misaza.modernwar.app.GameDataParser;
import com.misaza.modernwar.model.BattleReward;
import com.dalrovel.common.util.ViewUtils;

final class DoAgainResponseCallback extends ContextRequestDelegate {
	final DoAgainClickListener outer;
	
	DoAgainResponseCallback(DoAgainClickListener owner, Context context) {
		super(context, 0);
		outer = owner;
	}
	
	@Override
	public final void onSuccess() {
		BattleReward reward = GameDataParser.parseBattleReward(body.optJSONObject("result"));		
		// A null reward leaves the result dialog in place and only shows a server error.
		if (reward == null) {
			ViewUtils.showToast(R.string.common_server_error, outer.outer.getContext());
		} else {
			ViewUtils.removeFromParent(outer.outer);
			MainActivity.instance.missionDialogView.handleReward(reward);
		}
		// Loading is hidden on both paths.
		MainActivity.instance.hideLoading();
	}
}
