/*
 * Implements the Tapjoy listener interface: the overload taking an offer posts a
 * TapjoyOfferRunnable to the main activity's handler, and the overload taking a string only logs
 * it.
 */
package com.misaza.modernwar.activity;

import com.dalrovel.common.util.Logger;

final class TapjoyListener implements com.tapjoy.n {
    final MainActivity activity;

    TapjoyListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(com.tapjoy.o offer) {
        this.activity.handler.post(new TapjoyOfferRunnable(this.activity, offer));
    }

    @Override
    public final void a(String error) {
        Logger.debug(MainActivity.TAG, " getFeaturedAppResponseFailed" + error);
    }
}
