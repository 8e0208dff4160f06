/*
 * Redraws the treasure countdown of the task's profile view; BoxCountdownTask posts it to the app
 * handler on each tick.
 */
package com.misaza.modernwar.view;

final class BoxCountdownRunnable implements Runnable {

    final BoxCountdownTask task;

    BoxCountdownRunnable(BoxCountdownTask countdownTask) {
        task = countdownTask;
    }

    @Override
    public final void run() {
        task.profileView.refreshTreasureCountdown();
    }
}
