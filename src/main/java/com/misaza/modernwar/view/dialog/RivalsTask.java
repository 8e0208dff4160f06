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
final class RivalsTask extends ContextRequestDelegate {
	final RivalsDialog rivalsDialog;

	RivalsTask(RivalsDialog dialog, Context context, int errorType) {
		super(context, errorType);
		rivalsDialog = dialog;
	}

	@Override
	public final void onSuccess() {
		// The list stays null unless at least one entry parses, so a response with an empty or
		// all-invalid list keeps the previous AppBase.rivalList.
		ArrayList<Rival> rivalList = null;
		JSONArray jsonArray = body.optJSONArray("rivalsList");
		if (jsonArray != null && jsonArray.length() != 0) {
			rivalList = new ArrayList<Rival>();
			for (int index = 0; index < jsonArray.length(); ++index) {
				JSONObject rivalObject = jsonArray.optJSONObject(index);
				Rival rival = null;
				if (rivalObject != null) {
					rival = new Rival();
					rival.commandos = rivalObject.optInt("cdsCnt");
					rival.avatar = rivalObject.optInt("icn");
					rival.level = rivalObject.optInt("lv");
					rival.country = rivalObject.optInt("na");
					rival.name = rivalObject.optString("nm");
					rival.id = rival.playerId = rivalObject.optInt("pid");
					// Entries whose pid is missing or not positive are dropped; optInt yields 0
					// for a missing key.
					if (rival.playerId <= 0) {
						rival = null;
					}
				}
				if (rival != null) {
					rivalList.add(rival);
				}
			}
		}
		if (rivalList != null && rivalList.size() > 0) {
			AppBase.rivalList = rivalList;
		}
		// The list is redrawn whether or not it was replaced.
		rivalsDialog.refreshList();
		// requests started with error type 0 showed the loading indicator
		if (errorType == 0) {
			MainActivity.instance.hideLoading();
		}
	}
}
