/*
 * One mission row showing the title, cash and experience rewards, rank, a progress bar with a
 * percent label, a button that runs the mission, and up to two rows of requirement icons. The
 * constructor inflates the layout, finds the views and calls updateViews; setMission swaps the
 * mission and redraws through the same method. Requirement icon views are cached by index and
 * reused on each redraw. Each icon view is given the mission id, so a tap on it can open the
 * equipment-buy dialog.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misaza.modernwar.R;
import com.misaza.modernwar.model.MissionRequirement;
import com.misaza.modernwar.model.MissionTab;
import com.dalrovel.common.util.DisplayUtil;

import java.util.HashMap;

public final class MissionItemView extends RelativeLayout {

	// View
	TextView titleText, cashText, expText, rankText;
	Button doButton;
	ProgressBar progressBar;
	LinearLayout requiredList1, requiredList2;
	
	/**
	 * Requirement icon views keyed by requirement index, so a redraw reuses them instead of making
	 * new ones.
	 */
	HashMap unitViews;
	LinearLayout.LayoutParams itemParams;
	int margin = 0;
	
	/**
	 * Number of requirement icons that go in the first row; any others go in the second row.
	 */
	public int maxUnits = 4;
	
	TextView percentText;
	
	MissionTab mission;
	
	public MissionItemView(Context context, MissionTab mission) {
		super(context);
		
		LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		factory.inflate(R.layout.mission_new_item_view, this, true);
		
		this.mission = mission;
		this.maxUnits = 4;
		
		
		this.margin = DisplayUtil.dipToPx(context, 8F);
		this.itemParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		this.itemParams.leftMargin = this.margin;
		
		this.titleText = (TextView) this.findViewById(R.id.title);
		this.cashText = (TextView) this.findViewById(R.id.cash_count);
		this.expText = (TextView) this.findViewById(R.id.exp_count);
		this.progressBar = (ProgressBar) this.findViewById(R.id.mission_progress_pbar);
		this.rankText = (TextView) this.findViewById(R.id.rank_count);
		this.percentText = (TextView) this.findViewById(R.id.progress_percent);
		this.doButton = (Button) this.findViewById(R.id.do_it_btn);
		this.doButton.setOnClickListener(new MissionItemClickListener(this));
		
		this.requiredList1 = (LinearLayout) this.findViewById(R.id.requied_list1_llayout);
		this.requiredList2 = (LinearLayout) this.findViewById(R.id.requied_list2_llayout);
		
		this.unitViews = new HashMap();
		
		this.updateViews();
	}
	
	/**
	 * Redraws every field from mission; mission.requirements must be non-null.
	 */
	private void updateViews() {
		this.titleText.setText(this.mission.title);
		// mission.cash is the amount as the server sent it, as text.
		this.cashText.setText(this.mission.cash);
		this.expText.setText("+" + this.mission.exp);
		
		int unitCount = this.mission.requirements.size();
		
		// Both rows are emptied first because the cached views are added again below, and a view
		// can only be added while it has no parent.
		this.requiredList1.removeAllViews();
		this.requiredList2.removeAllViews();
		
		// Fills the first row with up to maxUnits icons. For example, with 6 requirements and
		// maxUnits 4, indices 0 to 3 go here and indices 4 and 5 go to the second row.
		for ( int i = 0; i < unitCount && i < this.maxUnits; ++i ) {
			MissionRequiredItemView view = (MissionRequiredItemView) this.unitViews.get(i);
			if ( view == null ) {
				view = new MissionRequiredItemView(getContext());
				this.unitViews.put(i, view);
			}
			
			MissionRequirement r = (MissionRequirement) this.mission.requirements.get(i);
			view.setRequirement(r);
			// Passes the missionId as the value later required to be positive before a
			// requirement dialog can open.
			view.enableClick(this.mission.missionId);
			
			// The first icon in each row has no left margin; the others use itemParams.
			if ( i == 0 ) this.requiredList1.addView(view);
			else this.requiredList1.addView(view, this.itemParams);
		}
		
		// The second row is shown only when there are more requirements than fit in the first row.
		// Otherwise it is set to GONE, so it takes no space.
		if ( unitCount > this.maxUnits ) {
			this.requiredList2.setVisibility(View.VISIBLE);
			
			for ( int i = this.maxUnits; i < unitCount; ++i ) {
				MissionRequiredItemView view = (MissionRequiredItemView) this.unitViews.get(i);
				if ( view == null ) {
					view = new MissionRequiredItemView(getContext());
					this.unitViews.put(i, view);
				}
				
				MissionRequirement r = (MissionRequirement) this.mission.requirements.get(i);
				view.setRequirement(r);
				view.enableClick(this.mission.missionId);
				
				if ( i == this.maxUnits ) this.requiredList2.addView(view);
				else this.requiredList2.addView(view, this.itemParams);
			}
		} else {
			this.requiredList2.setVisibility(View.GONE);
		}
		
		this.progressBar.setProgress(this.mission.progress);
		this.rankText.setText(getContext().getString(R.string.mission_rank_lable, this.mission.rank));
		// The same progress value drives the bar and the percent label.
		this.percentText.setText(this.mission.progress + "%");
	}
	
	/**
	 * Replaces the mission and redraws this row, reusing the cached icon views.
	 */
	public void setMission(MissionTab mission) {
		this.mission = mission;
		
		this.updateViews();
	}
}
