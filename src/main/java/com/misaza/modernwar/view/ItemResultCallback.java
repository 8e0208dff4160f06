/*
 * Handles the server reply to running a mission from a MissionItemView. A parsed reward goes to
 * the mission dialog, a missing one shows a server-error toast, and the loading indicator is
 * hidden in both cases. Unlike DeployResultCallback, it leaves the mission row on screen.
 */
package com.misaza.modernwar.view;

import android.content.Context;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.ContextRequestDelegate;
import com.misaza.modernwar.app.GameDataParser;
import com.misaza.modernwar.model.BattleReward;
import com.dalrovel.common.util.ViewUtils;

final class ItemResultCallback extends ContextRequestDelegate {

	final MissionItemClickListener listener;
	
	ItemResultCallback(MissionItemClickListener clickListener, Context context) {
		super(context, 0);
		
		this.listener = clickListener;
	}

	@Override
	public void onSuccess() {
		// A missing or unparseable "result" object gives a null reward.
		BattleReward reward = GameDataParser.parseBattleReward(this.body.optJSONObject("result"));
		
		if ( reward == null ) {
			ViewUtils.showToast(R.string.common_server_error, this.listener.view.getContext());
		} else {
			// Show the reward dialog
			MainActivity.instance.missionDialogView.handleReward(reward);
		}
		
		MainActivity.instance.hideLoading();
	}
}
