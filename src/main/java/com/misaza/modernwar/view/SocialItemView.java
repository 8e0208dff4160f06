/*
 * One row of the social list, bound to a SocialEntry. It shows the avatar, level, flag and name,
 * and sets up the action button from the entry's relation. Both buttons share a
 * SocialItemClickListener that reads the row's current entry at click time. That lets setEntry
 * rebind a reused row without new listeners.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misaza.modernwar.R;
import com.misaza.modernwar.model.SocialEntry;
import com.misaza.modernwar.resource.ResourceIds;

public final class SocialItemView extends RelativeLayout {
	ImageView avatarView;
	TextView levelText;
	ImageView flagView;
	TextView nameText;
	Button visitButton;
	Button operButton;
	
	SocialEntry entry;

	public SocialItemView(Context context, SocialEntry entry) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.social_item_view, this, true);
		this.avatarView = (ImageView) this.findViewById(R.id.avatar_img);
		this.levelText = (TextView) this.findViewById(R.id.level);
		this.flagView = (ImageView) this.findViewById(R.id.national_flag);
		this.nameText = (TextView) this.findViewById(R.id.name);
		this.visitButton = (Button) this.findViewById(R.id.visit_btn);
		this.operButton = (Button) this.findViewById(R.id.oper_btn);
		
		// entry has to be set before refresh runs below, because refresh reads it.
		this.entry = entry;

		SocialItemClickListener itemClickListener = new SocialItemClickListener(this);
		this.visitButton.setOnClickListener(itemClickListener);
		this.operButton.setOnClickListener(itemClickListener);
		
		refresh();
	}
	
	private void refresh() {
		this.avatarView.setImageResource(ResourceIds.getAvatar(this.entry.avatarId));
		this.levelText.setText(String.valueOf(this.entry.level));
		this.flagView.setImageResource(ResourceIds.getFlagMedium(this.entry.flagId));
		this.nameText.setText(this.entry.name);
		// Relation 0 shows Remove, except for id 1, whose button is hidden; relation 1 shows
		// Attack. Any other relation leaves the button's text and visibility unchanged.
		if (this.entry.relation == 0) {
			if (this.entry.id == 1) {
				operButton.setVisibility(View.INVISIBLE);
			} else {
				operButton.setText(R.string.btn_remove);
				operButton.setVisibility(View.VISIBLE);
			}
		} else if (this.entry.relation == 1) {
			operButton.setText(R.string.btn_attack);
			operButton.setVisibility(View.VISIBLE);
		}
	}
	
	public final void setEntry(SocialEntry entry) {
		this.entry = entry;
		refresh();
	}
}
