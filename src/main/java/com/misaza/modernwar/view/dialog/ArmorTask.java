package com.misaza.modernwar.view.dialog;

import android.content.Context;

import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.ContextRequestDelegate;
import com.misaza.modernwar.app.GameDataParser;
import com.misaza.modernwar.model.EquipmentInfo;

import java.util.ArrayList;

import org.json.JSONArray;

@SuppressWarnings("synthetic-access")
final class ArmorTask extends ContextRequestDelegate {
	final StoreDialogView storeDialogView;

	ArmorTask(StoreDialogView context,
			Context context2) {
		// Error type 0 here pairs the request with the loading indicator; the store itself shows a
		// progress view before the request.
		super(context2, 0);
		storeDialogView = context;
	}

	@Override
	public final void onSuccess() {
		JSONArray jsonArray = body.optJSONArray("eqpList");
		// The parsed list replaces the cache whatever it contains; an empty result is fetched
		// again on the next tab visit.
		ArrayList<EquipmentInfo> commandoList = GameDataParser.parseStoreEquipmentList(jsonArray);
		AppBase.storeArmorList = commandoList;
		storeDialogView.showArmorTab();
	}
}
