/*
 * One store equipment row. The constructor inflates the layout into this view, binds its children
 * and hooks the background tap to StoreEquipmentBkgClick. changeStoreEquipmentItem stores an
 * EquipmentInfo and draws its icon, name, attack, defense and price.
 */
package com.misaza.modernwar.view.pageitem;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misaza.modernwar.R;
import com.misaza.modernwar.model.EquipmentInfo;

public class StoreEquipmentItemView extends RelativeLayout
{
	/**
	 * This is null until changeStoreEquipmentItem runs; both refreshData and the background tap
	 * read it.
	 */
	EquipmentInfo storeEquipmentItem;
	TextView priceCount;
	ImageView img;
	TextView name;
	ImageView bkgImg;
	TextView atkValue;
	TextView defValue;
	
	
	public StoreEquipmentItemView(Context context)
	{
		super(context);
		((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.store_equpment_item_view, this, true);
		this.bkgImg = ((ImageView)findViewById(R.id.bkg_img));
		this.img = ((ImageView)findViewById(R.id.img));
		this.name = ((TextView)findViewById(R.id.name));
		this.atkValue = ((TextView)findViewById(R.id.atk_value));
		this.defValue = ((TextView)findViewById(R.id.def_value));
		this.priceCount = ((TextView)findViewById(R.id.price_count));
		this.bkgImg.setOnClickListener(new StoreEquipmentBkgClick(this));
		
	}
	
	public void changeStoreEquipmentItem(EquipmentInfo storeEquipmentItem)
	{
		this.storeEquipmentItem = storeEquipmentItem;
		refreshData();
	}

	/**
	 * This must not run before an item is set, since it dereferences storeEquipmentItem without a
	 * check.
	 */
	public void refreshData()
	{
		// The icon field is used directly as a drawable resource id.
		this.img.setImageResource(this.storeEquipmentItem.icon);
		this.name.setText(this.storeEquipmentItem.name);
		this.atkValue.setText(String.valueOf(this.storeEquipmentItem.attack));
		this.defValue.setText(String.valueOf(this.storeEquipmentItem.defense));
		// The price is shown as a plain number, with no prefix or format string.
		this.priceCount.setText(String.valueOf(this.storeEquipmentItem.price));
	}
}
