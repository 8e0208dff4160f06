/*
 * Applies a successful sell reply for count units of the dialog's equipment. It hides loading,
 * removes the sell dialog, shows the proceeds, sets cash from csCnt and lowers the local count. An
 * emptied entry leaves its cached list, and the arsenal dialog is refreshed if it is open.
 */
package com.misaza.modernwar.view;

import android.content.Context;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.ContextRequestDelegate;
import com.dalrovel.common.util.FormatUtils;
import com.dalrovel.common.util.ViewUtils;

final class SellItemCallback extends ContextRequestDelegate {
	final EquipmentSellView view;
	int count;

	public SellItemCallback(EquipmentSellView view, Context context, int count) {
		super(context, 0);
		this.view = view;
		this.count = count;
	}

	@Override
	public void onSuccess() {
		MainActivity.instance.hideLoading();
		ViewUtils.removeFromParent(view);
		// Proceeds are count times sellPrice, grouped for display; for example, 3 units at 1500
		// give 4500 before grouping.
		ViewUtils.showToast(view.getContext().getString(R.string.arsenal_sell_succ,
				FormatUtils.formatGrouped(count * view.equipment.sellPrice)), view.getContext());
		AppBase.profile.cash = body.optLong("csCnt");
		// The count can drop below zero here, and the check below treats that the same as zero.
		view.equipment.count -= count;

		// An entry at zero or below leaves the cached list matching its type; type 1 is groundEquipmentList,
		// 2 seaEquipmentList, 3 airEquipmentList.
		if (view.equipment.count <= 0) {
			// Types other than 1 to 3 leave every cached list untouched.
			switch (view.equipment.type) {
			case 1:
				if (AppBase.groundEquipmentList != null) {
					AppBase.groundEquipmentList.remove(view.equipment);
				}
				break;
			case 2:
				if (AppBase.seaEquipmentList != null) {
					AppBase.seaEquipmentList.remove(view.equipment);
				}
				break;
			case 3:
				if (AppBase.airEquipmentList != null) {
					AppBase.airEquipmentList.remove(view.equipment);
				}
				break;
			}
		}

		if (MainActivity.instance.arsenalDialogView != null) {
			MainActivity.instance.arsenalDialogView.refresh();
		}
	}
}
