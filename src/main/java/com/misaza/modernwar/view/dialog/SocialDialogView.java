/*
 * Dialog with tabs for adding allies, the friend list and the enemy list. Selecting a tab shows
 * content at once or, when the shared AppBase list is still null, shows a loading view and sends a
 * request whose task calls showFriends or showEnemies on reply. Those methods draw only while
 * their tab is still selected and share one list view and one PeopleAdapter.
 */
package com.misaza.modernwar.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.GameApi;
import com.misaza.modernwar.view.AddAlliesView;
import com.misaza.modernwar.view.adapter.PeopleAdapter;
import com.dalrovel.common.util.DisplayUtil;
import com.dalrovel.common.util.Logger;
import com.dalrovel.common.view.TabSelectionListener;
import com.dalrovel.common.view.TabStrip;
import com.dalrovel.common.view.UponListView;

@SuppressWarnings("synthetic-access")
public final class SocialDialogView extends BaseDialogView implements TabSelectionListener {
	public static String TAG = "SocialDialogView";
	/**
	 * Tab reopened by onShow; onItemSelected updates it and resetTab sets it back to 1.
	 */
	int currentTab;
	TextView personCount;
	LinearLayout tabLayout;
	UponListView listView;
	TabStrip tabs;
	AddAlliesView addAlliesView;
	PeopleAdapter peopleAdapter;

	public SocialDialogView(Context context) {
		super(R.layout.social_dialog_view, context);
		currentTab = 1;
		personCount = (TextView) findViewById(R.id.person_count);
		tabLayout = (LinearLayout) findViewById(R.id.tab_llayout);
		int space = DisplayUtil.dipToPx(getContext(), 6.0F);
		// Tab ids 1, 2 and 3 map to the add-allies view, the friends list and the enemies list in
		// onItemSelected.
		tabs = new TabStrip(new int[] {
				R.string.title_allies_tab1,
				R.string.title_allies_tab2,
				R.string.title_allies_tab3 }, new int[] { 1, 2, 3 }, 1, tabLayout,
				this, new int[] {
						R.drawable.bkg_tab_three_selected,
						R.drawable.bkg_tab_three_notselected }, space);
	}

	/**
	 * Runs for tab 2 only, so a reply that lands after the user moved to another tab changes
	 * nothing on screen. It also stores the list size in AppBase.profile.friendCount, which
	 * onItemSelected checks to skip a request when it is 0.
	 */
	final void showFriends() {
		if (tabs.selectedId == 2) {
			personCount.setVisibility(View.VISIBLE);
			if (AppBase.friendList == null || AppBase.friendList.size() == 0) {
				showMessage(R.string.common_no_data_friends);
				personCount.setText(String.valueOf(0));
				AppBase.profile.friendCount = 0;
			} else {
				personCount.setText(String.valueOf(AppBase.friendList.size()));
				AppBase.profile.friendCount = AppBase.friendList.size();
				// The list view and adapter are shared with showEnemies, so whichever method runs
				// first creates them and the other swaps in its own list.
				if (listView == null) {
					listView = new UponListView(getContext());
				}
				if (peopleAdapter == null) {
					peopleAdapter = new PeopleAdapter(getContext(),
							AppBase.friendList);
					listView.setAdapter(peopleAdapter);
				} else {
					peopleAdapter.setItems(AppBase.friendList);
				}
				// Re-added only when detached, so the same view is not placed in contentLayout
				// twice.
				if (listView.getParent() == null) {
					contentLayout.removeAllViews();
					contentLayout.addView(listView);
				}
			}
		}
	}

	final void showEnemies() {
		if (tabs.selectedId == 3) {
			personCount.setVisibility(View.VISIBLE);
			if (AppBase.enemyList == null || AppBase.enemyList.size() == 0) {
				showMessage(R.string.common_no_data_enemy);
				personCount.setText(String.valueOf(0));
			} else {
				personCount.setText(String.valueOf(AppBase.enemyList.size()));
				if (listView == null) {
					listView = new UponListView(getContext());
				}
				if (peopleAdapter == null) {
					peopleAdapter = new PeopleAdapter(getContext(),
							AppBase.enemyList);
					listView.setAdapter(peopleAdapter);
				} else {
					peopleAdapter.setItems(AppBase.enemyList);
				}
				if (listView.getParent() == null) {
					contentLayout.removeAllViews();
					contentLayout.addView(listView);
				}
			}
		}
	}

	/**
	 * Each call is gated by its own tab id, so at most one of the two draws anything.
	 */
	public final void refreshList() {
		showFriends();
		showEnemies();
	}

	public final void resetTab() {
		currentTab = 1;
	}

	@Override
	public final void onItemSelected(int tabId, boolean isClick) {
		// A click always switches tabs; otherwise the content changes only if select accepts
		// the id, and any other case is just logged.
		if (isClick || tabs.select(tabId)) {
			if (isClick) {
				// With a click the condition stops before select, so select is called here
				// instead.
				tabs.select(tabId);
			}
			switch (tabId) {
			case 1:
				// If another tab is selected, nothing is drawn and only currentTab changes.
				if (tabs.selectedId == 1) {
					if (addAlliesView == null) {
						addAlliesView = new AddAlliesView(getContext());
					} else {
						addAlliesView.clearInputs();
					}
					if (addAlliesView.getParent() == null) {
						contentLayout.removeAllViews();
						contentLayout.addView(addAlliesView);
					}
					personCount.setVisibility(View.INVISIBLE);
				}
				currentTab = 1;
				break;
			case 2:
				// A friend count of 0 shows the empty message with no request; otherwise a null
				// list is loaded through FriendsTask and a cached list is drawn. Example: count 5
				// and list null leads to showLoading and getFriendList.
				if (AppBase.profile.friendCount == 0) {
					personCount.setVisibility(View.VISIBLE);
					showMessage(R.string.common_no_data_friends);
					personCount.setText(String.valueOf(0));
				} else if (AppBase.friendList == null) {
					showLoading();
					GameApi.getInstance().getFriendList(
							new FriendsTask(this, getContext()));
				} else {
					showFriends();
				}
				currentTab = 2;
				break;
			case 3:
				// Only a null list is requested; an empty cached list is drawn by showEnemies as
				// the no-data message.
				if (AppBase.enemyList == null) {
					showLoading();
					GameApi.getInstance().getEnemyList(
							new EnemiesTask(this, getContext()));
				} else {
					showEnemies();
				}
				currentTab = 3;
				break;
			}
		} else {
			Logger.log(TAG, new StringBuilder(" changeContentByTabId error ")
					.append(tabId).append(" ").append(isClick).toString());
		}
	}

	@Override
	public final void onShow() {
		onItemSelected(currentTab, true);
	}

	@Override
	public final void onClose() {
		MainActivity.instance.currentView = null;
		MainActivity.instance.refreshStatus();
	}
}
