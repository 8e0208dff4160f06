package com.misaza.modernwar.activity;

import android.content.Context;

import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.ContextRequestDelegate;
import com.misaza.modernwar.app.GameDataParser;

import java.util.ArrayList;

/**
 * Saves the fetched tab list as missionGroupList, but only when it is not empty.
 */
final class MainTabListRequest extends ContextRequestDelegate {
    final MainActivity activity;

    MainTabListRequest(MainActivity activity, Context context) {
        super(context, 0);
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        ArrayList list = GameDataParser.parseMissionGroupList(this.body.optJSONArray("tabList"));
        // A null or empty result leaves the old missionGroupList in place.
        if ((list != null) && (list.size() > 0))
            AppBase.missionGroupList = list;
    }
}
