/*
 * Turns a sanctions reply into Rival records, one per object in "sanctionList", carrying
 * commandos, cash, avatar, id, level, country, name and player id. A non-empty result replaces
 * AppBase.sanctionList, the dialog then redraws, and for error type 0 the activity's loading
 * indicator is hidden.
 */
package com.misaza.modernwar.view.dialog;

import android.content.Context;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.ContextRequestDelegate;
import com.misaza.modernwar.model.Rival;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("synthetic-access")
final class SanctionsTask extends ContextRequestDelegate {
	final SanctionsDialogView sanctionsDialogView;

	SanctionsTask(SanctionsDialogView dialog, Context context,
			int errorType) {
		super(context, errorType);
		sanctionsDialogView = dialog;
	}

	@Override
	public final void onSuccess() {
		ArrayList<Rival> sanctionList = null;
		JSONArray jsonArray = body.optJSONArray("sanctionList");
		if (jsonArray != null && jsonArray.length() != 0) {
			sanctionList = new ArrayList<Rival>();
			for (int index = 0; index < jsonArray.length(); ++index) {
				JSONObject sanctionObject = jsonArray.optJSONObject(index);
				Rival city = null;
				if (sanctionObject != null) {
					city = new Rival();
					city.commandos = sanctionObject.optInt("cdsCnt");
					// Cash is read as a long, unlike the int fields around it.
					city.cash = sanctionObject.optLong("csCnt");
					city.avatar = sanctionObject.optInt("icn");
					// Here id and playerId come from separate keys, while RivalsTask copies "pid"
					// into both.
					city.id = sanctionObject.optInt("id");
					city.level = sanctionObject.optInt("lv");
					city.country = sanctionObject.optInt("na");
					city.name = sanctionObject.optString("nm");
					city.playerId = sanctionObject.optInt("pid");
				}
				// Entries that are not objects or have player id 0 are dropped; a negative player
				// id is kept. Example: {"pid":0} is skipped, {"pid":7} is added.
				if (city != null && city.playerId != 0) {
					sanctionList.add(city);
				}
			}
		}
		// A response with no usable entries leaves the previous AppBase.sanctionList in place, and the
		// view then redraws from that.
		if (sanctionList != null && sanctionList.size() > 0) {
			AppBase.sanctionList = sanctionList;
		}
		sanctionsDialogView.refreshList();
		// requests started with error type 0 showed the loading indicator
		if (errorType == 0) {
			MainActivity.instance.hideLoading();
		}
	}
}
