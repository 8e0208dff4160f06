/*
 * Builds tab buttons from parallel arrays of title resources and ids and tracks the selected id.
 * select moves the highlight from the current tab to another.
 */
package com.dalrovel.common.view;

import android.widget.LinearLayout;

import java.util.HashMap;

/**B类型tab活动的通用类*/
public final class TabStrip {

	public HashMap buttons;
	public int selectedId;

	/**
	 * buttonDefIds must be at least as long as buttonTextDefIds; selectedAndNormalBackground holds
	 * the selected resource first, then the normal one.
	 */
	public TabStrip(int[] buttonTextDefIds, int[] buttonDefIds,
			int defaultSelectedTabId, LinearLayout container,
			TabSelectionListener listener, int[] selectedAndNormalBackground,
			int leftMargin) {
		buttons = new HashMap();
		selectedId = defaultSelectedTabId;
		for (int index = 0; index < buttonTextDefIds.length; index++) {
			TabButton button = new TabButton(container.getContext(),
					buttonTextDefIds[index], buttonDefIds[index],
					defaultSelectedTabId == buttonDefIds[index],
					selectedAndNormalBackground[0],
					selectedAndNormalBackground[1]);

			button.setListener(listener);
			if (index == 0) {
				container.addView(button);
			} else {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params.leftMargin = leftMargin;
				container.addView(button, params);
			}

			buttons.put(buttonDefIds[index], button);
		}
	}

	/**
	 * Returns false with no change when id is already selected. An id without a button still
	 * becomes selectedId; select(5) with no tab 5 clears the current tab.
	 */
	public final boolean select(int id) {
		if (selectedId == id) {
			return false;
		}

		TabButton button = (TabButton) buttons.get(id);
		if (button != null) {
			button.updateState(true);
		}

		button = (TabButton) buttons.get(selectedId);
		if (button != null) {
			button.updateState(false);
		}
		selectedId = id;
		return true;
	}
}
