/*
 * Applies the server reply to a one-unit equipment purchase and updates local balances and counts.
 * On every path it then hides loading, restores focus on the buy dialog and refreshes the store
 * currency if the store dialog is open.
 */
package com.misaza.modernwar.view;

import android.content.Context;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.ContextRequestDelegate;
import com.dalrovel.common.util.SoundManager;
import com.dalrovel.common.util.ViewUtils;

import org.json.JSONException;

/**
 * Handles the buy reply; "ec" 0 is success, 1 updates gold and opens showGoldLessDialog, 2 updates cash
 * and opens the cash-short dialog.
 */
final class EquipmentBuyCallback extends ContextRequestDelegate {
	final EquipmentBuyClickListener listener;

	EquipmentBuyCallback(EquipmentBuyClickListener listener, Context context) {
		super(context, 0);
		this.listener = listener;
	}

	@Override
	public void onSuccess() {
		int errorCode = body.optInt("ec");
		if (errorCode == 2) {
			AppBase.profile.cash = body.optLong("csCnt");
			MainActivity.instance.showCashLessDialog();
		} else if (errorCode == 1) {
			// optInt writes 0 when gdCnt is absent, and the item's price is passed to the
			// gold-short dialog.
			AppBase.profile.gold = body.optInt("gdCnt");
			MainActivity.instance.showGoldLessDialog(listener.view.item.price);
		} else if (errorCode == 0) {
			SoundManager.playEffect(listener.view.getContext(), R.raw.store_buy);

			// All three cached equipment lists are cleared without checking which category the
			// item belongs to.
			AppBase.airEquipmentList = null;
			AppBase.groundEquipmentList = null;
			AppBase.seaEquipmentList = null;
			
			ViewUtils.showToast(R.string.common_success, listener.view.getContext());
			// The local count goes up by one, matching the single unit that
			// EquipmentBuyClickListener requests.
			listener.view.item.count++;

			// getLong and getInt throw when a key is missing, and the empty catches then keep the
			// old cash or gold. The optLong and optInt calls in the other branches would write 0
			// instead.
			try {
				AppBase.profile.cash = body.getLong("csCnt");
			} catch (JSONException e) {}
			
			try {
				AppBase.profile.gold = body.getInt("gdCnt");
			} catch (JSONException e) {}
			
			// Refreshing after the count and balances change redisplays the new owned count.
			listener.view.refresh();
		} else {
			ViewUtils.showToast(R.string.common_server_error, listener.view.getContext());
		}
		
		MainActivity.instance.hideLoading();
		listener.view.enableFocus();
		if(MainActivity.instance.storeDialogView != null){
			MainActivity.instance.storeDialogView.refreshCurrency();
		}
	}
}
