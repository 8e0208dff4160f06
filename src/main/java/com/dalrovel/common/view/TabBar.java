/*
 * Builds a row of tab buttons from MissionGroup objects, each group's name as the label and its id
 * as the view id and map key. populate clears the container and marks the button whose id equals
 * selectedId.
 */
package com.dalrovel.common.view;

import android.widget.LinearLayout;

import com.misaza.modernwar.model.MissionGroup;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 通用的TAB view，按钮由代码生成
 *
 */
public final class TabBar{
	
	LinearLayout container;
	TabSelectionListener listener;
	int[] backgrounds;
	int margin;
	public int selectedId;
	public HashMap buttons;
	public ArrayList items;

	public TabBar(LinearLayout container, TabSelectionListener listener, int[] backgrounds, int margin) {
		this.buttons = new HashMap();
		this.selectedId = 0;
		this.container = container;
		this.listener = listener;
		this.backgrounds = backgrounds;
		this.margin = margin;
	}

	/**
	 * When selectedId is 0 the list must not be empty, because the first group's id becomes the
	 * selection.
	 */
	public final void populate(ArrayList items, int selectedId) {
		this.items = items;
		this.selectedId = selectedId;
		container.removeAllViews();
		if (this.selectedId == 0) {
			this.selectedId = ((MissionGroup) (this.items.get(0))).id;
		}
		for (int index = 0; index < this.items.size(); index++) {
			MissionGroup item = (MissionGroup) this.items.get(index);
			TabButton button = new TabButton(container.getContext(), item.name,
					item.id, this.selectedId == item.id, backgrounds[0], backgrounds[1]);
			button.setListener(this.listener);
			// The first button gets default layout params and each later one a left margin, so a
			// margin of 8 with three tabs leaves two 8-pixel gaps.
			if (index == 0) {
				container.addView(button);
			} else {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				params.leftMargin = margin;
				container.addView(button, params);
			}
			buttons.put(item.id, button);
		}
	}
}
