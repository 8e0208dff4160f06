/*
 * Handles a successful reply to the ground equipment request: the "eqpList" array is parsed into
 * AppBase.storeGroundEquipmentList, then the store dialog is asked to draw its ground tab, which
 * it does only while tab 2 is selected.
 */
package com.misaza.modernwar.view.dialog;

import android.content.Context;

import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.ContextRequestDelegate;
import com.misaza.modernwar.app.GameDataParser;

import org.json.JSONArray;

@SuppressWarnings("synthetic-access")
final class GroundEquipmentTask extends ContextRequestDelegate {
	final StoreDialogView storeDialogView;

	GroundEquipmentTask(StoreDialogView dialog,
			Context context) {
		super(context, 0);
		storeDialogView = dialog;
	}

	@Override
	public final void onSuccess() {
		JSONArray jsonArray = body.optJSONArray("eqpList");
		AppBase.storeGroundEquipmentList = GameDataParser.parseStoreEquipmentList(jsonArray);
		storeDialogView.showGroundTab();
	}
}
