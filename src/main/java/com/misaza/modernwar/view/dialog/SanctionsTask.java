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

	SanctionsTask(SanctionsDialogView context, Context context2,
			int errorType) {
		super(context2, errorType);
		sanctionsDialogView = context;
	}

	@Override
	public final void onSuccess() {
		ArrayList<Rival> sanctionList = null;
		JSONArray jsonArray = body.optJSONArray("sanctionList");
		if (jsonArray != null && jsonArray.length() != 0) {
			sanctionList = new ArrayList<Rival>();
			for (int index = 0; index < jsonArray.length(); ++index) {
				JSONObject jsonObject1 = jsonArray.optJSONObject(index);
				Rival city = null;
				if (jsonObject1 != null) {
					city = new Rival();
					city.commandos = jsonObject1.optInt("cdsCnt");
					city.cash = jsonObject1.optLong("csCnt");
					city.avatar = jsonObject1.optInt("icn");
					city.id = jsonObject1.optInt("id");
					city.level = jsonObject1.optInt("lv");
					city.country = jsonObject1.optInt("na");
					city.name = jsonObject1.optString("nm");
					city.playerId = jsonObject1.optInt("pid");
				}
				// Entries without a player id, where optInt gives 0, are skipped.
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
