/*
 * Dialog button listener that closes its dialog whichever button was pressed, and takes no other
 * action.
 */
package com.misaza.modernwar.activity;

import android.content.DialogInterface;

/**
 * 关闭对话框
 */
final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    DismissDialogClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
