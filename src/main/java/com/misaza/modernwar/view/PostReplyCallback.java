/*
 * Handles a successful reply. It hides the loading indicator and adds a type-1 item to the top of
 * the list, with the replied-to author's id and name and the current player as owner. It then
 * leaves reply mode by clearing replyTo and content and restoring the plain hint.
 */
package com.misaza.modernwar.view;

import android.content.Context;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.ContextRequestDelegate;
import com.misaza.modernwar.model.ItemInfo;

final class PostReplyCallback extends ContextRequestDelegate {

	final PostClickListener listener;

	PostReplyCallback(PostClickListener clickListener, Context context) {
		super(context, 0);
		this.listener = clickListener;
	}

	@Override
	public void onSuccess() {
		MainActivity.instance.hideLoading();
		
		ItemInfo newInfo = new ItemInfo();
		// replyTo must still be set when this runs, since the item is built from it; it is cleared
		// only afterwards.
		newInfo.authorId = this.listener.view.replyTo.authorId;
		newInfo.authorName = this.listener.view.replyTo.authorName;
		newInfo.ownerId = AppBase.instance.getPlayerId();
		newInfo.type = 1;
		newInfo.content = this.listener.view.content;
		newInfo.time = this.listener.view.getContext().getString(R.string.comments_pub_just_a_moment);
		this.listener.view.addComment(newInfo);
		this.listener.view.replyTo = null;
		this.listener.view.content = null;
		this.listener.view.input.setHint(R.string.comments_type_message);
	}
}
