package com.misaza.modernwar.view;

import android.view.View;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.GameApi;
import com.dalrovel.common.view.ClickHandler;

/**
 * 银行管理界面点击按钮
 * 
 */
final class FillClickListener extends ClickHandler {

	final FillDialog owner;

	FillClickListener(FillDialog dialog) {
		owner = dialog;
	}

	@Override
	public void click(View v) {
		// The loading indicator shown here is hidden by FillResponseCallback.onSuccess, which runs
		// for every response code.
		MainActivity.instance.showLoading();
		// owner.fillType picks what is filled; the reply handler reads the same field to decide
		// whether to update bank cash.
		GameApi.getInstance().fillFullProperty(new FillResponseCallback(this, owner.getContext()), owner.fillType);
	}

}
