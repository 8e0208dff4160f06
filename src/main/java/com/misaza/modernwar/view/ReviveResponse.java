/*
 * Handles the server reply to a quick revive. It hides loading and applies the extInfo profile
 * first, then treats ec 1 as not enough gold and every other code as success.
 */
package com.misaza.modernwar.view;

import android.content.Context;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.BaseActivity;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.ContextRequestDelegate;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.GameDataParser;
import com.dalrovel.common.util.ViewUtils;

final class ReviveResponse extends ContextRequestDelegate {

	ReviveResponse(ReviveClickListener listener, Context context) {
		super(context, 0);
		owner = listener;
	}

	@Override
	public void onSuccess() {
		((BaseActivity) owner.owner.getContext()).hideLoading();
		int ec = body.optInt("ec");
		GameDataParser.applyPlayerProfile(body.optJSONObject("extInfo"));
		// On ec 1 the DeathView stays open and the gold-less dialog is shown with the revive
		// price.
		if (ec == 1) {
			((BaseActivity) owner.owner.getContext()).showGoldLessDialog(AppBase.gameSettings.revivePrice);
		} else {
			ViewUtils.showToast(R.string.death_revive_succ, owner.owner.getContext());
			// The status and current view are refreshed only when the dialog lives in
			// MainActivity.
			if (owner.owner.getContext() instanceof MainActivity) {
				MainActivity.instance.refreshStatus();
				if (MainActivity.instance.currentView != null) {
					MainActivity.instance.currentView.refresh();
				}
			}
			owner.owner.close();
		}
	}

	final ReviveClickListener owner;
}
