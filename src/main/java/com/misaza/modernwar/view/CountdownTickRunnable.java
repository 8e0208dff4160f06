package com.misaza.modernwar.view;

/**
 * Main-thread half of a countdown tick; it redraws the box timer.
 */
final class CountdownTickRunnable implements Runnable {

    final CountdownTickTask task;

    CountdownTickRunnable(CountdownTickTask task_) {
        task = task_;
    }

    @Override
    public final void run() {
        task.profileView.refreshTreasureCountdown();
    }
}
