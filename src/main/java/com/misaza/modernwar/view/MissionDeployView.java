/*
 * Shows a mission's progress and the equipment it still lacks, with the cash and gold needed for
 * every missing unit, plus a deploy button that buys them all at once. showMission recomputes the
 * costs and the colon-joined id and count strings that DeployClickListener sends. It reuses item
 * views already built, keyed by list position. DeployResponseCallback later reads the same costs
 * to open the mission.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.misaza.modernwar.R;
import com.misaza.modernwar.model.MissionRequirement;
import com.misaza.modernwar.model.MissionTab;
import com.dalrovel.common.util.DisplayUtil;
import com.dalrovel.common.util.FormatUtils;

import java.util.HashMap;

public final class MissionDeployView extends BaseDialogView {
	MissionTab mission;
	int cashCost;
	/**
	 * cashCost and goldCost are sums of shortfall times price for each currency, reset on every
	 * showMission call.
	 */
	int goldCost;
	/**
	 * Ids and counts are kept in the same order, one entry per listed item, joined by ':'.
	 */
	String equipmentIds;
	String equipmentCounts;
	int itemMargin;
	LinearLayout.LayoutParams itemLayoutParams;
	/**
	 * Item views keyed by their Integer position and kept across calls, so a later showMission
	 * reuses the rows.
	 */
	HashMap itemViews;
	TextView titleView;
	ProgressBar progressBar;
	TextView rankView;
	TextView percentView;
	TextView failureTipView;
	LinearLayout equipmentList;
	TextView cashView;
	TextView goldView;
	Button deployButton;
	
	public MissionDeployView(Context context) {
		super(R.layout.mission_deploy_view, context);
		equipmentIds = "";
		equipmentCounts = "";
		itemMargin = 0;
		itemMargin = DisplayUtil.dipToPx(context, 8F);
		itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		itemLayoutParams.leftMargin = itemMargin;
		itemViews = new HashMap();
		titleView = (TextView)findViewById(R.id.mission_title);
		progressBar = (ProgressBar)findViewById(R.id.mission_progress_pbar);
		rankView = (TextView)findViewById(R.id.rank_count);
		percentView = (TextView)findViewById(R.id.progress_percent);
		failureTipView = (TextView)findViewById(R.id.failture_tip);
		equipmentList = (LinearLayout)findViewById(R.id.units_eqp_list_llayout);
		cashView = (TextView)findViewById(R.id.units_cash);
		goldView = (TextView)findViewById(R.id.units_gold);
		deployButton = (Button)findViewById(R.id.deploy_btn);
		deployButton.setOnClickListener(new DeployClickListener(this));
	}

	public final void showMission(MissionTab missionTab) {
		mission = missionTab;
		// Everything is reset so a second call does not add to the values from the previous
		// mission.
		cashCost = 0;
		goldCost = 0;
		equipmentIds = "";
		equipmentCounts = "";
		titleView.setText(mission.title);
		progressBar.setProgress(mission.progress);
		rankView.setText(getContext().getString(R.string.mission_rank_lable, mission.rank));
		percentView.setText(mission.progress + "%");
		equipmentList.removeAllViews();
		int itemCount = 0;
		for (int i = 0; i < mission.requirements.size(); i++) {
			MissionRequirement req = (MissionRequirement)mission.requirements.get(i);
			// Only requirements with type == 1 and a shortfall above zero are listed and
			// priced.
			if (req.type == 1) {
				// For example, 4 required and 1 owned gives a shortfall of 3; at price 50 that
				// adds 150 to the cost.
				int shortfall = req.requiredCount - req.ownedCount;
				if (shortfall > 0) {
					if (req.currencyType == 0) {
						cashCost += shortfall * req.price;
					} else {
						goldCost += shortfall * req.price;
					}
					MissionRequiredItemView item = (MissionRequiredItemView)itemViews.get(itemCount);
					if (item == null) {
						item = new MissionRequiredItemView(getContext());
					}
					item.setIconAndCount(req.iconRes, shortfall);
					itemViews.put(itemCount, item);
					// The first item gets no left margin and no separator. Later ones get the 8 dp
					// margin and a ':' before their id and count, giving strings such as "12:15"
					// and "3:2".
					if (itemCount == 0) {
						equipmentList.addView(item);
					} else {
						equipmentList.addView(item, itemLayoutParams);
						equipmentIds += ":";
						equipmentCounts += ":";
					}
					equipmentIds += req.id;
					equipmentCounts += shortfall;
					itemCount++;
				}
			}
		}

		// Cash is always shown; gold only when above zero.
		cashView.setText(FormatUtils.formatGrouped(cashCost));
		if (goldCost > 0) {
			goldView.setVisibility(VISIBLE);
			goldView.setText(String.valueOf(goldCost));
		} else {
			goldView.setVisibility(GONE);
		}
	}

	@Override
	public final void onClose() {}
}
