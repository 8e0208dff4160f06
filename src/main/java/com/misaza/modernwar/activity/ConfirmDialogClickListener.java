package com.misaza.modernwar.activity;

import android.content.DialogInterface;

/**
 * 确认对话框点击
 */
final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Dismisses the dialog, handles the confirm, then clears MainActivity's static instance.
     */
    final MainActivity activity;

    ConfirmDialogClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        MainActivity.quitGame(this.activity);
        // Clearing instance comes after quitGame, so that call can still use it.
        MainActivity.instance = null;
    }
}
