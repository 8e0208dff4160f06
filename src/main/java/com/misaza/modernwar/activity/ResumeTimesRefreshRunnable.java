/*
 * Runnable that has the main activity call refreshResumeTimes, adding no checks of its own.
 */
package com.misaza.modernwar.activity;

final class ResumeTimesRefreshRunnable implements Runnable {
    final MainActivity activity;

    ResumeTimesRefreshRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.refreshResumeTimes();
    }
}
