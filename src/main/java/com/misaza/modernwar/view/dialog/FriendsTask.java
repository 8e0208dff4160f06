/*
 * Handles a successful reply to the friend list request: "friendList" is parsed into
 * AppBase.friendList with flag 0, then showFriends draws it while tab 2 is selected, also updating
 * the profile's friend count.
 */
package com.misaza.modernwar.view.dialog;

import android.content.Context;

import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.ContextRequestDelegate;
import com.misaza.modernwar.app.GameDataParser;

import org.json.JSONArray;

@SuppressWarnings("synthetic-access")
final class FriendsTask extends ContextRequestDelegate {
	final SocialDialogView socialDialogView;

	FriendsTask(SocialDialogView dialog, Context context) {
		super(context, 1);
		socialDialogView = dialog;
	}

	@Override
	public final void onSuccess() {
		JSONArray jsonArray = body.optJSONArray("friendList");
		AppBase.friendList = GameDataParser.parseTeamMembers(jsonArray, 0);
		socialDialogView.showFriends();
	}
}
