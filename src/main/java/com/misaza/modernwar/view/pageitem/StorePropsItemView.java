/*
 * One store props row. The constructor inflates the layout into this view, binds its children and
 * attaches StorePropsBkgClick. changeStorePropsItem stores a CardDetail and redraws its icon, name
 * and price.
 */
package com.misaza.modernwar.view.pageitem;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misaza.modernwar.R;
import com.misaza.modernwar.model.CardDetail;
import com.misaza.modernwar.resource.ResourceIds;

public class StorePropsItemView extends RelativeLayout
{
	/**
	 * This is null until changeStorePropsItem sets it; its id also decides what a background tap
	 * does.
	 */
	CardDetail storePropsItem;
	TextView priceCount;
	ImageView img;
	TextView name;
	ImageView bkgImg;
	
	public StorePropsItemView(Context context)
	{
		super(context);
		((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.store_props_item_view, this, true);
		this.bkgImg = ((ImageView)findViewById(R.id.bkg_img));
		this.img = ((ImageView)findViewById(R.id.img));
		this.name = ((TextView)findViewById(R.id.name));
		this.priceCount = ((TextView)findViewById(R.id.price_count));
		this.bkgImg.setOnClickListener(new StorePropsBkgClick(this));
	}
	
	/**
	 * This is private, so only changeStorePropsItem redraws, always after setting the item.
	 */
	private void refreshData()
	{
		// The icon comes from the item id.
		this.img.setImageResource(ResourceIds.getProps(this.storePropsItem.id));
		this.name.setText(this.storePropsItem.name);
		// The price is shown as a plain number, with no format string.
		this.priceCount.setText(String.valueOf(this.storePropsItem.price));
	}
	
	public void changeStorePropsItem(CardDetail storePropsItem)
	{
		this.storePropsItem = storePropsItem;
		refreshData();
	}
}
