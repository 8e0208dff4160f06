/*
 * Runnable whose run body is empty, so executing or posting it changes nothing.
 */
package com.misaza.modernwar.activity;

/**
 * 空方法
 */
final class EmptyMainRunnable implements Runnable {
    final MainActivity activity;

    EmptyMainRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
    }
}
