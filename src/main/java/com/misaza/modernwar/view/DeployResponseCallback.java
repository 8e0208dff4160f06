/*
 * Applies the reply to a bulk equipment purchase started from the deploy dialog. The gold and cash
 * counts from the reply are stored in the profile whatever the error code. The code in ec then
 * picks the outcome: 0 closes the deploy dialog and opens the mission dialog with the costs just
 * paid, and other codes open a shortage dialog or show an error.
 */
package com.misaza.modernwar.view;

import android.content.Context;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.ContextRequestDelegate;
import com.dalrovel.common.util.ViewUtils;

final class DeployResponseCallback extends ContextRequestDelegate {
	final DeployClickListener outer;
	
	DeployResponseCallback(DeployClickListener owner, Context context) {
		super(context, 0);
		outer = owner;
	}
	
	@Override
	public final void onSuccess() {
		int ec = body.optInt("ec");
		AppBase.profile.gold = body.optInt("gdCnt");
		AppBase.profile.cash = body.optLong("csCnt");
		if (ec == 0) {
			ViewUtils.removeFromParent(outer.outer);
			MainActivity.instance.missionDialogView.showMission(
					outer.outer.mission, 
					outer.outer.cashCost, 
					outer.outer.goldCost);
		} else if (ec == 1) {
			// ec 1 passes the gold cost to showGoldLessDialog; ec 2 opens the cash-short dialog.
			MainActivity.instance.showGoldLessDialog(outer.outer.goldCost);
		} else if (ec == 2) {
			MainActivity.instance.showCashLessDialog();
		} else {
			ViewUtils.showToast(R.string.common_server_error, outer.outer.getContext());
		}
		
		MainActivity.instance.hideLoading();
	}
}
