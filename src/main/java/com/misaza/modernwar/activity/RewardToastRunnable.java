/*
 * Run on the main activity's handler after a points reward succeeds: it toasts the amount received
 * and writes the already updated profile gold into the gold label. The activity is reached through
 * three parent links.
 */
package com.misaza.modernwar.activity;

import com.misaza.modernwar.app.AppBase;
import com.dalrovel.common.util.ViewUtils;

/**
 * 显示奖励
 */
final class RewardToastRunnable implements Runnable {
    final PointsRewardRequest parent;
    private final int points;

    RewardToastRunnable(PointsRewardRequest parent, int points) {
        this.parent = parent;
        this.points = points;
    }

    @Override
    public final void run() {
        ViewUtils.showToast("你免费得到" + this.points + "金块",
                this.parent.parent.parent.activity);
        this.parent.parent.parent.activity.goldCount.setText(AppBase.profile.gold + "");
    }
}
