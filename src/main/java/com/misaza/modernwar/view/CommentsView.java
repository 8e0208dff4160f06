/*
 * Shows a player's comment list, or a tip in its place when there are none, above an input box
 * whose post button is handled by PostClickListener. The constructor inflates the layout and
 * chooses between list and tip. PostClickListener reads input, replyTo, ownerId and content from
 * this view, and its callbacks call addComment to put a just-posted comment at the top. setReplyTo
 * and clearReply switch the input hint between reply mode and plain-message mode.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.misaza.modernwar.R;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.model.ItemInfo;
import com.misaza.modernwar.view.adapter.CommentListAdapter;
import com.dalrovel.common.view.TipDialogView;

import java.util.ArrayList;

public final class CommentsView extends RelativeLayout {
	
	/**
	 * Comment being replied to; null means a post becomes a new comment. It is read by
	 * PostClickListener and cleared by PostReplyCallback.
	 */
	public ItemInfo replyTo;
	EditText input;
	Button postButton;
	ListView listView;
	FrameLayout listContainer;
		
	/**
	 * Player whose comments are shown. Zero or less, or the current player's id, counts as the
	 * viewer's own page for the empty-list tip, and only the current player's id lets a reply be
	 * sent.
	 */
	int ownerId;
	/**
	 * Last trimmed, whitespace-normalized text, set by PostClickListener and read by the post
	 * callbacks.
	 */
	String content;
	private ArrayList comments;
	
	private TipDialogView tipView;
	private CommentListAdapter adapter;
	
	public CommentsView(Context context, ArrayList comments, int ownerId) {
		super(context);

		LayoutInflater factory = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		factory.inflate(R.layout.profile_comments_view, this, true);
		
		this.input = (EditText) this.findViewById(R.id.content);
		this.postButton = (Button) this.findViewById(R.id.post_btn);
		this.listContainer = (FrameLayout) this.findViewById(R.id.commentlist_flayout);

		this.listView = (ListView) this.findViewById(R.id.comment_list_view);

		this.comments = comments;
		this.ownerId = ownerId;
		
		// With no comments, the tip text differs between the viewer's own page and another
		// player's page.
		if ( this.comments == null || this.comments.size() == 0 ) {
			if ( this.ownerId <= 0 || this.ownerId == AppBase.instance.getPlayerId() ) {
				this.showTip(R.string.common_no_data_comment);
			} else {
				this.showTip(R.string.common_no_data_othercomment);
			}
		} else {
			if ( this.adapter == null ) {
				this.adapter = new CommentListAdapter(this.getContext(), comments);
			}
			this.listView.setAdapter(this.adapter);
			
			// The list view is put back into the container only when it is detached, for example
			// after a tip replaced it.
			if ( this.listView.getParent() == null ) {
				this.listContainer.removeAllViews();
				this.listContainer.addView(this.listView);
			}
		}
		
		this.postButton.setOnClickListener(new PostClickListener(this));
	}
	
	/**
	 * Shows a tip in place of the list, reusing one TipDialogView; does nothing before the container is
	 * found.
	 */
	private void showTip(int resId) {
		if ( this.listContainer == null ) return;
		
		if ( this.tipView == null ) {
			this.tipView = new TipDialogView(this.getContext(), resId);
		} else {
			this.tipView.setMessage(resId);
		}
		
		if ( this.tipView.getParent() == null ) {
			this.listContainer.removeAllViews();
			this.listContainer.addView(this.tipView);
		}
	}
	
	public void clearReply() {
		this.replyTo = null;
		this.input.setHint(R.string.comments_type_message);
	}
	
	/**
	 * Adds a comment at the top of the list, or as its only entry, creating the list and adapter
	 * when needed. It swaps the list back in if a tip was showing, then clears the input.
	 */
	public void addComment(ItemInfo data) {
		if ( this.comments == null ) {
			// A null list means the view started empty, so a new list and adapter are built around
			// this one item.
			this.comments = new ArrayList(); 
			this.comments.add(data);
			
			this.adapter = new CommentListAdapter(this.getContext(), this.comments);
			this.listView.setAdapter(this.adapter);
			if ( this.listView.getParent() == null ) {
				this.listContainer.removeAllViews();
				this.listContainer.addView(this.listView);
			}
		} else {
			this.comments.add(0, data);
			
			if ( this.adapter == null ) {
				this.adapter = new CommentListAdapter(this.getContext(), this.comments);
				this.listView.setAdapter(this.adapter);
			} else {
				// The adapter wraps this same list object, so notifying it is enough to show the
				// inserted item.
				this.adapter.notifyDataSetChanged();
			}
			if ( this.listView.getParent() == null ) {
				this.listContainer.removeAllViews();
				this.listContainer.addView(this.listView);
			}
		}
		this.input.setText("");
	}
	
	/**
	 * info must be non-null, because its authorName fills the reply hint.
	 */
	public void setReplyTo(ItemInfo info) {
		this.replyTo = info;
		this.input.setHint(getContext().getString(R.string.comments_tip_reply_to, this.replyTo.authorName));
		this.input.setFocusable(true);
	}
}
