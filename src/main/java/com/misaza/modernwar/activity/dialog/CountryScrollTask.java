/*
 * Scrolls the country chooser's flag strip to a horizontal offset of 40 dp, converted to pixels
 * for the current screen density.
 */
package com.misaza.modernwar.activity.dialog;

import com.dalrovel.common.util.DisplayUtil;

final class CountryScrollTask implements Runnable{
	final ChooseCountryDialogActivity activity;
	CountryScrollTask(ChooseCountryDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.flagScroll
				.scrollTo(
						DisplayUtil.dipToPx(activity, 40.0F), 0);
	}
}
