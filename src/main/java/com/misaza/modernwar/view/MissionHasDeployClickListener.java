/*
 * Runs the mission when the deploy view's button is tapped. It shows the loading indicator and
 * sends doMission for the view's mission id, and DeployResultCallback handles the reply.
 */
package com.misaza.modernwar.view;

import android.view.View;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.GameApi;
import com.dalrovel.common.view.ClickHandler;

final class MissionHasDeployClickListener extends ClickHandler {

	final MissionHasDeployView view;
	
	MissionHasDeployClickListener(MissionHasDeployView view) {
		this.view = view;
	}
	
	@Override
	public void click(View v) {
		MainActivity.instance.showLoading();
		GameApi.getInstance().doMission(new DeployResultCallback(this, this.view.getContext()), this.view.mission.id);
	}
}
