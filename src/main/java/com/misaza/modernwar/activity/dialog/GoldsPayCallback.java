package com.misaza.modernwar.activity.dialog;

import com.misaza.modernwar.R;
import com.misaza.modernwar.app.ApiRequestDelegate;
import com.misaza.modernwar.app.AppBase;
import com.dalrovel.common.util.ViewUtils;

final class GoldsPayCallback extends ApiRequestDelegate {
	final GoldsDialogActivity activity;
	
	GoldsPayCallback(GoldsDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess() {
		ViewUtils.showToast (R.string.payment_succeeded, activity);
		// Adds the count held in AppBase.worldData to the player's gold. worldData must be set
		// before this callback runs.
		AppBase.profile.gold += AppBase.worldData.count;
		// worldData and deviceId are cleared on both success and failure.
		AppBase.worldData = null;
		AppBase.deviceId=null;
		activity.refreshCounts ();
	}

	@Override
	public final void onFailure() {
		ViewUtils.showToast (R.string.payment_failed, activity);
		AppBase.worldData = null;
		AppBase.deviceId=null;
	}
}
