/*
 * Guide callback that opens the mission view directly, without the checkAllowed test the main
 * screen's mission button applies.
 */
package com.misaza.modernwar.activity;

/**
 * 显示任务指引
 */
final class ShowMissionGuideCallback implements GuideCallback {
    final MainActivity activity;

    ShowMissionGuideCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void execute() {
        this.activity.showMissionView();
    }
}
