/*
 * Lists rivals from the shared AppBase.rivalList through a RivalsAdapter, with the refresh button
 * handled by a RivalsClickListener; onClose only clears isShowing.
 */
package com.misaza.modernwar.activity.dialog;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;

import com.misaza.modernwar.R;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.view.adapter.RivalsAdapter;

public class RivalsDialogActivity extends DialogActivity {

	public static boolean isShowing;
	/**
	 * Static and empty, so calling it has no effect.
	 */
	public static void finishIfAllowed() {
	}
	@Override
	protected final void onResumeSetup() {		
	}

	@Override
	protected final void onSuspend() {		
	}

	@Override
	public final void onClose() {
		isShowing = false;
	}

	Button refreshButton;
	ListView itemListView;
	RivalsAdapter rivalsAdapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.rivals_dialog_view);
		super.onCreate(savedInstanceState);
		refreshButton = (Button)findViewById (R.id.refresh_btn);
		itemListView = (ListView)findViewById (R.id.rivals_item_listview);
		itemListView.setAdapter (rivalsAdapter = new RivalsAdapter(this, AppBase.rivalList));
		refreshButton.setOnClickListener (new RivalsClickListener (this));
	}
}
