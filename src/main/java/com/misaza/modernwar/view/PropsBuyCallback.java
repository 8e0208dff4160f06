/*
 * Applies the server reply to a props purchase. Gold from gdCnt is written and the store currency
 * refreshed before ec is checked, and loading is hidden and focus restored on every path. ec 1
 * opens the gold-short dialog, 4 shows a commando-position toast, and 0 plays the buy sound and
 * updates state by item id. Any other value shows a server error.
 */
package com.misaza.modernwar.view;

import android.content.Context;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.ContextRequestDelegate;
import com.misaza.modernwar.app.GameDataParser;
import com.dalrovel.common.util.SoundManager;
import com.dalrovel.common.util.FormatUtils;
import com.dalrovel.common.util.ViewUtils;

final class PropsBuyCallback extends ContextRequestDelegate {
	final PropsBuyClickListener listener;

	PropsBuyCallback(PropsBuyClickListener listener, Context context) {
		super(context, 0);
		this.listener = listener;
	}

	@Override
	public void onSuccess() {
		int errorCode = body.optInt("ec");
		
		// optInt returns 0 when gdCnt is absent, so any reply without that key sets gold to 0.
		AppBase.profile.gold = body.optInt("gdCnt");

		if (MainActivity.instance.storeDialogView != null) {
			MainActivity.instance.storeDialogView.refreshCurrency();
		}

		MainActivity.instance.hideLoading();
		listener.view.enableFocus();

		if (errorCode == 1) {
			if (MainActivity.instance.storeDialogView != null) {
				MainActivity.instance.storeDialogView.refreshCurrency();
			}
			MainActivity.instance.showGoldLessDialog(listener.view.item.price);
		} else if (errorCode == 4) {
			ViewUtils.showToast(R.string.pvp_error_tip_commando_pos_less, listener.view.getContext());
		} else if (errorCode == 0) {
			SoundManager.playEffect(listener.view.getContext(), R.raw.store_buy);
			// Item id picks the local update. Id 1 raises ownedCount and drops the cached arsenal
			// list, 2 and 3 add addSklPnt to skill points, 4 sets cash from csCnt, and 5 adds a
			// commando. Other ids change nothing here.
			switch (listener.view.item.id) {
			case 1:
				listener.view.item.ownedCount++;
				AppBase.arsenalPropsList = null;
				listener.view.refresh();
				break;
			case 2:
			case 3:
				AppBase.profile.skillPoints += body.optInt("addSklPnt");
				break;
			case 4:
				AppBase.profile.cash = body.optLong("csCnt");
				break;
			case 5:
				// If a close listener is set, its onClose is called; if not, the cached commando
				// info is cleared instead.
				if (listener.view.listener != null) {
					listener.view.listener.onClose();
				} else {
					AppBase.commandoInfo = null;
				}
				
				AppBase.profile.commandoCount++;
				listener.view.item.ownedCount++;
				listener.view.refresh();
				break;
			}

			// extInfo is applied for every successful id, and any non-blank tip from the server is
			// then shown as a toast.
			GameDataParser.applyPlayerProfile(body.optJSONObject("extInfo"));
			String tip = body.optString("tip");
			if (FormatUtils.isNotBlank(tip)) {
				ViewUtils.showToast(tip, listener.view.getContext());
			}
		} else {
			ViewUtils.showToast(R.string.common_server_error, listener.view.getContext());
		}
	}
}
