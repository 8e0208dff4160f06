/*
 * Handles the reply to adding a sanction from the dialog reached through SanctionClickListener. ec
 * 2 opens the cash-short dialog. ec 21 closes through the dialog's listener and shows the
 * already-added message naming sanctionName. Other codes close with a success toast and store the
 * new cash count. Every path hides the loading indicator first and removes the dialog last.
 */
package com.misaza.modernwar.view;

import android.content.Context;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.ContextRequestDelegate;
import com.dalrovel.common.util.ViewUtils;

import org.json.JSONException;

final class SanctionCallback extends ContextRequestDelegate {
	
	final SanctionClickListener outer;
	SanctionCallback(SanctionClickListener owner, Context context) {
		super(context, 0);
		outer = owner;
	}

	@Override
	public final void onSuccess() {
		int ec = body.optInt("ec");
		MainActivity.instance.hideLoading();
		// ec 2 stores the cash count from the reply and opens the cash-short dialog.
		if (ec == 2) {
			AppBase.profile.cash = body.optLong("csCnt");
			MainActivity.instance.showCashLessDialog();
		} else if (ec == 21) {
			outer.owner.listener.onClose();
			ViewUtils.showToast(outer.owner.getResources().getString(R.string.add_sanction_fail_already_add, outer.owner.sanctionName), outer.owner.getContext());
		} else {
			if (outer.owner.listener != null) {
				outer.owner.listener.onClose();
				ViewUtils.showToast(R.string.add_sanction_success, outer.owner.getContext());
				
				try {
					// getLong throws when csCnt is missing; the exception is caught and the old
					// cash value is kept.
					AppBase.profile.cash = body.getLong("csCnt");
				} catch (JSONException ex) {
					ex.printStackTrace();
				}
			}
		}
		ViewUtils.removeFromParent(outer.owner);
	}
}
