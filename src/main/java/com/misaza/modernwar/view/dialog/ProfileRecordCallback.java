/*
 * Copies the player's battle record from the reply into AppBase.profile and redraws the stats tab.
 * Any missing count becomes 0 through optInt, and a reply with no record object changes nothing
 * and skips the redraw. ProfileDialogView assigns statsView before sending this request, so
 * owner.statsView is set here.
 */
package com.misaza.modernwar.view.dialog;

import android.content.Context;

import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.ContextRequestDelegate;

import org.json.JSONObject;

final class ProfileRecordCallback extends ContextRequestDelegate {

	@Override
	public final void onSuccess() {
		JSONObject record = body.optJSONObject("record");
		boolean changed = false;
		if (record != null) {
			AppBase.profile.winCount = record.optInt("winCnt");
			AppBase.profile.deathCount = record.optInt("deathCnt");
			AppBase.profile.missionCompletedCount = record.optInt("msCnt");
			AppBase.profile.killsCount = record.optInt("killsCnt");
			AppBase.profile.lostCount = record.optInt("lostCnt");
			changed = true;
		}
		if (changed)
			owner.statsView.refresh();
	}

	ProfileRecordCallback(ProfileDialogView view, Context context) {
		super(context, 9);
		owner = view;
	}

	final ProfileDialogView owner;
}
