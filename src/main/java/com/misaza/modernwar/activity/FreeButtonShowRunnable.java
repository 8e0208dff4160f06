/*
 * Runnable that has the main activity call showFreeButton on whatever thread runs it.
 */
package com.misaza.modernwar.activity;

final class FreeButtonShowRunnable implements Runnable {
    final MainActivity activity;

    FreeButtonShowRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.showFreeButton();
    }
}
