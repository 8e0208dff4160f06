/*
 * Opens the gold purchase dialog through the owning view's activity, then removes the GoldLessView
 * from its parent.
 */
package com.misaza.modernwar.view;

import android.view.View;

import com.misaza.modernwar.activity.BaseActivity;
import com.dalrovel.common.util.ViewUtils;
import com.dalrovel.common.view.ClickHandler;

final class GoldLessGetMoreClickListener extends ClickHandler {
	final GoldLessView owner;

	GoldLessGetMoreClickListener(GoldLessView goldLessView) {
		owner = goldLessView;
	}

	@Override
	public void click(View v) {
		BaseActivity activity = (BaseActivity) owner.getContext();
		activity.showGoldsDialog();
		ViewUtils.removeFromParent(owner);
	}
}
