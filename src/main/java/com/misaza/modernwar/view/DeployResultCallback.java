/*
 * Handles the server reply to running a mission from MissionHasDeployView. A parsed reward goes to
 * the mission dialog and the deploy view is removed; otherwise a server-error toast shows. The
 * loading indicator is hidden in both cases.
 */
package com.misaza.modernwar.view;

import android.content.Context;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.ContextRequestDelegate;
import com.misaza.modernwar.app.GameDataParser;
import com.misaza.modernwar.model.BattleReward;
import com.dalrovel.common.util.ViewUtils;

final class DeployResultCallback extends ContextRequestDelegate {

	final MissionHasDeployClickListener listener;
	
	DeployResultCallback(MissionHasDeployClickListener clickListener, Context context) {
		super(context, 0);
		this.listener = clickListener;
	}

	@Override
	public void onSuccess() {
		// A missing or unparseable "result" object gives a null reward, which is treated as a
		// server error.
		BattleReward reward = GameDataParser.parseBattleReward(this.body.optJSONObject("result"));
		
		if ( reward == null ) {
			ViewUtils.showToast(R.string.common_server_error, this.listener.view.getContext());
		} else {
			// Show the reward dialog
			MainActivity.instance.missionDialogView.handleReward(reward);
			// Only a parsed reward closes the deploy dialog; on error it stays open.
			ViewUtils.removeFromParent(this.listener.view);
		}
		
		MainActivity.instance.hideLoading();
	}
}
