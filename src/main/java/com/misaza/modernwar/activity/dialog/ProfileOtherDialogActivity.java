/*
 * Shows another player's profile in two tabs, stats and comments. The tab id, nickname and country
 * id arrive as the first three dialog parameters. The nickname becomes the title and, together
 * with the country, seeds a PlayerProfile for the stats view. Both views are built once in
 * onCreate and only moved into the content area on selection. Closing stops the stats view's
 * countdown besides clearing isShowing.
 */
package com.misaza.modernwar.activity.dialog;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.misaza.modernwar.R;
import com.misaza.modernwar.model.PlayerProfile;
import com.misaza.modernwar.view.CommentsView;
import com.misaza.modernwar.view.ProfileOtherStatsView;
import com.dalrovel.common.util.DisplayUtil;
import com.dalrovel.common.util.FormatUtils;
import com.dalrovel.common.util.Logger;
import com.dalrovel.common.view.TabSelectionListener;
import com.dalrovel.common.view.TabStrip;

public class ProfileOtherDialogActivity extends DialogActivity implements
		TabSelectionListener {

	public static boolean isShowing;

	public static String TAG = "ProfileOtherDialogActivity";

	TabStrip tabs;
	LinearLayout tabLayout;

	String nickName;
	int countryId;

	ProfileOtherStatsView statsView;
	CommentsView commentsView;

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
		if (statsView != null) {
			statsView.stopCountdown();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.profile_other_dialog_view);
		super.onCreate(savedInstanceState);

		// The parameters are read only when at least three are present; with fewer, the tab stays
		// 1, the nickname null and the country 0.
		if (dialogParams != null && dialogParams.length > 2) {
			currentTabId = Integer.parseInt(dialogParams[0]);
			nickName = dialogParams[1];
			countryId = Integer.parseInt(dialogParams[2]);
		}
		// When isNotBlank rejects the nickname, the title is left as it is.
		if (FormatUtils.isNotBlank(nickName)) {
			titleText.setText(nickName);
		}

		tabLayout = (LinearLayout) findViewById(R.id.tab_llayout);
		int padding = DisplayUtil.dipToPx(this, 6.0F);
		tabs = new TabStrip(new int[] { R.string.title_profile_tab1,
				R.string.title_profile_tab3 }, new int[] { 1, 2 },
				currentTabId, tabLayout, this, new int[] {
						R.drawable.bkg_tab_three_selected,
						R.drawable.bkg_tab_three_notselected }, padding);
		// The player is known only by the nickname and country passed in.
		PlayerProfile other = new PlayerProfile();
		other.name = nickName;
		other.nationId = countryId;
		statsView = new ProfileOtherStatsView(this, other);
		// The comments view starts with no list and an id of 0.
		commentsView = new CommentsView(this, null, 0);

		onItemSelected(currentTabId, true);
	}

	@Override
	public final void onItemSelected(int id, boolean force) {
		if (force || tabs.select(id)) {
			switch (id) {
			case 1:
				if (statsView.getParent() == null) {
					contentLayout.removeAllViews();
					contentLayout.addView(statsView);
				}
				break;
			case 2:
				// Comments are shown only when the strip actually has tab 2 selected.
				if (tabs.selectedId == 2) {
					if (commentsView != null) {
						commentsView.clearReply();
					}
					if (commentsView.getParent() == null) {
						contentLayout.removeAllViews();
						contentLayout.addView(commentsView);
					}
				}
				break;
			}
		} else {
			Logger.error(TAG, " changeContentByTabId error " + id + " " + force);
		}
	}

}
