/*
 * Forwards a tap on a store equipment row's background to the store dialog's equipment detail,
 * passing the row's current item. Nothing happens while no store dialog is open.
 */
package com.misaza.modernwar.view.pageitem;

import android.view.View;

import com.misaza.modernwar.activity.MainActivity;
import com.dalrovel.common.view.ClickHandler;

class StoreEquipmentBkgClick extends ClickHandler
{
	final StoreEquipmentItemView owner;
	
	StoreEquipmentBkgClick(StoreEquipmentItemView owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void click(View view)
	{
		if (MainActivity.instance.storeDialogView != null) {
			MainActivity.instance.storeDialogView.showEquipmentDetail(this.owner.storeEquipmentItem);
		}
	}
}
