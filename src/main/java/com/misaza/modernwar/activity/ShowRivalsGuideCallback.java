package com.misaza.modernwar.activity;

/**
 * 显示征服指引
 */
final class ShowRivalsGuideCallback implements GuideCallback {
    /**
     * Opens the rivals view once the guide is tapped.
     */
    final MainActivity activity;

    ShowRivalsGuideCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void execute() {
        this.activity.showRivalsView();
    }
}
