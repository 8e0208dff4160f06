/*
 * Shows a three-tab social dialog, whose starting tab can come from the first dialog parameter.
 * Tab 1 shows an AddAlliesView that is built once and has its inputs cleared on later visits. Tabs
 * 2 and 3 share one UponListView, created on first use and given listAdapter each time. A view
 * enters the content area only when detached, and each case acts only when the strip actually has
 * that tab selected.
 */
package com.misaza.modernwar.activity.dialog;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.misaza.modernwar.R;
import com.misaza.modernwar.view.AddAlliesView;
import com.misaza.modernwar.view.adapter.PeopleAdapter;
import com.dalrovel.common.util.DisplayUtil;
import com.dalrovel.common.util.Logger;
import com.dalrovel.common.view.TabSelectionListener;
import com.dalrovel.common.view.TabStrip;
import com.dalrovel.common.view.UponListView;

public class SocialDialogActivity extends DialogActivity implements TabSelectionListener {

	public static String TAG = "SocialDialogActivity";
	public static boolean isShowing;
	
	TextView personCount;
	TabStrip tabs;
	LinearLayout tabLayout;
	AddAlliesView alliesView;
	UponListView listView;	
	PeopleAdapter listAdapter;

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
		setContentView(R.layout.social_dialog_view);
		super.onCreate(savedInstanceState);

		if (dialogParams != null && dialogParams.length > 0) {
			// A non-numeric parameter makes parseInt throw NumberFormatException, which ends
			// onCreate.
			currentTabId = Integer.parseInt(dialogParams[0]);
		}

		personCount = (TextView) findViewById(R.id.person_count);
		tabLayout = (LinearLayout) findViewById(R.id.tab_llayout);
		int padding = DisplayUtil.dipToPx(this, 6.0F);
		tabs = new TabStrip(new int[] { R.string.title_allies_tab1,
				R.string.title_allies_tab2, R.string.title_allies_tab3 },
				new int[] { 1, 2, 3 }, currentTabId, tabLayout, this, new int[] {
						R.drawable.bkg_tab_three_selected,
						R.drawable.bkg_tab_three_notselected }, padding);
		onItemSelected(currentTabId, true);
	}

	@Override
	public final void onItemSelected(int id, boolean force) {
		if (force || tabs.select(id)) {
			switch (id) {
			case 1:
				if (tabs.selectedId == 1) {
					if (alliesView == null) {
						alliesView = new AddAlliesView(this);
					} else {
						alliesView.clearInputs();
					}
					// A reused view already in the content area is left there rather than removed
					// and re-added.
					if (alliesView.getParent() == null) {
						contentLayout.removeAllViews();
						contentLayout.addView(alliesView);
					}
				}
				break;
			case 2:
				if (tabs.selectedId == 2) {
					if (listView == null) {
						listView = new UponListView(this);
					}
					listView.setAdapter(listAdapter);
					// Tabs 2 and 3 share this list view, so switching between them finds it
					// already attached and only sets the adapter again.
					if (listView.getParent() == null) {
						contentLayout.removeAllViews();
						contentLayout.addView(listView);
					}
				}
				break;
			case 3:
				if (tabs.selectedId == 3) {
					if (listView == null) {
						listView = new UponListView(this);
					}
					listView.setAdapter(listAdapter);
					if (listView.getParent() == null) {
						contentLayout.removeAllViews();
						contentLayout.addView(listView);
					}
				}
				break;
			}
		} else {
			// Logged only when the call is not forced and select rejects the id.
			Logger.error(TAG, " changeContentByTabId error " + id + " " + force);
		}
	}

}
