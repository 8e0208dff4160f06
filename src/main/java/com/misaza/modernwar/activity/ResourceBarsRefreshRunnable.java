package com.misaza.modernwar.activity;

/**
 * Runnable that asks the main activity to refresh its resource bars.
 */
final class ResourceBarsRefreshRunnable implements Runnable {
	final MainActivity activity;
    /**
     * Constructor that takes in our parent Activity instance.
     */
    ResourceBarsRefreshRunnable(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Each post triggers one refresh; nothing here reschedules it, so the poster sets the
        // rate.
        activity.refreshResourceBars();
    }
}
