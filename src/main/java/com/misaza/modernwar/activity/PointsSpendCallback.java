/*
 * After offer-wall points are spent, reports the amount to the game server through setWps with a
 * PointsRewardRequest. The amount sent is the one captured at creation, not pointTotal, and
 * failures are dropped.
 */
package com.misaza.modernwar.activity;

import com.misaza.modernwar.app.GameApi;
import com.waps.UpdatePointsNotifier;

final class PointsSpendCallback implements UpdatePointsNotifier {
    final PointsNotifier parent;
    private final int points;

    PointsSpendCallback(PointsNotifier parent, int points) {
        this.parent = parent;
        this.points = points;
    }

    @Override
    public final void getUpdatePoints(String currencyName, int pointTotal) {
        GameApi.getInstance().setWps(new PointsRewardRequest(this, this.parent.activity, this.points), this.points);
    }

    @Override
    public final void getUpdatePointsFailed(String error) {
    }
}
