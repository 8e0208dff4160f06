/*
 * Callback with a single onClose() notification; it is the type of BaseDialogView's public
 * listener field.
 */
package com.misaza.modernwar.view;

public interface DialogCloseListener {
	public void onClose();
}
