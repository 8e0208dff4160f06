/*
 * Action run by FingerGuideClickListener after the finger guide overlay is tapped and removed.
 */
package com.misaza.modernwar.activity;

/**
 * 点击指引后的回调
 */
public interface GuideCallback {
    public abstract void execute();
}
