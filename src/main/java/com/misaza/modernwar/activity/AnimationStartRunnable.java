/*
 * Starts the finger guide's frame animation when run; FingerGuideRunnable posts it to the finger
 * view, so the start runs later from that view's queue.
 */
package com.misaza.modernwar.activity;

import android.graphics.drawable.AnimationDrawable;

final class AnimationStartRunnable implements Runnable {
    final FingerGuideRunnable parent;
    private final AnimationDrawable animation;

    AnimationStartRunnable(FingerGuideRunnable parent, AnimationDrawable animation) {
        this.parent = parent;
        this.animation = animation;
    }

    @Override
    public final void run() {
        this.animation.start();
    }
}
