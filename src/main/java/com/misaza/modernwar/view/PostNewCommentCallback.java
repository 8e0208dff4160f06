/*
 * Handles a successful new-comment post. It hides the loading indicator and adds a type-0 local
 * item to the top of the list, built from the current player's id and name, the page owner, the
 * posted text and the comments_pub_just_a_moment time text.
 */
package com.misaza.modernwar.view;

import android.content.Context;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.ContextRequestDelegate;
import com.misaza.modernwar.model.ItemInfo;

final class PostNewCommentCallback extends ContextRequestDelegate {

	final PostClickListener listener;

	PostNewCommentCallback(PostClickListener clickListener, Context context) {
		super(context, 0);
		this.listener = clickListener;
	}

	@Override
	public void onSuccess() {
		MainActivity.instance.hideLoading();
		
		ItemInfo newInfo = new ItemInfo();
		newInfo.authorId = AppBase.instance.getPlayerId();
		newInfo.authorName = AppBase.profile.name;
		newInfo.ownerId = this.listener.view.ownerId;
		newInfo.time = this.listener.view.getContext().getString(R.string.comments_pub_just_a_moment);
		newInfo.content = this.listener.view.content;
		newInfo.type = 0;
		this.listener.view.addComment(newInfo);
	}
}
