/*
 * Callback pair that a ConfirmDialogView calls when the user confirms or cancels.
 */
package com.misaza.modernwar.view;

public interface ConfirmListener {

	/**
	 * 点击确定
	 */
	void onConfirm();

	/**
	 * 取消按钮
	 */
	void onCancel();
}
