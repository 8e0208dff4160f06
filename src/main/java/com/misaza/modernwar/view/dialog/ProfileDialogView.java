/*
 * Shows the player's profile in a dialog with three tabs: 1 for stats, 2 for skills and 3 for
 * comments. Each tab's view is built on first selection and refreshed on later ones, and it is
 * swapped into contentLayout only when it is not already attached. Stats and comments load their
 * data through ProfileRecordCallback and ProfileCommentsCallback, which call back into this view.
 * Skill points the player spent are sent to the server in onClose.
 */
package com.misaza.modernwar.view.dialog;

import android.content.Context;
import android.widget.LinearLayout;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.GameApi;
import com.misaza.modernwar.model.ItemInfo;
import com.misaza.modernwar.view.CommentsView;
import com.misaza.modernwar.view.SkillsView;
import com.misaza.modernwar.view.StatsView;
import com.dalrovel.common.util.DisplayUtil;
import com.dalrovel.common.util.Logger;
import com.dalrovel.common.view.TabSelectionListener;
import com.dalrovel.common.view.TabStrip;

public final class ProfileDialogView extends BaseDialogView implements TabSelectionListener {

	public ProfileDialogView(Context context) {
		super(R.layout.profile_dialog_view, context);
		// The tab that onShow opens; setCurrentTab changes it for the next onShow.
		currentTab = 1;
		tabContainer = (LinearLayout) findViewById(R.id.tab_llayout);
		int tabMargin = DisplayUtil.dipToPx(context, 6.0F);
		tabStrip = new TabStrip(new int[] {
			R.string.title_profile_tab1, R.string.title_profile_tab2, R.string.title_profile_tab3
		}, new int[] {
			1, 2, 3
		}, currentTab, tabContainer, this, new int[] {
			R.drawable.bkg_tab_three_selected, R.drawable.bkg_tab_three_notselected
		}, tabMargin);
	}

	/**
	 * Acts only while tab 3 is still selected, since the comments reply can arrive after a switch.
	 * The view is built once from commentList; later calls only clear its reply target.
	 */
	final void showCommentsTab() {
		if (tabStrip.selectedId == 3) {
			if (commentsView == null)
				commentsView = new CommentsView(getContext(), AppBase.commentList,
						AppBase.instance.getPlayerId());
			else
				commentsView.clearReply();
			if (commentsView.getParent() == null) {
				contentLayout.removeAllViews();
				contentLayout.addView(commentsView);
				return;
			}
		}
	}

	/**
	 * Only the stats and skills tabs refresh their name and avatar; the comments tab is left as it
	 * is.
	 */
	public final void refresh() {
		if (tabStrip.selectedId == 1) {
			if (statsView != null)
			 	statsView.refreshNameAndAvatar();
		} else if (tabStrip.selectedId == 2 && skillsView != null)
		    skillsView.refreshNameAndAvatar();
	}

	@Override
	public final void onItemSelected(int tabId, boolean refreshOnly) {
		// With refreshOnly true, the tab is selected and handled whatever select returns;
		// otherwise select must succeed, or an error is logged.
		if (refreshOnly || tabStrip.select(tabId)) {
			if (refreshOnly)
				tabStrip.select(tabId);
			switch (tabId) {
			case 1:
				// Each case checks the selection again, so nothing is shown if select did not land
				// on this tab.
				if (tabStrip.selectedId == 1) {
					if (statsView == null) {
						// statsView is assigned before the record request is sent, so
						// ProfileRecordCallback finds it set when the reply arrives.
						statsView = new StatsView(getContext());
						GameApi.getInstance().getRecord(
								new ProfileRecordCallback(this,
										getContext()));
					} else {
						statsView.refresh();
					}
					if (statsView.getParent() == null) {
						contentLayout.removeAllViews();
						contentLayout.addView(statsView);
						return;
					}
				}
				return;
			case 2:
				if (tabStrip.selectedId == 2) {
					if (skillsView == null) {
						skillsView = new SkillsView(getContext());
					} else {
						skillsView.refresh();
					}
					skillsView.scrollToTop();
					if (skillsView.getParent() == null) {
						contentLayout.removeAllViews();
						contentLayout.addView(skillsView);
						return;
					}
				}
				return;
			case 3:
				// Comments are held in AppBase.commentList, so they are requested only while it is
				// null. Loading shows until the callback.
				if (AppBase.commentList == null) {
					showLoading();
					GameApi.getInstance().getCommentList(
							new ProfileCommentsCallback(this,
									getContext()));
				} else {
					showCommentsTab();
				}
				return;
			}
		} else {
			Logger.error(TAG, " changeContentByTabId error " + tabId + " " + refreshOnly);
		}
	}

	public final void replyTo(ItemInfo item) {
		if (commentsView != null)
			commentsView.setReplyTo(item);
	}

	@Override
	public final void onShow() {
		onItemSelected(currentTab, true);
	}

	@Override
	public final void onClose() {
		MainActivity.instance.profileDialogView = null;
		MainActivity.instance.refreshStatus();
		// Points are sent only if at least one of the five counts is positive, and the call takes
		// them in the order maxHp, attack, defense, stamina, maxEnergy.
		if (skillsView != null
				&& (skillsView.maxHpPoints > 0 || skillsView.attackPoints > 0
						|| skillsView.defensePoints > 0
						|| skillsView.maxEnergyPoints > 0 || skillsView.staminaPoints > 0))
			GameApi.getInstance().allotPlayer(
					new PlayerExtCallback(this, getContext()),
					skillsView.maxHpPoints,
					skillsView.attackPoints, skillsView.defensePoints,
					skillsView.staminaPoints, skillsView.maxEnergyPoints);
		MainActivity.instance.currentView = null;
	}

	public final void setCurrentTab(int tabId) {
		currentTab = tabId;
	}

	public final void showOverlay() {
		// Blocks closing until ProfileGuideCloseCallback runs.
		canClose = false;
		MainActivity.instance.showAt(closeButton, 0, 0, new ProfileGuideCloseCallback(this));
	}

	LinearLayout tabContainer;
	int currentTab;
	StatsView statsView;
	SkillsView skillsView;
	CommentsView commentsView;
	TabStrip tabStrip;
	public static String TAG = "ProfileDialogView";
}
