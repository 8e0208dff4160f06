/*
 * Sends a use request for the dialog's arsenal item and shows loading first. When the item's count
 * is zero, the click does nothing at all.
 */
package com.misaza.modernwar.view;

import android.view.View;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.GameApi;
import com.dalrovel.common.view.ClickHandler;

final class ArsenalPropsUseClickListener extends ClickHandler {
	final ArsenalPropsUseView view;

	ArsenalPropsUseClickListener(ArsenalPropsUseView view) {
		this.view = view;
	}

	@Override
	public void click(View v) {
		if (view.item.count != 0) {
			MainActivity.instance.showLoading();
			GameApi.getInstance().useProps(new ItemUseCallback(this, this.view.getContext()), this.view.item.id);
		}
	}
}
