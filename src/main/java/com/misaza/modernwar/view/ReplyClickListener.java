/*
 * Reply button handler for CommentItemView: it passes the view's current comment to the profile
 * dialog's replyTo, and does nothing when that dialog is not open.
 */
package com.misaza.modernwar.view;

import android.view.View;

import com.misaza.modernwar.activity.MainActivity;
import com.dalrovel.common.view.ClickHandler;

final class ReplyClickListener extends ClickHandler {
	ReplyClickListener(CommentItemView view) {
		itemView = view;
	}

	@Override
	public final void click(View v) {
		if (MainActivity.instance.profileDialogView != null) {
			MainActivity.instance.profileDialogView.replyTo(itemView.comment);
		}
	}

	final CommentItemView itemView;
}
