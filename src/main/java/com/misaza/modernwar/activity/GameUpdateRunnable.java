package com.misaza.modernwar.activity;

/**
 * Runnable that asks the main activity to refresh its resource bars.
 */
final class GameUpdateRunnable implements Runnable {
	final MainActivity activity;
    /**
     * Constructor that takes in our parent Activity instance.
     */
    GameUpdateRunnable(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.refreshResourceBars();
    }
}
