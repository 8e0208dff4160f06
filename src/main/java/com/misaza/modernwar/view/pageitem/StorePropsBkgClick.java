/*
 * Handles a tap on a store props row. Ids 8, 9 and 10 are checked against energy, stamina and
 * health. Each opens a fill dialog while that stat is below its maximum and shows an "already
 * full" toast otherwise. Any other id opens the store dialog's props detail if that dialog is
 * open.
 */
package com.misaza.modernwar.view.pageitem;

import android.view.View;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.dalrovel.common.util.ViewUtils;
import com.dalrovel.common.view.ClickHandler;

class StorePropsBkgClick extends ClickHandler
{
	final StorePropsItemView owner;
	
	StorePropsBkgClick(StorePropsItemView owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void click(View view)
	{
		// The id is read at tap time, so it follows the item last passed to changeStorePropsItem.
		switch(this.owner.storePropsItem.id)
		{
		case 8:
			if (AppBase.profile.energy < AppBase.profile.maxEnergy) {
				MainActivity.instance.showFillDialog(1, 0, null);
			}
			else
			{
				ViewUtils.showToast(R.string.common_fill_energy_already_full, this.owner.getContext());
				// Here return and break both end the method, so the toast is the only effect.
				return;
			}
			break;
		case 9:
			if (AppBase.profile.stamina < AppBase.profile.maxStamina) {
				MainActivity.instance.showFillDialog(3, 0, null);
			}
			else
			{
				ViewUtils.showToast(R.string.common_fill_stamina_already_Full, this.owner.getContext());
				return;
			}
			break;
		case 10:
			if (AppBase.profile.hp < AppBase.profile.maxHp) {
				// Only this case passes the item's price to showFillDialog; the others pass 0.
				MainActivity.instance.showFillDialog(4, this.owner.storePropsItem.price, null);
			}
			else
			{
				ViewUtils.showToast(R.string.common_fill_health_already_Full, this.owner.getContext());
				return;
			}
			break;
		default:
			if (MainActivity.instance.storeDialogView != null) {
				MainActivity.instance.storeDialogView.showPropsDetail(this.owner.storePropsItem);
			}
			break;
		}
	}
}
