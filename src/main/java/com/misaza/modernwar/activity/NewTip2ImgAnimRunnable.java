/*
 * Starts newTip2Img's background as a frame animation; the background is read when this runs, not
 * when it is posted.
 */
package com.misaza.modernwar.activity;

import android.graphics.drawable.AnimationDrawable;

/**
 * 开始tip2动画
 */
final class NewTip2ImgAnimRunnable implements Runnable {
    final MainActivity activity;

    NewTip2ImgAnimRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ((AnimationDrawable) this.activity.newTip2Img.getBackground()).start();
    }
}
