/*
 * Notifies the tab's listener with autoCall false, and only when the tab is unselected and has a
 * listener.
 */
package com.dalrovel.common.view;

import android.view.View;

final class TabClickListener extends ClickHandler {
	
	final TabButton tab;

	TabClickListener(TabButton tab) {
		this.tab = tab;
	}

	@Override
	public final void click(View v) {
		if (!tab.selected && tab.listener != null) {
			clickable = true;
			tab.listener.onItemSelected(tab.getId(), false);
		} else {
			clickable = false;
		}
	}
}
