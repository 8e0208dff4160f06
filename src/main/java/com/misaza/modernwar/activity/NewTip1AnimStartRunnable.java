/*
 * Starts the activity's stored newTip1Anim when run; that field must be assigned before this runs.
 */
package com.misaza.modernwar.activity;

/**
 * 开始tip1动画
 */
final class NewTip1AnimStartRunnable implements Runnable {
    final MainActivity activity;

    NewTip1AnimStartRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.newTip1Anim.start();
    }
}
