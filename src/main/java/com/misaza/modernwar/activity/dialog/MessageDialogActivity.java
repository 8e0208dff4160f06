/*
 * Lists AppBase.messageList in a ListView through a MessageListAdapter, and moves the ListView
 * into DialogActivity's contentLayout when it has no parent. onClose only clears isShowing.
 */
package com.misaza.modernwar.activity.dialog;

import android.os.Bundle;
import android.widget.ListView;

import com.misaza.modernwar.R;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.view.adapter.MessageListAdapter;

public class MessageDialogActivity extends DialogActivity {
	
	public static boolean isShowing = false;
	
	ListView messageListView;
	MessageListAdapter messageAdapter;
	
	@Override
	protected final void onSuspend() {
		
	}

	@Override
	protected final void onResumeSetup() {
		
	}

	@Override
	public final void onClose() {
		isShowing = false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.message_dialog_view);
		super.onCreate(savedInstanceState);
		messageListView = (ListView) findViewById(R.id.message_item_listview);
		// Built once per activity instance from AppBase.messageList as it is at creation.
		if (null == messageAdapter) {
			messageAdapter = new MessageListAdapter(this, AppBase.messageList);
			messageListView.setAdapter(messageAdapter);
		}
		if (messageListView.getParent() == null) {
			contentLayout.removeAllViews();
			contentLayout.addView(messageListView);
		}
	}

}
