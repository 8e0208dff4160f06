/*
 * Builds a tap-to-dismiss overlay with an animated finger at a target view's screen position plus
 * an offset, then adds it to the window. Run reads the target's location into the activity's
 * shared viewLocation array, so the target should already be laid out when this runs. The finger
 * view gets FingerGuideClickListener, which removes the overlay and runs the callback, and a
 * posted AnimationStartRunnable, which starts the frame animation.
 */
package com.misaza.modernwar.activity;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.misaza.modernwar.R;
import com.dalrovel.common.util.DisplayUtil;
import com.dalrovel.common.util.ViewUtils;

/**
 * 指引手指
 */
final class FingerGuideRunnable implements Runnable {
    private final int offsetX;
    private final int offsetY;
    private final GuideCallback callback;
    private final View targetView;
    final BaseActivity activity;

    FingerGuideRunnable(BaseActivity activity, View targetView, int offsetX, int offsetY,
                        GuideCallback callback) {
        this.activity = activity;
        this.targetView = targetView;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // viewLocation belongs to the activity, so each run overwrites it; offsets are added in
        // place, e.g. a target at (100, 200) with offsets (10, -20) gives (110, 180).
        this.targetView.getLocationOnScreen(this.activity.viewLocation);
        this.activity.viewLocation[0] += this.offsetX;
        this.activity.viewLocation[1] += this.offsetY;
        RelativeLayout rootLayout = new RelativeLayout(this.activity);
        ImageView fingerImageView = new ImageView(this.activity);
        // The finger animation is set as the background so it can be read back and cast to
        // AnimationDrawable on the next line.
        fingerImageView.setBackgroundResource(R.anim.finger);
        AnimationDrawable fingerAnimation = (AnimationDrawable) fingerImageView.getBackground();
        fingerImageView.setSoundEffectsEnabled(false);
        fingerImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        fingerImageView.post(new AnimationStartRunnable(this, fingerAnimation));
        fingerImageView.setOnClickListener(new FingerGuideClickListener(this, rootLayout, this.callback));

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // At density 1 or below the finger is 50 dp converted to pixels; above that it is a fixed
        // 78 by 78 pixels, not scaled by density.
        if (this.activity.getResources().getDisplayMetrics().density <= 1f) {
            params.width = DisplayUtil.dipToPx(this.activity, 50.0F);
            params.height = params.width;
        } else {
            params.width = 78;
            params.height = 78;
        }

        // The margins put the finger's top-left corner at the offset location inside rootLayout.
        params.leftMargin = this.activity.viewLocation[0];
        params.topMargin = this.activity.viewLocation[1];
        rootLayout.addView(fingerImageView, params);
        // A clickable root layout takes taps outside the finger instead of letting them reach the
        // views underneath.
        rootLayout.setClickable(true);
        rootLayout.requestFocus();
        rootLayout.setFocusable(true);
        rootLayout.setFocusableInTouchMode(true);

        ViewUtils.addToWindow(rootLayout);
    }
}
