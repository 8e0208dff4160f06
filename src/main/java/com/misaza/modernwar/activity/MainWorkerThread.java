package com.misaza.modernwar.activity;

/**
 * 后台线程
 */
final class MainWorkerThread extends Thread {
    /**
     * Runs initPaypal off the UI thread; that method must not touch views.
     */
    final MainActivity activity;

    MainWorkerThread(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity.initPaypal(this.activity);
    }
}
