package com.misaza.modernwar.view.dialog;

import android.content.Context;

import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.ContextRequestDelegate;
import com.misaza.modernwar.app.GameDataParser;

final class ProfileCommentsCallback extends ContextRequestDelegate {

	@Override
	public final void onSuccess() {
		// Caches comments for later visits. showCommentsTab displays them only if tab 3 is still
		// selected.
		AppBase.allyList = GameDataParser.parseItemList(response
				.optJSONArray("comments"));
		owner.showCommentsTab();
	}

	ProfileCommentsCallback(ProfileDialogView view, Context context) {
		super(context, 1);
		owner = view;
	}

	final ProfileDialogView owner;
}
