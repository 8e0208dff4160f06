/*
 * Starts the main screen's rate animation only when it exists and is not already running;
 * otherwise does nothing.
 */
package com.misaza.modernwar.activity;

final class RateAnimStartRunnable implements Runnable {
    final MainActivity activity;

    RateAnimStartRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.mainRateAnim != null && !activity.mainRateAnim.isRunning())
            activity.mainRateAnim.start();
    }
}
