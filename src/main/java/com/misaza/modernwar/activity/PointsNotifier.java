/*
 * Receives the offer-wall point balance and spends all of it at once, passing the amount to
 * PointsSpendCallback, which credits gold through the game server.
 */
package com.misaza.modernwar.activity;

import com.waps.AppConnect;
import com.waps.UpdatePointsNotifier;

final class PointsNotifier implements UpdatePointsNotifier {
    final MainActivity activity;

    PointsNotifier(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void getUpdatePoints(String currencyName, int pointTotal) {
        // A total of zero or less spends nothing, and a failed balance read is dropped.
        if (pointTotal > 0)
            AppConnect.getInstance(this.activity).spendPoints(pointTotal, new PointsSpendCallback(this, pointTotal));
    }

    @Override
    public final void getUpdatePointsFailed(String error) {
    }
}
