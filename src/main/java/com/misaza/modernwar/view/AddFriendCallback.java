/*
 * Handles the server reply to an add-friend request: ec 0 shows a success toast and drops the
 * cached friend list, and any other code shows a not-exist toast. Both paths clear the three
 * inputs and hide the loading indicator.
 */
package com.misaza.modernwar.view;

import android.content.Context;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.ContextRequestDelegate;
import com.dalrovel.common.util.ViewUtils;

final class AddFriendCallback extends ContextRequestDelegate {
	final AddAlliesView view;

	AddFriendCallback(AddAlliesView view, Context context) {
		super(context, 0);
		this.view = view;
	}

	@Override
	public void onSuccess() {
		if (body.optInt("ec") == 0) {
			ViewUtils.showToast(R.string.social_invite_friend_succ, view.getContext());
			AppBase.friendList = null;
		} else {
			ViewUtils.showToast(R.string.social_not_exist, view.getContext());
		}
		view.clearInputs();
		MainActivity.instance.hideLoading();
	}
}
