/*
 * Lays out three CommandoItemView cells side by side and binds them to one page of the slot list,
 * hiding the whole row when the page is empty. initItems creates the cells once. bindItems runs
 * from the constructor and from setPage and reuses those cells for each page's slots.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.model.CommandoSlot;
import com.dalrovel.common.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal row of three slot cells showing page `page` of AppBase.commandoInfo.commandoSlots.
 */
public final class ItemRowView extends LinearLayout {
	public ItemRowView(Context context, int page) {
		super(context);
		this.page = page;
		initItems();
		bindItems();
	}
	
	private void initItems() {
		// 10 dp sits between cells; the first cell gets no left margin.
		int gap = DisplayUtil.dipToPx(getContext(), 10.0F);
		items = new CommandoItemView[3];
		for (int i = 0; i < items.length; i++) {
			CommandoItemView commandoItemView = new CommandoItemView(getContext());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			if (i > 0) {
				params.leftMargin = gap;
			}

			addView(commandoItemView, params);
			items[i] = commandoItemView;
		}
	}

	private void bindItems() {
		// AppBase.commandoInfo must already be loaded; a null slot list hides the row.
		ArrayList slots = AppBase.commandoInfo.commandoSlots;
		List slotDataList = null;

		if (slots != null) {
			// Page n covers indices 3n to 3n+2. For example, page 2 with 7 slots gives subList(6,
			// 7), which holds one item, and page 3 gives an empty list.
			int fromIndex = page * 3;
			int toIndex = (page + 1) * 3;

			if (slots.size() < toIndex) {
				// Math.min keeps fromIndex in range when the page starts past the end, which
				// yields an empty list.
				slotDataList = slots.subList(Math.min(fromIndex, slots.size()), slots.size());
			} else {
				slotDataList = slots.subList(fromIndex, toIndex);
			}
		}

		if (slotDataList == null || slotDataList.size() == 0) {
			setVisibility(View.GONE);
		} else {
			setVisibility(View.VISIBLE);
			int count = slotDataList.size();
			for (int i = 0; i < count && i < 3; i++) {
				items[i].setVisibility(View.VISIBLE);
				items[i].bindItem((CommandoSlot) slotDataList.get(i));
			}
			if (count < 3) {
				// INVISIBLE 隐藏 占位
				while (count < 3) {
					// Example: with one slot, cells 1 and 2 are hidden, so a reused row no longer
					// shows the cells bound for the previous page.
					items[count].setVisibility(View.INVISIBLE);
					count++;
				}
			}
		}
	}

	public final void setPage(int page) {
		this.page = page;
		bindItems();
	}

	CommandoItemView[] items;

	int page;
}
