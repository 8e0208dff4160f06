package com.misaza.modernwar.activity;

import com.misaza.modernwar.R;
import com.misaza.modernwar.app.ApiRequestDelegate;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.GameDataParser;
import com.misaza.modernwar.view.dialog.MissionDialogView;
import com.dalrovel.common.util.ViewUtils;

/**
 * 获取 tabList 后显示战场
 */
final class MainTabListCallback extends ApiRequestDelegate {
    /**
     * Shows the mission view once the tab list has loaded.
     */
    final MainActivity activity;

    MainTabListCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        // Unlike MainTabListRequest, this overwrites missionGroupList even when the result is null.
        AppBase.missionGroupList = GameDataParser.parseMissionGroupList(this.body.optJSONArray("tabList"));
        if ((AppBase.missionGroupList != null) && (AppBase.missionGroupList.size() > 0)) {
            if (activity.missionDialogView == null) {
                activity.missionDialogView = new MissionDialogView(activity);
            }
            activity.missionDialogView.show();
            activity.currentView = activity.missionDialogView;
        } else {
            ViewUtils.showToast(R.string.common_server_error, activity);
        }
        // tabsRequested is reset on both success and failure so the user can request again.
        activity.tabsRequested = false;
    }

    @Override
    public final void onFailure() {
        ViewUtils.showToast(R.string.common_server_error, activity);
        activity.tabsRequested = false;
    }
}
