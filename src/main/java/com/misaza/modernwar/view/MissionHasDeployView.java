/*
 * Dialog for a mission that lists the unit requirements still short, each with its missing count,
 * next to cash and gold amounts and a button that runs the mission through
 * MissionHasDeployClickListener. bind fills all of this and then marks every requirement of the
 * mission as met in the shared mission map. Closing the dialog refreshes the mission dialog if one
 * exists.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.model.MissionRequirement;
import com.misaza.modernwar.model.MissionTab;
import com.dalrovel.common.util.DisplayUtil;
import com.dalrovel.common.util.FormatUtils;

import java.util.ArrayList;
import java.util.HashMap;

public final class MissionHasDeployView extends BaseDialogView {

	LinearLayout unitList;
	TextView tipText, cashText, goldText;
	Button doButton;
	
	MissionTab mission;
	int gold, cash;
	
	/**
	 * Requirement icon views keyed by their position in the row, reused across bind calls.
	 */
	HashMap unitViews;
	/**
	 * Wrap-content params with an 8dp left margin, used for every icon after the first.
	 */
	LinearLayout.LayoutParams itemParams;
	int margin = 0;
	
	public MissionHasDeployView(Context context) {
		super(R.layout.mission_has_deploy_view, context);
		
		this.margin = DisplayUtil.dipToPx(context, 8F);
		this.itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		this.itemParams.leftMargin = this.margin;

		this.unitViews = new HashMap();
		
		this.doButton = (Button) this.findViewById(R.id.do_the_mission_btn);
		this.tipText = (TextView) this.findViewById(R.id.has_deploy_tip2);
		this.cashText = (TextView) this.findViewById(R.id.units_cash);
		this.goldText = (TextView) this.findViewById(R.id.units_gold);
		
		this.unitList = (LinearLayout) this.findViewById(R.id.deploy_units_eqp_list_llayout);
		
		this.doButton.setOnClickListener(new MissionHasDeployClickListener(this));
	}
	
	@Override
	public void onClose() {
		if ( MainActivity.instance.missionDialogView != null ) {
			MainActivity.instance.missionDialogView.refresh();
		}
	}
	
	public void bind(MissionTab mission, int cash, int gold) {
		this.mission = mission;
		this.gold = gold;
		this.cash = cash;
		
		this.cashText.setText(FormatUtils.formatCount(this.cash));
		// Gold is shown only when positive; INVISIBLE keeps its space in the layout.
		if ( this.gold > 0 ) {
			this.goldText.setText(String.valueOf(this.gold));
			this.goldText.setVisibility(View.VISIBLE);
		} else {
			this.goldText.setVisibility(View.INVISIBLE);
		}
		
		this.unitList.removeAllViews();
		
		int count = 0;
		// Only type-1 requirements with a shortfall get an icon. For example, 5 required and 2
		// owned shows x3, while 4 of 4 shows nothing. count indexes the cached views, so the same
		// positions are reused.
		for ( int i = 0; i < this.mission.requirements.size(); ++i ) {
			MissionRequirement r = (MissionRequirement) this.mission.requirements.get(i);
			if ( r.type != 1 ) continue;
			
			int shortfall = r.requiredCount - r.ownedCount;
			if (  shortfall > 0 ) {
				MissionRequiredItemView view = (MissionRequiredItemView) this.unitViews.get(count);
				if ( view == null ) {
					view = new MissionRequiredItemView(this.getContext());
				}
				
				view.setIconAndCount(r.iconRes, shortfall);
				
				this.unitViews.put(count, view);
				// The first icon gets no left margin, so the row starts flush.
				if ( count == 0 ) this.unitList.addView(view);
				else this.unitList.addView(view, this.itemParams);
				count++;
			}
		}
		
		if ( this.mission == null || this.mission.requirements == null ) return;
		
		// Raises each requirement's owned count to its required count and stores the mission under
		// its missionId, so later readers of the map see it as fully supplied.
		for ( MissionRequirement r : (ArrayList<MissionRequirement>) this.mission.requirements ) {
			if ( r.requiredCount > r.ownedCount ) r.ownedCount = r.requiredCount;
			AppBase.missionsById.put(this.mission.missionId, this.mission);
		}
	}
}
