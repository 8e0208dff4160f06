/*
 * Starts the frame animation set as newTip1Img's background; the background must be an
 * AnimationDrawable or the cast throws at run time.
 */
package com.misaza.modernwar.activity;

import android.graphics.drawable.AnimationDrawable;

/**
 * 开始tip1动画
 */
final class MainFlagAnimRunnable implements Runnable {
    final MainActivity activity;

    MainFlagAnimRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AnimationDrawable newTip1Animation = (AnimationDrawable) this.activity.newTip1Img
                .getBackground();
        newTip1Animation.start();
    }
}
