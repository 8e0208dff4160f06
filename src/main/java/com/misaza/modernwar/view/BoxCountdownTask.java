/*
 * Ticks on a java.util.Timer thread: it lowers the shown profile's boxCountdown by one until it
 * reaches 0, then posts a redraw to the app handler. At 0 it keeps posting each tick, and below 0
 * it does nothing.
 */
package com.misaza.modernwar.view;

import com.misaza.modernwar.app.AppBase;

import java.util.TimerTask;

final class BoxCountdownTask extends TimerTask {

    final ProfileOtherStatsView profileView;

    BoxCountdownTask(ProfileOtherStatsView view) {
        profileView = view;
    }

    @Override
    public final void run() {
        if (profileView.profile.boxCountdown >= 0) {
            if (profileView.profile.boxCountdown > 0) {
                profileView.profile.boxCountdown--;
            }
            AppBase.instance.handler.post(new BoxCountdownRunnable(this));
        }
    }
}
