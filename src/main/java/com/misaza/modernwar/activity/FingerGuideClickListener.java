/*
 * Tap handler for the finger guide overlay: it takes the whole overlay layout off its parent, then
 * runs the guide's follow-up callback if one was given.
 */
package com.misaza.modernwar.activity;

import android.view.View;
import android.widget.RelativeLayout;

import com.dalrovel.common.util.ViewUtils;
import com.dalrovel.common.view.ClickHandler;

/**
 * 结束指引
 */
final class FingerGuideClickListener extends ClickHandler {
    final FingerGuideRunnable parent;
    private final RelativeLayout layout;
    private final GuideCallback callback;

    FingerGuideClickListener(FingerGuideRunnable parent, RelativeLayout layout,
                             GuideCallback callback) {
        this.parent = parent;
        this.layout = layout;
        this.callback = callback;
    }

    @Override
    public final void click(View view) {
        // The overlay is removed before the callback runs, so the callback already works with the
        // guide gone.
        ViewUtils.removeFromParent(this.layout);
        if (this.callback != null)
            this.callback.execute();
    }
}
