package com.misaza.modernwar.activity;

import com.misaza.modernwar.app.AppBase;
import com.dalrovel.common.view.TapjoyAdView;

/**
 * 显示免费 offer
 */
final class TapjoyOfferRunnable implements Runnable {
    /**
     * Shows a featured offer, unless tickCount is more than two request intervals in.
     */
    final MainActivity activity;
    com.tapjoy.o offer;

    public TapjoyOfferRunnable(MainActivity activity,
                               com.tapjoy.o offer) {
        this.activity = activity;
        this.offer = offer;
    }

    @Override
    public final void run() {
        // Integer division: with requestInterval 10, a tickCount of 30 gives 3, which takes the first
        // branch, while 29 gives 2, which shows the dialog.
        if (this.activity.tickCount / AppBase.gameSettings.requestInterval > 2) {
            com.tapjoy.d.a();
            com.tapjoy.d.c();
        } else {
            new TapjoyAdView(this.activity, this.offer);
        }
    }
}
