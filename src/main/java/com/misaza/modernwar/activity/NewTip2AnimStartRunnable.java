/*
 * Starts the activity's stored newTip2Anim when run; that field must be assigned before this runs.
 */
package com.misaza.modernwar.activity;

/**
 * 开始tip2动画
 */
final class NewTip2AnimStartRunnable implements Runnable {
    final MainActivity activity;

    NewTip2AnimStartRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.newTip2Anim.start();
    }
}
