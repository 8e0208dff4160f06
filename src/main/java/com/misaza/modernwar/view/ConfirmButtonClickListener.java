/*
 * Handles clicks on both buttons of a ConfirmDialogView: the yes button confirms, any other view
 * id counts as cancel, and the dialog is then removed from its parent.
 */
package com.misaza.modernwar.view;

import android.view.View;

import com.misaza.modernwar.R;
import com.dalrovel.common.util.ViewUtils;
import com.dalrovel.common.view.ClickHandler;

/**
 * 确定，取消按钮监听事件
 * 
 */
final class ConfirmButtonClickListener extends ClickHandler {
	public ConfirmButtonClickListener(ConfirmDialogView view) {
		this.owner = view;
	}

	final ConfirmDialogView owner;

	@Override
	public void click(View v) {
		// With no listener set, the click still dismisses the dialog.
		if (owner.listener != null) {
			if (v.getId() == R.id.yes_btn) {
				owner.listener.onConfirm();
			} else {
				owner.listener.onCancel();
			}
		}
		ViewUtils.removeFromParent(owner);
	}
}
