/*
 * Shows a four-tab mission dialog; the tab strip calls back into onItemSelected, which swaps the
 * content area. Only tab 1 places a view, the list view, while tabs 2 to 4 empty the area. The
 * static instance field holds the most recently created dialog, and onClose clears isShowing.
 */
package com.misaza.modernwar.activity.dialog;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.misaza.modernwar.R;
import com.dalrovel.common.util.DisplayUtil;
import com.dalrovel.common.util.Logger;
import com.dalrovel.common.view.TabSelectionListener;
import com.dalrovel.common.view.TabStrip;

public class MissionDialogActivity extends DialogActivity implements TabSelectionListener {

	public static String TAG = "SocialDialogActivity";
	public static boolean isShowing;
	
	public static MissionDialogActivity instance;
	
	TabStrip tabs;
	LinearLayout tabLayout;
	ListView itemListView;

	int currentTabId = 1;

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
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.mission_dialog_view);
		super.onCreate(savedInstanceState);
		itemListView = (ListView) findViewById(R.id.mission_item_listview);
		tabLayout = (LinearLayout) findViewById(R.id.tab_llayout);
		// The label array and the id array are given in the same order; currentTabId starts
		// selected, and the drawable pair supplies the selected and unselected tab backgrounds.
		tabs = new TabStrip(new int[] { R.string.title_mission_tab1, R.string.title_mission_tab2, R.string.title_mission_tab3,
				R.string.title_mission_tab4 }, new int[] { 1, 2, 3, 4 }, currentTabId, tabLayout, this, new int[] {
				R.drawable.bkg_tab_four_selected, R.drawable.bkg_tab_four_notselected }, DisplayUtil.dipToPx(this, 4.0F));
		instance = this;
		// Passing force skips the tabs.select check, so the initial content is placed whatever
		// select would return.
		onItemSelected(currentTabId, true);
	}

	@Override
	public final void onItemSelected(int id, boolean force) {
		if (force || tabs.select(id)) {
			switch (id) {
			case 1:
				// The list is added only when the strip shows tab 1 and the list has no parent, so
				// reselecting tab 1 neither clears nor re-adds it.
				if (tabs.selectedId == 1 && itemListView.getParent() == null) {
					contentLayout.removeAllViews();
					contentLayout.addView(itemListView);
				}
				break;
			case 2:
				contentLayout.removeAllViews();
				break;
			case 3:
				contentLayout.removeAllViews();
				break;
			case 4:
				contentLayout.removeAllViews();
				break;
			}
		} else {
			// Reached only when the call is not forced and select returns false for the requested
			// id.
			Logger.error(TAG, " changeContentByTabId error " + id + " " + force);
		}
	}

	
}
