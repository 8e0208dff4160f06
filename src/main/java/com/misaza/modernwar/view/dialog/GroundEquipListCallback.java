package com.misaza.modernwar.view.dialog;

import android.content.Context;

import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.ContextRequestDelegate;
import com.misaza.modernwar.app.GameDataParser;

final class GroundEquipListCallback extends ContextRequestDelegate {
	final ArsenalDialogView owner;

	GroundEquipListCallback(ArsenalDialogView dialog, Context context) {
		super(context, 0);
		owner = dialog;
	}

	/**
	 * The assignment is unconditional, so whatever the parser returns for "eqpList" replaces
	 * AppBase.groundEquipmentList before the ground view is shown.
	 */
	@Override
	public final void onSuccess() {
		// optJSONArray returns null when eqpList is missing or is not an array, and that null
		// reaches the parser unchanged.
		AppBase.groundEquipmentList = GameDataParser.parseEquipmentList(body.optJSONArray("eqpList"));
		owner.showGround();
	}
}
