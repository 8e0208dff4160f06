/*
 * Handles the deploy button of MissionDeployView by buying every missing equipment type in one
 * request. It sends the colon-joined id and count strings that showMission built, and
 * DeployResponseCallback handles the reply.
 */
package com.misaza.modernwar.view;

import android.view.View;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.GameApi;
import com.dalrovel.common.util.ViewUtils;
import com.dalrovel.common.view.ClickHandler;

final class DeployClickListener extends ClickHandler {
	final MissionDeployView outer;
	
	DeployClickListener(MissionDeployView missiondeployview) {
		outer = missiondeployview;
	}
	
	@Override
	public final void click(View view) {
		// Both costs being zero is treated as nothing to buy and reported as an error.
		if (outer.cashCost == 0 && outer.goldCost == 0) {
			ViewUtils.showToast(R.string.common_unknown_error, outer.getContext());
		} else {
			MainActivity.instance.showLoading();
			GameApi.getInstance().buyEquipmentList(
					new DeployResponseCallback(this, outer.getContext()), 
					outer.equipmentIds, 
					outer.equipmentCounts);
		}
	}
}
