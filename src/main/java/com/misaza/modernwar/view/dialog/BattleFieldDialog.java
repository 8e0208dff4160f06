/*
 * Shows the battlefield list as fixed-size cards placed side by side by left margin inside a
 * RelativeLayout that scrolls horizontally. onShow draws cached data at once and, in both cases,
 * asks the server for a fresh duel list through DuelListCallback, which stores the list and calls
 * refreshItems again. Each refresh rebuilds the container and reuses any card whose battle id was
 * seen before. Any other card gets new layout params. An empty or missing list shows the
 * server-error message.
 */
package com.misaza.modernwar.view.dialog;

import android.content.Context;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.GameApi;
import com.misaza.modernwar.model.Battlefield;
import com.misaza.modernwar.view.BattlefieldItemView;

import java.util.HashMap;

/**
 * Horizontal strip with one card per entry of AppBase.battlefieldList. Card views are cached by battle
 * id and reused across refreshes.
 */
public final class BattleFieldDialog extends BaseDialogView {
	/**
	 * Number of battles drawn by the last refresh with data.
	 */
	int count;
	HorizontalScrollView itemScrollView = ((HorizontalScrollView) this
			.findViewById(R.id.itemlist_scroll_view));
	ImageView questionImage = ((ImageView) this.findViewById(R.id.question_img));
	/**
	 * Maps battle id to its card view; entries are added or overwritten and never removed, so a
	 * card for a battle that drops out of the list stays in the map.
	 */
	HashMap cardViews = new HashMap();
	RelativeLayout itemContainer = new RelativeLayout(this.getContext());
	/**
	 * Item sizes below are in dp and multiplied by this scale; a non-positive value is treated as
	 * 1 in the constructor.
	 */
	protected float density = this.getResources().getDisplayMetrics().density;
	int itemHeight;
	int itemWidth;
	int itemSpacing;

	public BattleFieldDialog(Context context) {
		super(R.layout.battle_field_dialog_view, context);
		if (this.density <= 0f) {
			this.density = 1f;
		}

		// Card size 101×228 dp with an 8 dp gap, so cards start every 109 dp.
		this.itemHeight = 228;
		this.itemWidth = 101;
		this.itemSpacing = 8;

		this.itemScrollView.addView(this.itemContainer);
		this.questionImage.setOnClickListener(new BattleFieldHelpListener(this));
	}

	private void loadDuelList(int mode) {
		GameApi.getInstance().getDuelList(
				new DuelListCallback(this, this.getContext(), mode));
	}

	@Override
	public final void refresh() {
		refreshItems();
	}

	public final void refreshItems() {
		if (AppBase.battlefieldList != null && AppBase.battlefieldList.size() != 0) {
			this.count = AppBase.battlefieldList.size();
			this.itemContainer
					.setMinimumHeight(((int) (this.itemHeight * this.density)));
			// The minimum width equals the left edge of the last card. For example, with 3 battles
			// at density 2 it is (3-1)×2×109 = 436 px.
			this.itemContainer
					.setMinimumWidth(((int) ((this.count - 1) * (this.density * (this.itemWidth + this.itemSpacing)))));
			// Cards are detached and re-added in list order on each refresh, so reordering the
			// list only changes margins.
			this.itemContainer.removeAllViews();
			int index = 0;
			while (index < this.count) {
				BattlefieldItemView itemView;
				Battlefield battle = (Battlefield) AppBase.battlefieldList.get(index);
				itemView = (BattlefieldItemView) this.cardViews.get(battle.id);
				if (itemView == null) {
					itemView = new BattlefieldItemView(this.getContext(), battle);
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
							((int) (this.itemWidth * this.density)),
							((int) (this.itemHeight * this.density)));
					// The left margin is index × density × 109. For index 2 at density 1.5 that
					// gives 327 px.
					params.leftMargin = ((int) (index * (this.density * (this.itemWidth + this.itemSpacing))));
					itemView.setLayoutParams(params);
				} else {
					itemView.setBattle(battle);
					((RelativeLayout.LayoutParams) itemView.getLayoutParams()).leftMargin = ((int) (index * (this.density * (this.itemWidth + this.itemSpacing))));
				}

				this.itemContainer.addView(itemView);
				this.cardViews.put(battle.id, itemView);
				++index;
			}

			if (this.itemScrollView.getParent() == null) {
				this.contentLayout.removeAllViews();
				this.contentLayout.addView(this.itemScrollView);
			}

			// Posted so the scroll returns to the start after the new cards have been laid out.
			this.itemScrollView.post(new ScrollResetRunnable(this));
		} else {
			this.showMessage(R.string.common_server_error);
		}
	}

	@Override
	public final void onShow() {
		// Cached data is drawn immediately and the list request uses mode 9. With no cache, the
		// spinner shows and the request uses mode 1. Both requests end in refreshItems.
		if (AppBase.battlefieldList != null && AppBase.battlefieldList.size() != 0) {
			this.refreshItems();
			this.loadDuelList(9);
		} else {
			this.showLoading();
			this.loadDuelList(1);
		}
	}

	@Override
	public final void onClose() {
		// Clears MainActivity's current-view reference and refreshes its status display.
		MainActivity.instance.currentView = null;
		MainActivity.instance.refreshStatus();
	}
}
