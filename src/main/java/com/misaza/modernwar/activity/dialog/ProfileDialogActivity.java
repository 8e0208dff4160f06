/*
 * Shows the player's own profile in three tabs: stats, skills, and comments on the shared comment
 * list. Each tab's view is built on its first selection and refreshed or reset on later ones. A
 * view is put into the content area only when it is not already attached, so the three views stay
 * cached while the dialog lives. The starting tab can come from the first dialog parameter.
 */
package com.misaza.modernwar.activity.dialog;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.misaza.modernwar.R;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.view.CommentsView;
import com.misaza.modernwar.view.SkillsView;
import com.misaza.modernwar.view.StatsView;
import com.dalrovel.common.util.DisplayUtil;
import com.dalrovel.common.util.Logger;
import com.dalrovel.common.view.TabSelectionListener;
import com.dalrovel.common.view.TabStrip;

public class ProfileDialogActivity extends DialogActivity implements
		TabSelectionListener {

	public static boolean isShowing;

	public static String TAG = "ProfileDialogActivity";

	TabStrip tabs;
	LinearLayout tabLayout;

	StatsView statsView;
    SkillsView skillsView;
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
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.profile_dialog_view);
		super.onCreate(savedInstanceState);

		if (dialogParams != null && dialogParams.length > 0) {
			// The parameter must be a decimal tab id, for example "2" to open the skills tab;
			// anything else makes parseInt throw NumberFormatException.
			currentTabId = Integer.parseInt(dialogParams[0]);
		}

		tabLayout = (LinearLayout) findViewById(R.id.tab_llayout);
		int padding = DisplayUtil.dipToPx(this, 6.0F);
		tabs = new TabStrip(new int[] { R.string.title_profile_tab1,
				R.string.title_profile_tab2, R.string.title_profile_tab3 },
				new int[] { 1, 2, 3 }, currentTabId, tabLayout, this,
				new int[] { R.drawable.bkg_tab_three_selected,
						R.drawable.bkg_tab_three_notselected }, padding);

		onItemSelected(currentTabId, true);
	}

	@Override
	public final void onItemSelected(int id, boolean force) {
		if (force || tabs.select(id)) {
			switch (id) {
			case 1:
				// A newly built view is not refreshed; refresh applies only when an existing view
				// is shown again.
				if (statsView == null) {
					statsView = new StatsView(this);
				} else {
					statsView.refresh();
				}
				if (statsView.getParent() == null) {
					contentLayout.removeAllViews();
					contentLayout.addView(statsView);
				}
				break;
			case 2:
				if (skillsView == null) {
					skillsView = new SkillsView(this);
				} else {
					skillsView.refresh();
				}
				if (skillsView.getParent() == null) {
					contentLayout.removeAllViews();
					contentLayout.addView(skillsView);
				}
				break;
			case 3:
				// Unlike tabs 1 and 2, the comments tab is filled only when the strip actually has
				// tab 3 selected.
				if (tabs.selectedId == 3) {
					if (commentsView == null) {
						commentsView = new CommentsView(this, AppBase.commentList, AppBase.instance.getPlayerId());
					} else {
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
