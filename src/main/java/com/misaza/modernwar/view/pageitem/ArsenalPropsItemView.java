/*
 * One arsenal props row. The constructor inflates the layout into this view, binds its children
 * and attaches ArsenalPropsBkgClick. changeArsenalPropsItem stores an ArsenalItem and redraws it.
 */
package com.misaza.modernwar.view.pageitem;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misaza.modernwar.R;
import com.misaza.modernwar.model.ArsenalItem;
import com.misaza.modernwar.resource.ResourceIds;

public class ArsenalPropsItemView extends RelativeLayout
{
	/**
	 * This is null until changeArsenalPropsItem sets it; the background tap reads it.
	 */
	ArsenalItem arsenalPropsItem;
	TextView count;
	ImageView img;
	TextView name;
	ImageView bkgImg;
	
	public ArsenalPropsItemView(Context context)
	{
		super(context);
		((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.arsenal_props_item_view, this, true);
		this.bkgImg = ((ImageView)findViewById(R.id.bkg_img));
		this.img = ((ImageView)findViewById(R.id.img));
		this.name = ((TextView)findViewById(R.id.name));
		this.count = ((TextView)findViewById(R.id.count));
		this.bkgImg.setOnClickListener(new ArsenalPropsBkgClick(this));
	}


	/**
	 * This is private, so changeArsenalPropsItem is the only way to redraw, and it always sets the
	 * item first.
	 */
	private void refreshData()
	{
		// The image comes from the prop kind ("propsId"), and the count text from the owned count.
		this.img.setImageResource(ResourceIds.getProps(this.arsenalPropsItem.type));
		this.name.setText(this.arsenalPropsItem.name);
		// The count goes through the store_owed_count format string rather than being shown as a
		// bare number.
		this.count.setText(getContext().getString(R.string.store_owed_count, Integer.valueOf(this.arsenalPropsItem.count)));
	}
	
	public void changeArsenalPropsItem(ArsenalItem arsenalPropsItem)
	{
		this.arsenalPropsItem = arsenalPropsItem;
		refreshData();
	}
}
