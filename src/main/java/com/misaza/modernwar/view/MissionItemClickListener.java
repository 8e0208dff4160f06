/*
 * Runs a mission when a mission row's button is tapped. It shows the loading indicator and sends
 * doMission for the row's mission id, and ItemResultCallback handles the reply.
 */
package com.misaza.modernwar.view;

import android.view.View;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.GameApi;
import com.dalrovel.common.view.ClickHandler;

final class MissionItemClickListener extends ClickHandler {
	
	final MissionItemView view;
	
	MissionItemClickListener(MissionItemView view) {
		this.view = view;
	}
	
	@Override
	public void click(View v) {
		MainActivity.instance.showLoading();
		GameApi.getInstance().doMission(new ItemResultCallback(this, this.view.getContext()), this.view.mission.id);
	}
}
