/*
 * One arsenal equipment row. The constructor inflates the layout into this view, binds its
 * children and hooks the background tap to ArsenalEquipmentBkgClick. changeArsenalEquipmentItem
 * stores an EquipmentInfo and draws its icon, name, attack, defense and count.
 */
package com.misaza.modernwar.view.pageitem;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misaza.modernwar.R;
import com.misaza.modernwar.model.EquipmentInfo;

public class ArsenalEquipmentItemView extends RelativeLayout
{
	/**
	 * This is null until changeArsenalEquipmentItem runs; both refreshData and the background tap
	 * read it.
	 */
	EquipmentInfo arsenalEquipmentItem;
	TextView count;
	TextView defValue;
	ImageView img;
	TextView name;
	ImageView bkgImg;
	TextView atkValue;
	
	public ArsenalEquipmentItemView(Context context)
	{
		super(context);
		((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.arsenal_equipment_item_view, this, true);
		this.bkgImg = ((ImageView)findViewById(R.id.bkg_img));
		this.img = ((ImageView)findViewById(R.id.img));
		this.name = ((TextView)findViewById(R.id.name));
		this.atkValue = ((TextView)findViewById(R.id.atk_value));
		this.defValue = ((TextView)findViewById(R.id.def_value));
		this.count = ((TextView)findViewById(R.id.count));
		this.bkgImg.setOnClickListener(new ArsenalEquipmentBkgClick(this));
	}


	public void changeArsenalEquipmentItem(EquipmentInfo arsenalEquipmentItem)
	{
		this.arsenalEquipmentItem = arsenalEquipmentItem;
		refreshData();
	}
	
	/**
	 * This must not run before an item is set, since it dereferences arsenalEquipmentItem without
	 * a check.
	 */
	public void refreshData()
	{
		// The icon field is used directly as a drawable resource id.
		this.img.setImageResource(this.arsenalEquipmentItem.icon);
		this.name.setText(this.arsenalEquipmentItem.name);
		this.atkValue.setText(String.valueOf(this.arsenalEquipmentItem.attack));
		this.defValue.setText(String.valueOf(this.arsenalEquipmentItem.defense));
		// A count of 3 shows as "x3".
		this.count.setText("x" + this.arsenalEquipmentItem.count);
	}
}
