package com.misaza.modernwar.activity;

import android.content.Context;

import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.ContextRequestDelegate;
import com.misaza.modernwar.app.GameDataParser;

import org.json.JSONArray;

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
        JSONArray propItems = this.body.optJSONArray("tabList");
        ArrayList list = GameDataParser.parseMissionGroupList(propItems);
        // A null or empty result leaves the old missionGroupList in place.
        if ((list != null) && (list.size() > 0))
            AppBase.missionGroupList = list;
    }
}
