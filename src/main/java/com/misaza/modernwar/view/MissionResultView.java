/*
 * Shows the outcome of a mission run: title, cash and exp gained, energy used, progress, rank and
 * any items looted or lost. The two constructors pick between two layouts, and only a layout with
 * a do-again button gets a click listener. showResult stores the mission and reward, fills the
 * views and adds the dialog to the window. When a pending level-up exists, it is applied and a
 * LevelUpView is created, and closing that view removes this dialog.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.graphics.Color;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.model.BattleReward;
import com.misaza.modernwar.model.DropItem;
import com.misaza.modernwar.model.MissionTab;
import com.misaza.modernwar.resource.UnitCache;
import com.dalrovel.common.util.DisplayUtil;
import com.dalrovel.common.util.ViewUtils;

import java.util.HashMap;

public class MissionResultView extends BaseDialogView {
	MissionTab mission;
	/**
	 * Set by showResult; refreshViews reads both this field and mission, so it must not run before
	 * showResult.
	 */
	BattleReward reward;
	TextView titleView;
	TextView cashCountView;
	TextView expCountView;
	TextView energyCountView;
	ProgressBar progressBar;
	TextView rankView;
	TextView percentView;
	Button doAgainButton;
	TextView lootLabel1;
	LinearLayout lootLayout1;
	TextView lootLabel2;
	LinearLayout lootLayout2;
	int itemMargin;
	LinearLayout.LayoutParams itemLayoutParams;
	/**
	 * Item views keyed by Integer index and reused across refreshes. Loot uses indexes from 0, and
	 * losses continue after the loot count.
	 */
	HashMap itemViews;

	public MissionResultView(Context context) {
		super(R.layout.mission_mastered_view, context);
		itemMargin = 0;
		initViews();
	}

	/**
	 * The flag is not read; the extra parameter only selects the do-again layout.
	 */
	public MissionResultView(Context context, byte flag) {
		super(R.layout.mission_do_again_view, context);
		itemMargin = 0;
		initViews();
	}

	private void initViews() {
		doAgainButton = (Button)findViewById(R.id.do_again_btn);
		titleView = (TextView)findViewById(R.id.mission_title);
		cashCountView = (TextView)findViewById(R.id.cash_count);
		expCountView = (TextView)findViewById(R.id.exp_count);
		energyCountView = (TextView)findViewById(R.id.used_energy_count);
		progressBar = (ProgressBar)findViewById(R.id.mission_progress_pbar);
		rankView = (TextView)findViewById(R.id.rank_count);
		percentView = (TextView)findViewById(R.id.progress_percent);
		lootLabel1 = (TextView)findViewById(R.id.you_loot_or_loss_lable1);
		lootLayout1 = (LinearLayout)findViewById(R.id.you_loot_or_loss_llayout1);
		lootLabel2 = (TextView)findViewById(R.id.you_loot_or_loss_lable2);
		lootLayout2 = (LinearLayout)findViewById(R.id.you_loot_or_loss_llayout2);
		// findViewById returns null when the layout has no such button, so the listener is
		// attached only where the button exists.
		if (doAgainButton != null)
			doAgainButton.setOnClickListener(new DoAgainClickListener(this));
		itemViews = new HashMap();
		itemMargin = DisplayUtil.dipToPx(getContext(), 8F);
		itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		itemLayoutParams.leftMargin = itemMargin;
	}

	public void refreshViews() {
		titleView.setText(mission.title);
		cashCountView.setText("+" + reward.cash);
		expCountView.setText("+" + reward.exp);
		energyCountView.setText("x" + mission.energy);
		progressBar.setProgress(mission.progress);
		rankView.setText(getContext().getString(R.string.mission_rank_lable, mission.rank));
		percentView.setText(mission.progress + "%");
		// Both rows are emptied first because a reused item view may still sit in either row, and
		// adding a view that already has a parent throws.
		lootLayout1.removeAllViews();
		lootLayout2.removeAllViews();
		// With neither loot nor losses, both rows are hidden but keep their space, since INVISIBLE
		// is used rather than GONE.
		if ((reward.lootItems == null || reward.lootItems.size() == 0) 
				&& (reward.lostItems == null || reward.lostItems.size() == 0)) {
			lootLabel1.setVisibility(INVISIBLE);
			lootLayout1.setVisibility(INVISIBLE);
			lootLabel2.setVisibility(INVISIBLE);
			lootLayout2.setVisibility(INVISIBLE);
		} else if (reward.lootItems != null && reward.lootItems.size() > 0 && reward.lostItems != null && reward.lostItems.size() > 0) {
			lootLabel1.setVisibility(VISIBLE);
			lootLabel1.setText(R.string.mission_do_you_looted);
			lootLabel1.setTextColor(Color.parseColor("#8cac35"));
			lootLayout1.setVisibility(VISIBLE);
			int itemCount = reward.lootItems.size();
			for (int i = 0; i < itemCount; i++) {
				DropItem di = (DropItem)reward.lootItems.get(i);
				MissionRequiredItemView item = (MissionRequiredItemView)itemViews.get(i);
				if (item == null)
					item = new MissionRequiredItemView(getContext());
				item.setIconAndCount(di.iconRes, di.count);
				if (i == 0)
					lootLayout1.addView(item);
				else
					lootLayout1.addView(item, itemLayoutParams);
				itemViews.put(i, item);
			}

			lootLabel2.setVisibility(VISIBLE);
			lootLabel2.setText(R.string.mission_do_you_loss);
			lootLabel2.setTextColor(Color.parseColor("#ff0000"));
			lootLayout2.setVisibility(VISIBLE);
			for (int i = 0; i < reward.lostItems.size(); i++) {
				DropItem di = (DropItem)reward.lostItems.get(i);
				// Loss views are keyed after the loot views. With 2 loot items the first loss uses
				// index 2, so no view is placed in both rows.
				MissionRequiredItemView item = (MissionRequiredItemView)itemViews.get(i + itemCount);
				if (item == null)
					item = new MissionRequiredItemView(getContext());
				item.setIconAndCount(di.iconRes, di.count);
				if (i == 0)
					lootLayout2.addView(item);
				else
					lootLayout2.addView(item, itemLayoutParams);
				itemViews.put(i + itemCount, item);
			}

		} else if (reward.lootItems != null && reward.lootItems.size() > 0) {
			lootLabel1.setVisibility(VISIBLE);
			lootLabel1.setText(R.string.mission_do_you_looted);
			lootLabel1.setTextColor(Color.parseColor("#8cac35"));
			lootLayout1.setVisibility(VISIBLE);
			int itemCount = reward.lootItems.size();
			for (int i = 0; i < itemCount; i++) {
				DropItem di = (DropItem)reward.lootItems.get(i);
				MissionRequiredItemView item = (MissionRequiredItemView)itemViews.get(i);
				if (item == null)
					item = new MissionRequiredItemView(getContext());
				item.setIconAndCount(di.iconRes, di.count);
				if (i == 0)
					lootLayout1.addView(item);
				else
					lootLayout1.addView(item, itemLayoutParams);
				itemViews.put(i, item);
			}

			lootLabel2.setVisibility(INVISIBLE);
			lootLayout2.setVisibility(INVISIBLE);
		} else if (reward.lostItems != null && reward.lostItems.size() > 0) {
			lootLabel1.setVisibility(VISIBLE);
			lootLabel1.setText(R.string.mission_do_you_loss);
			lootLabel1.setTextColor(Color.parseColor("#ff0000"));
			lootLayout1.setVisibility(VISIBLE);
			int itemCount = reward.lostItems.size();
			for (int i = 0; i < itemCount; i++) {
				DropItem di = (DropItem)reward.lostItems.get(i);
				MissionRequiredItemView item = (MissionRequiredItemView)itemViews.get(i);
				if (item == null)
					item = new MissionRequiredItemView(getContext());
				item.setIconAndCount(di.iconRes, di.count);
				if (i == 0)
					lootLayout1.addView(item);
				else
					lootLayout1.addView(item, itemLayoutParams);
				itemViews.put(i, item);
			}

			lootLabel2.setVisibility(INVISIBLE);
			lootLayout2.setVisibility(INVISIBLE);
		} else {
			lootLabel1.setVisibility(INVISIBLE);
			lootLabel2.setVisibility(INVISIBLE);
			lootLayout1.setVisibility(INVISIBLE);
			lootLayout2.setVisibility(INVISIBLE);
		}
		// A pending level above the current one is applied here. The level and level exp are
		// copied from the pending values, and the unit cache is reset before the level-up view is
		// created.
		if (AppBase.profile.pendingLevel > AppBase.profile.level) {
			AppBase.profile.level = AppBase.profile.pendingLevel;
			AppBase.profile.levelExp = AppBase.profile.pendingLevelExp;
			UnitCache.reset();
			// The level-up view gets a ResultDismissCallback, which removes this dialog and
			// refreshes the mission dialog when it closes.
			new LevelUpView(getContext(), AppBase.profile.pendingLevel, new ResultDismissCallback(this));
		}
		// The level bar is refreshed on every call, whether or not a level-up happened.
		MainActivity.instance.refreshLevelBar();
	}

	public final void showResult(MissionTab mission, BattleReward reward) {
		this.mission = mission;
		this.reward = reward;
		refreshViews();
		ViewUtils.addToWindow(this);
	}

	@Override
	public void onClose() {

	}
}
