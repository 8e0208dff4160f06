/*
 * One cell of the commando grid, showing a slot as a soldier, a locked position to buy, an empty
 * position or a robot timer according to the slot's type 0 to 3. bindItem creates each kind of
 * child view lazily, keeps it for reuse and swaps it into contentLayout. Clicks on that layout go
 * to CommandoItemClickListener, which reads data and calls setContentVisibility.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.misaza.modernwar.R;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.model.CommandoSlot;
import com.misaza.modernwar.resource.ResourceIds;

public final class CommandoItemView extends RelativeLayout {
	/**
	 * The slot last bound; the click listener reads it to decide whether this cell may show its
	 * buttons.
	 */
	CommandoSlot data;

	SoldierItemView soldierView;

	RobotItemView robotView;

	EmptyPosView emptyPosView;

	public BuyPositionItemView buyPositionView;

	FrameLayout contentLayout;

	public CommandoItemView(Context context) {
		super(context);

		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.commando_item_view, this, true);
		contentLayout = (FrameLayout) findViewById(R.id.content_flayout);

		contentLayout.setOnClickListener(new CommandoItemClickListener(this));
	}

	/**
	 * Affects only the soldier's button row, and does nothing until a soldier has been bound at
	 * least once.
	 */
	public final void setContentVisibility(int visibility) {
		if (soldierView != null) {
			soldierView.operBtnLayout.setVisibility(visibility);
		}
	}

	public final void bindItem(CommandoSlot item) {
		data = item;
		// An unknown type stores the slot but leaves the child that is already shown unchanged.
		switch (data.type) {
		case 0:
			if (soldierView == null) {
				soldierView = new SoldierItemView(getContext());
			}
			SoldierItemView soldierItem = soldierView;
			soldierItem.commando = data;
			soldierItem.avatarImg.setImageResource(ResourceIds
					.getAvatar(soldierItem.commando.avatarId));
			soldierItem.levelText.setText(String
					.valueOf(soldierItem.commando.level));
			soldierItem.nationalFlagImg
					.setImageResource(ResourceIds
							.getFlagSmall(soldierItem.commando.nationId));
			soldierItem.levelText.setVisibility(View.VISIBLE);
			soldierItem.nationalFlagImg.setVisibility(View.VISIBLE);
			soldierItem.nameText.setText(soldierItem.commando.name);
			// Buttons start visible only for another player's soldier whose kickable is 1; own
			// soldiers and non-kickable ones hide them.
			if (soldierItem.commando.playerId != AppBase.instance.getPlayerId()) {
				if (soldierItem.commando.kickable == 1) {
					soldierItem.operBtnLayout.setVisibility(View.VISIBLE);
				} else {
					soldierItem.operBtnLayout.setVisibility(View.GONE);
				}
			} else {
				soldierItem.operBtnLayout.setVisibility(View.GONE);
			}
			// A child is re-added only when detached. removeAllViews in another branch clears its
			// parent, while rebinding the same type keeps it in place.
			if (soldierView.getParent() == null) {
				contentLayout.removeAllViews();
				contentLayout.addView(soldierView);
			}
			break;
		case 1:
			if (buyPositionView == null) {
				buyPositionView = new BuyPositionItemView(getContext());
			}
			BuyPositionItemView positionView = buyPositionView;
			positionView.commando = data;
			// Reads the map power and positionPrice, so AppBase.commandoInfo must be loaded for type 1.
			positionView.lockLevelText.setText("LV." + AppBase.commandoInfo.power);
			positionView.buyBtn.setText(String.valueOf(AppBase.commandoInfo.positionPrice));
			if (buyPositionView.getParent() == null) {
				contentLayout.removeAllViews();
				contentLayout.addView(buyPositionView);
			}
			break;
		case 2:
			if (emptyPosView == null) {
				emptyPosView = new EmptyPosView(getContext());
			}
			emptyPosView.item = data;
			if (emptyPosView.getParent() == null) {
				contentLayout.removeAllViews();
				contentLayout.addView(emptyPosView);
			}
			break;
		case 3:
			if (robotView == null) {
				robotView = new RobotItemView(getContext());
			}
			robotView.item = data;
			// The text comes from the slot; CommandoTimerCallback, for example, sets it when an
			// empty position becomes type 3.
			robotView.timeText.setText(robotView.item.timeText);
			if (robotView.getParent() == null) {
				contentLayout.removeAllViews();
				contentLayout.addView(robotView);
			}
			break;
		default:
			break;
		}
	}
}
