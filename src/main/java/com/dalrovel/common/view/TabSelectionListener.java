package com.dalrovel.common.view;

/**
 * tabId is the view id given to the TabButton.
 */
public interface TabSelectionListener {
	/**
	 * Called when a tab is selected.
	 * 
	 * @param tabId
	 *            the id of the selected tab
	 * @param autoCall
	 *            false when triggered by a click on the tab
	 */
	public void onItemSelected(int tabId, boolean autoCall);
}
