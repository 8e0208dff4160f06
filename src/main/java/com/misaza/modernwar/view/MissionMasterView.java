/*
 * Result dialog for mastering a mission, built on MissionResultView with an added title and text
 * line. After the base class redraws, result type 6 shows the extra reward for mastering. Type 5
 * shows the reward for mastering all, then resets the mission's group in UnitCache to the next
 * rank.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.widget.TextView;

import com.misaza.modernwar.R;
import com.misaza.modernwar.resource.UnitCache;

public final class MissionMasterView extends MissionResultView {
	
	TextView titleText, contentText;
	
	public MissionMasterView(Context context) {
		super(context);
		
		this.titleText = (TextView) this.findViewById(R.id.master_title);
		this.contentText = (TextView) this.findViewById(R.id.master_content);
	}
	
	@Override
	public void onClose() {
		super.onClose();
	}
	
	@Override
	public void refreshViews() {
		super.refreshViews();
		
		// Other result types leave the title and text unchanged.
		if ( this.reward.resultType == 6 ) {
			this.titleText.setText(R.string.mission_mastered);
			this.contentText.setText(this.getResources().getString(R.string.mission_master_extra_reward, this.reward.cash, this.reward.exp, "\"" + UnitCache.findNameById(this.reward.groupId) + "\""));
		} else if ( this.reward.resultType == 5 ){
			this.titleText.setText(R.string.mission_congratulations);
			this.contentText.setText(this.getResources().getString(R.string.mission_master_all_reward, this.reward.cash, this.reward.exp, this.mission.rank, "\"" + UnitCache.findNameById(this.reward.groupId) + "\"", this.reward.bonus));
			// Resets the group at rank + 1; for example, a rank-2 mission resets its group at rank
			// 3.
			UnitCache.resetGroup(this.mission.groupId, this.mission.rank + 1);
		}
	}
}
