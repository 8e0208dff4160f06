package com.misaza.modernwar.view.dialog;

import android.content.Context;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.ContextRequestDelegate;
import com.misaza.modernwar.model.SanctionData;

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
		ArrayList<SanctionData> sanctionList = null;
		JSONArray jsonArray = body.optJSONArray("sanctionList");
		if (jsonArray != null && jsonArray.length() != 0) {
			sanctionList = new ArrayList<SanctionData>();
			for (int index = 0; index < jsonArray.length(); ++index) {
				JSONObject jsonObject1 = jsonArray.optJSONObject(index);
				SanctionData city = null;
				if (jsonObject1 != null) {
					city = new SanctionData();
					city.citiesCount = jsonObject1.optInt("cdsCnt");
					city.cashCount = jsonObject1.optLong("csCnt");
					city.icon = jsonObject1.optInt("icn");
					city.id = jsonObject1.optInt("id");
					city.level = jsonObject1.optInt("lv");
					city.nation = jsonObject1.optInt("na");
					city.name = jsonObject1.optString("nm");
					city.playerId = jsonObject1.optInt("pid");
				}
				// Entries without a player id, where optInt gives 0, are skipped.
				if (city != null && city.playerId != 0) {
					sanctionList.add(city);
				}
			}
		}
		// A response with no usable entries leaves the previous AppBase.cityList in place, and the
		// view then redraws from that.
		if (sanctionList != null && sanctionList.size() > 0) {
			AppBase.cityList = sanctionList;
		}
		sanctionsDialogView.refreshList();
		// requests started with error type 0 showed the loading indicator
		if (errorType == 0) {
			MainActivity.instance.hideLoading();
		}
	}
}
