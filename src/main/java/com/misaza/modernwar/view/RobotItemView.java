/*
 * Cell content for a robot slot that inflates its layout and exposes the time text;
 * CommandoItemView fills item and timeText when it binds a type 3 slot.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misaza.modernwar.R;
import com.misaza.modernwar.model.CommandoSlot;

public final class RobotItemView extends RelativeLayout {
	CommandoSlot item;

	TextView timeText;

	public RobotItemView(Context context) {
		super(context);
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.commando_item_robot_view, this, true);

		timeText = (TextView) findViewById(R.id.time);
	}
}
