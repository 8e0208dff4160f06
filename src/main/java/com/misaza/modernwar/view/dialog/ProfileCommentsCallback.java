/*
 * Handles the comment list reply for either the player's own profile or another player's,
 * depending on which constructor built it, so exactly one of owner and other is set. The player's
 * own comments go to AppBase.commentList and then showCommentsTab; another player's go to that
 * ProfileOtherDialog's list and then showComments.
 */
package com.misaza.modernwar.view.dialog;

import android.content.Context;

import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.ContextRequestDelegate;
import com.misaza.modernwar.app.GameDataParser;

final class ProfileCommentsCallback extends ContextRequestDelegate {

	@Override
	public final void onSuccess() {
		if (other != null) {
			// A non-null list stops onItemSelected from fetching again on later visits to tab 2.
			other.comments = GameDataParser.parseCommentList(body.optJSONArray("comments"));
			other.showComments();
			return;
		}
		AppBase.commentList = GameDataParser.parseCommentList(body
				.optJSONArray("comments"));
		owner.showCommentsTab();
	}

	ProfileCommentsCallback(ProfileDialogView view, Context context) {
		super(context, 1);
		owner = view;
		other = null;
	}

	ProfileCommentsCallback(ProfileOtherDialog view, Context context) {
		super(context, 1);
		owner = null;
		other = view;
	}

	final ProfileDialogView owner;
	final ProfileOtherDialog other;
}
