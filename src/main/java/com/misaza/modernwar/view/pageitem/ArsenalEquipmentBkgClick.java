/*
 * Forwards a tap on an arsenal equipment row's background to the arsenal dialog's equipment
 * detail, passing the row's current item. Nothing happens while no arsenal dialog is open.
 */
package com.misaza.modernwar.view.pageitem;

import android.view.View;

import com.misaza.modernwar.activity.MainActivity;
import com.dalrovel.common.view.ClickHandler;

class ArsenalEquipmentBkgClick extends ClickHandler
{
	final ArsenalEquipmentItemView owner;
	
	ArsenalEquipmentBkgClick(ArsenalEquipmentItemView owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void click(View view)
	{
		if (MainActivity.instance.arsenalDialogView != null) {
			MainActivity.instance.arsenalDialogView.showEquipmentDetail(this.owner.arsenalEquipmentItem);
		}
	}
}
