/*
 * Routes clicks on the add-allies panel by view id: the add button submits the typed friend code
 * through addFriend, and both the share tip and the share icon call shareToFacebook.
 */
package com.misaza.modernwar.view;

import android.view.View;

import com.misaza.modernwar.R;
import com.dalrovel.common.view.ClickHandler;

final class AddAlliesClickListener extends ClickHandler {
	final AddAlliesView view;

	AddAlliesClickListener(AddAlliesView view) {
		this.view = view;
	}

	@Override
	public void click(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.add_friends_btn: {
			view.addFriend();
		}
			break;
		case R.id.share_game_tip:
		case R.id.share_game_facebook: {
			view.shareToFacebook();
		}
		}
	}
}
