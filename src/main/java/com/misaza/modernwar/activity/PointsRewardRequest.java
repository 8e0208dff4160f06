/*
 * Server request of type 9 that reports spent offer points; on success it adds the same number to
 * the local gold and posts a toast to the main activity's handler.
 */
package com.misaza.modernwar.activity;

import android.content.Context;

import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.ContextRequestDelegate;

/**
 * 积分兑换成功后增加金块
 */
final class PointsRewardRequest extends ContextRequestDelegate {
    final PointsSpendCallback parent;
    private final int points;

    PointsRewardRequest(PointsSpendCallback parent, Context context, int points) {
        super(context, 9);
        this.parent = parent;
        this.points = points;
    }

    @Override
    public final void onSuccess() {
        AppBase.profile.gold += this.points;
        // The toast and the gold label update are posted to the main activity's handler, so that
        // view work runs on the handler's thread.
        this.parent.parent.activity.handler.post(new RewardToastRunnable(this, this.points));
    }
}
