/*
 * Inflates the sanctions layout and finds its refresh button and list view; closing clears
 * isShowing along with the shared list.
 */
package com.misaza.modernwar.activity.dialog;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;

import com.misaza.modernwar.R;
import com.misaza.modernwar.app.AppBase;

public class SanctionsDialogActivity extends DialogActivity {

	public static boolean isShowing;
	@Override
	protected final void onResumeSetup() {		
	}

	@Override
	protected final void onSuspend() {		
	}

	@Override
	public final void onClose() {
		isShowing = false;
		// Closing drops the shared AppBase.sanctionList, so the list is not kept after the dialog is
		// gone.
		AppBase.sanctionList = null;
	}

	Button refreshButton;
	ListView itemListView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.sanctions_dialog_view);
		super.onCreate(savedInstanceState);
		refreshButton = (Button)findViewById (R.id.refresh_btn);
		itemListView = (ListView)findViewById (R.id.sanctions_item_listview);
	}
}
