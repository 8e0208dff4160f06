package com.misaza.modernwar.activity;

/**
 * 显示技能指引
 */
final class ShowSkillsGuideCallback implements GuideCallback {
    /**
     * Opens the profile view on tab 2 once the guide is tapped.
     */
    final MainActivity activity;

    ShowSkillsGuideCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void execute() {
        // Tab index 2 goes to showProfileView as is; a change in tab order there changes this
        // target.
        this.activity.showProfileView(2);
    }
}
