package com.misaza.modernwar.view;

import android.view.View;

import com.misaza.modernwar.activity.MainActivity;
import com.dalrovel.common.view.ClickHandler;

final class RequiredItemClickListener extends ClickHandler {

	/**
	 * Fields are read at click time, so later changes to clickEnabled or requirement take effect.
	 */
	final MissionRequiredItemView view;
	
	RequiredItemClickListener(MissionRequiredItemView view) {
		this.view = view;
	}
	
	@Override
	public void click(View v) {
		// Opens the dialog only while the requirement is still unmet, a positive mission key is
		// set, and the mission view exists.
		if ( this.view.clickEnabled 
			&& this.view.requirement != null
			&& this.view.requirement.requiredCount > this.view.requirement.ownedCount
			&& this.view.missionId > 0
			&& MainActivity.instance.missionDialogView != null ) {
			MainActivity.instance.missionDialogView.showEquipmentBuy(this.view.requirement, this.view.missionId);
		}
	}
}
