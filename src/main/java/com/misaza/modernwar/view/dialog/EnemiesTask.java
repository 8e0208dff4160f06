/*
 * Handles a successful reply to the enemy list request: "enemyList" is parsed into
 * AppBase.enemyList with flag 1 (friends use 0), and the social dialog draws it only if the
 * enemies tab is still selected.
 */
package com.misaza.modernwar.view.dialog;

import android.content.Context;

import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.ContextRequestDelegate;
import com.misaza.modernwar.app.GameDataParser;

import org.json.JSONArray;

@SuppressWarnings("synthetic-access")
final class EnemiesTask extends ContextRequestDelegate {
	final SocialDialogView socialDialogView;

	EnemiesTask(SocialDialogView dialog, Context context) {
		super(context, 1);
		socialDialogView = dialog;
	}

	@Override
	public final void onSuccess() {
		JSONArray jsonArray = body.optJSONArray("enemyList");
		AppBase.enemyList = GameDataParser.parseTeamMembers(jsonArray, 1);
		socialDialogView.showEnemies();
	}
}
