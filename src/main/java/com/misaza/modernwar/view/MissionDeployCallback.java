/*
 * Handles the server reply to a request started by BuyClickListener, branching on the "ec" code.
 * Code 0 updates cash and gold, clears the cached equipment lists, closes the owner's view, marks
 * the bought requirement as met in the cached mission and refreshes the mission dialog. Code 1
 * only updates gold, and code 2 updates cash and opens the cash-short dialog.
 */
package com.misaza.modernwar.view;

import android.content.Context;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.ContextRequestDelegate;
import com.misaza.modernwar.model.MissionRequirement;
import com.misaza.modernwar.model.MissionTab;
import com.misaza.modernwar.resource.UnitCache;
import com.dalrovel.common.util.ViewUtils;

import java.util.ArrayList;

import org.json.JSONException;

final class MissionDeployCallback extends ContextRequestDelegate {

	final BuyClickListener owner;
	
	MissionDeployCallback(BuyClickListener owner, Context context) {
		super(context, 0);
		this.owner = owner;
	}

	@Override
	public void onSuccess() {
		// A missing "ec" reads as 0 through optInt, which selects the success branch.
		int code = this.body.optInt("ec");
		
		// Code 2 stores the returned cash count and opens the cash-short dialog instead of completing
		// the deploy.
		if ( code == 2 ) {
			AppBase.profile.cash = this.body.optLong("csCnt");
			MainActivity.instance.showCashLessDialog();
		} else if ( code == 1 ) {
			AppBase.profile.gold = this.body.optInt("gdCnt");
		} else if ( code == 0 ) {
			ViewUtils.showToast(R.string.common_success, this.owner.outer.getContext());
			
			// On success each balance is updated only if its key is present; a missing key leaves
			// the old value.
			try {
				AppBase.profile.cash = this.body.getLong("csCnt");
			} catch (JSONException e) {}
			
			try {
				AppBase.profile.gold = this.body.getInt("gdCnt");
			} catch (JSONException e) {}
			
			// Clears the cached equipment lists so the lists from before the purchase are not
			// reused.
			AppBase.airEquipmentList = null;
			AppBase.groundEquipmentList = null;
			AppBase.seaEquipmentList = null;
			
			ViewUtils.removeFromParent(this.owner.outer);
			
			Integer missionId = this.owner.outer.missionId;
			int equipmentId = this.owner.outer.equipment.id;
			
			// Only the requirement whose id matches the bought equipment is marked met, by setting
			// owned to required; for example, 1 of 3 owned becomes 3 of 3. The mission is then
			// stored again under its missionId.
			MissionTab mission = UnitCache.getMission(missionId);
			if ( mission != null && mission.requirements != null ) {
				for ( MissionRequirement r : (ArrayList<MissionRequirement>) mission.requirements ) {
					if ( r.id == equipmentId ) {
						r.ownedCount = r.requiredCount;
						AppBase.missionsById.put(mission.missionId, mission);
						break;
					}
				}
			}
			
			MainActivity.instance.missionDialogView.refresh();
		} else {
			ViewUtils.showToast(R.string.common_server_error, this.owner.outer.getContext());
		}
		
		// Runs for every code, so the loading indicator is hidden and the outer view takes focus again
		// even on error.
		MainActivity.instance.hideLoading();
		this.owner.outer.enableFocus();
	}
}
