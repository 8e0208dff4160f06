/*
 * Posted by startVsAnimation when longSound is true; logs a timestamp and starts vsAnimation, and
 * comparing it with the matching log line there shows the posting delay.
 */
package com.misaza.modernwar.activity;

import com.dalrovel.common.util.Logger;

/**
 * Play pvp animation.
 */
final class VsAnimationRunnable implements Runnable {
    final PvpActivity activity;

    VsAnimationRunnable(PvpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Logger.debug("startVsAnima", "in startVsAnima" + System.currentTimeMillis());
        this.activity.vsAnimation.start();
    }
}
