/*
 * Icon with an "xN" count for one mission requirement. setRequirement picks the icon by
 * requirement type, and for unmet unit requirements it highlights the count and attaches a
 * RequiredItemClickListener to both icon and count. setIconAndCount only sets the icon and count,
 * with no tap handling. enableClick stores the mission id that the listener checks before opening
 * the buy dialog.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.misaza.modernwar.R;
import com.misaza.modernwar.model.MissionRequirement;

public final class MissionRequiredItemView extends LinearLayout {

	ImageView icon;
	TextView countText;
	/**
	 * Created on first need and reused across setRequirement calls.
	 */
	RequiredItemClickListener clickListener;
	
	MissionRequirement requirement;
	/**
	 * Read by RequiredItemClickListener; it stays false until enableClick is called.
	 */
	boolean clickEnabled = false;
	int missionId;
	
	public MissionRequiredItemView(Context context) {
		super(context);
		
		LayoutInflater factory = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		factory.inflate(R.layout.mission_required_item_view, this, true);
		
		this.clickEnabled = false;
		
		this.icon = (ImageView) this.findViewById(R.id.requied_img);
		this.countText = (TextView) this.findViewById(R.id.requied_count);
	}
	
	/**
	 * Taps do nothing until this has been called with a positive mission id.
	 */
	public void enableClick(int missionId) {
		this.clickEnabled = true;
		this.missionId = missionId;
	}
	
	/**
	 * Shows an icon and any count, such as a shortfall, without changing the stored requirement or
	 * the listeners.
	 */
	public void setIconAndCount(int icon, int count) {
		this.icon.setImageResource(icon);
		this.countText.setText("x" + count);
	}
	
	//set the image and count
	public void setRequirement(MissionRequirement r) {
		this.requirement = r;
		// The label shows the required count, not the shortfall; for example, 2 of 5 owned still
		// shows x5.
		this.countText.setText("x" + this.requirement.requiredCount);
		
		switch ( r.type ) {
			case 1:
				this.icon.setImageResource(r.iconRes);
				
				// Only an unmet unit requirement gets the highlight and the listeners. A met one
				// clears both, so a reused view does not keep state from an earlier requirement.
				if ( r.ownedCount < r.requiredCount ) {
					this.countText.setBackgroundResource(R.color.mission_count);
					
					if ( this.clickListener == null ) {
						this.clickListener = new RequiredItemClickListener(this);
					}
					
					this.icon.setOnClickListener(this.clickListener);
					this.countText.setOnClickListener(this.clickListener);
				} else {
					this.countText.setBackgroundResource(0);
					this.icon.setOnClickListener(null);
					this.countText.setOnClickListener(null);
				}
				break;
			// Types 2 to 4 use fixed icons and clear the highlight and the icon listener.
			case 2:
				this.icon.setImageResource(R.drawable.icn_commando_30_30);
				this.countText.setBackgroundResource(0);
				this.icon.setOnClickListener(null);
				break;
			case 3:
				this.icon.setImageResource(R.drawable.icn_friend_30_30);
				this.countText.setBackgroundResource(0);
				this.icon.setOnClickListener(null);
				break;
			case 4:
				this.icon.setImageResource(R.drawable.icn_energy_30_30);
				this.countText.setBackgroundResource(0);
				this.icon.setOnClickListener(null);
				break;
			// Any other type changes only the count text.
			default:
				break;
		}
	}
}
