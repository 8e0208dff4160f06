/*
 * Ends the VS animation and moves on to the result. If a battle result is present, it shows the
 * PvP result dialog, creating it once and giving the existing one the new result later. Without a
 * result it shows a server error toast and leaves through exitPvp.
 */
package com.misaza.modernwar.activity;

import com.misaza.modernwar.R;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.view.dialog.PvpResultDialog;
import com.dalrovel.common.util.ViewUtils;

/**
 * 停止VS动画并显示对战对话框
 */
final class PvpStartRunnable implements Runnable {
    final PvpActivity activity;

    PvpStartRunnable(PvpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.stopVsAnimation();
        if (AppBase.battleResult != null) {
            if (this.activity.pvpDialog == null)
                this.activity.pvpDialog = new PvpResultDialog(this.activity, AppBase.battleResult);
            else
                this.activity.pvpDialog.setResult(AppBase.battleResult);
            this.activity.pvpDialog.show();
        } else {
            ViewUtils.showToast(R.string.common_server_error, activity);
            this.activity.exitPvp();
        }
    }
}
