/*
 * Row in a comment list showing author, content, time, a reply label and, when allowed, a reply
 * button wired to ReplyClickListener. The constructor inflates the layout and binds the first
 * comment, and setComment rebinds the same view to another comment.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misaza.modernwar.R;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.model.ItemInfo;

public final class CommentItemView extends RelativeLayout {
	public CommentItemView(Context context, ItemInfo comment) {
		super(context);

		LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.comment_item_view, this, true);

		replyLabel = (TextView) findViewById(R.id.reply_lable);
		nameText = (TextView) findViewById(R.id.name);
		contentText = (TextView) findViewById(R.id.content);
		timeText = (TextView) findViewById(R.id.time);
		replyBtn = (Button) findViewById(R.id.reply_btn);

		replyBtn.setOnClickListener(new ReplyClickListener(this));
		this.comment = comment;
		// Binding comes last, after every view is found, because bindComment touches each of them.
		bindComment();
	}

	private void bindComment() {
		// type 0 hides the reply label, and any other value shows it.
		if (this.comment.type == 0) {
			replyLabel.setVisibility(View.GONE);
		} else {
			replyLabel.setVisibility(View.VISIBLE);
		}

		nameText.setText(this.comment.authorName + ":");
		contentText.setText(this.comment.content);
		timeText.setText(this.comment.time);
		// 只有评论对象是自己且作者不是自己时 才显示回复
		if (this.comment.ownerId != AppBase.instance.getPlayerId()) {
			replyBtn.setVisibility(View.GONE);
		} else if (this.comment.authorId == AppBase.instance.getPlayerId()) {
			replyBtn.setVisibility(View.GONE);
		} else {
			replyBtn.setVisibility(View.VISIBLE);
		}
	}

	public final void setComment(ItemInfo comment) {
		this.comment = comment;
		bindComment();
	}

	/**
	 * ReplyClickListener reads this at click time, so after setComment a reply targets the new
	 * comment.
	 */
	ItemInfo comment;

	TextView replyLabel;

	TextView nameText;

	TextView contentText;

	TextView timeText;

	Button replyBtn;
}
