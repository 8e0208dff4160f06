/*
 * Sends the text in a CommentsView when its post button is tapped. The text is trimmed,
 * whitespace-normalized, stored in the view's content field and checked by its byte length. Valid
 * text is sent as a new comment, or as a reply if a reply target is set, each with its own
 * callback.
 */
package com.misaza.modernwar.view;

import android.view.View;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.GameApi;
import com.dalrovel.common.util.FormatUtils;
import com.dalrovel.common.util.ViewUtils;
import com.dalrovel.common.view.ClickHandler;

final class PostClickListener extends ClickHandler {

	final CommentsView view;
	
	PostClickListener(CommentsView view) {
		this.view = view;
	}
	
	@Override
	public void click(View v) {
		this.view.content = this.view.input.getText().toString().trim();
		this.view.content = FormatUtils.normalizeWhitespace(this.view.content);
		
		// Length is counted in bytes of the default charset (UTF-8 on Android), so characters that
		// encode to several bytes count more. For example, 60 characters of 3 bytes each make 180
		// bytes, which is rejected.
		int len = this.view.content.getBytes().length;
		
		if ( len == 0 ) {
			ViewUtils.showToast(R.string.comments_pub_nocontent, this.view.getContext());
		} else if ( len > 150 ) {
			ViewUtils.showToast(this.view.getContext().getString(R.string.comments_pub_content_toolong, 150), this.view.getContext());
		} else {
			// A reply is sent only when the comments shown belong to the current player; otherwise
			// the tap does nothing, with no toast or loading indicator.
			if ( this.view.replyTo == null ) {
				MainActivity.instance.showLoading();
				GameApi.getInstance().addComment(new PostNewCommentCallback(this, this.view.getContext()), this.view.ownerId, this.view.content);
			} else {
				if ( this.view.replyTo != null && this.view.ownerId == AppBase.instance.getPlayerId() ) {
					MainActivity.instance.showLoading();
					GameApi.getInstance().replyComment(new PostReplyCallback(this, this.view.getContext()), this.view.replyTo.authorId, this.view.content);
				}
			}
		}
	}
}
