/*
 * Footer row for a mission list that shows the tip for a locked mission. The constructor inflates
 * the layout and finds the description text, and setLockedTip fills that text from a mission name
 * and a level.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misaza.modernwar.R;

public final class LockedMissionFooterView extends RelativeLayout {
	
	public TextView descText;
	
	public LockedMissionFooterView(Context context) {
		super(context);
		
		LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		factory.inflate(R.layout.mission_list_footer_view, this, true);
		
		this.descText = (TextView) this.findViewById(R.id.lock_mission_desc);
	}
	
	/**
	 * Formats mission_locked_tip with the name as the first argument and the level as the second.
	 */
	public void setLockedTip(String missionName, int level) {
		this.descText.setText(this.getResources().getString(R.string.mission_locked_tip, missionName, level));
	}
}
