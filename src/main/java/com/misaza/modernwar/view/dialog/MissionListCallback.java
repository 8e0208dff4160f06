package com.misaza.modernwar.view.dialog;

import android.content.Context;

import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.ContextRequestDelegate;
import com.misaza.modernwar.app.GameDataParser;
import com.misaza.modernwar.resource.UnitCache;

import java.util.ArrayList;

import org.json.JSONArray;

//@Description 战役明细服务器返回数据，写入AppBase
final class MissionListCallback extends ContextRequestDelegate {
    MissionListCallback(MissionDialogView view, Context context) {
        super(context, 1);
        owner = view;
        tabId = view.defaultTabId;
    }

    /**
     * Old missions of the tab are removed from missionsById and the group is cleared before parsing,
     * so missions the server no longer sends do not remain. A missing or empty list keeps the
     * cache as it was.
     */
    @Override
    public final void onSuccess() {
        JSONArray array = body.optJSONArray("missionList");
        // The tab is the one asked for, so a tab change made while waiting keeps its own cache.
        if (array != null && array.length() != 0) {
            //先清除该标签下已缓存的战役
            if (AppBase.missionIdsByGroup != null) {
                ArrayList group = (ArrayList) AppBase.missionIdsByGroup.get(tabId);
                if (group != null) {
                    for (Integer missionId : (ArrayList<Integer>) group) {
                        if (AppBase.missionsById != null) {
                            AppBase.missionsById.remove(missionId);
                        }
                    }
                    group.clear();
                }
            }
            for (int i = 0; i < array.length(); i++) {
                GameDataParser
                        .parseMissionTab(array.optJSONObject(i));
            }

        }
        owner.groupIds = UnitCache.getGroup(owner.defaultTabId);
        ArrayList tabs = GameDataParser.parseMissionGroupList
                (body.optJSONArray("tabList"));
        // The tab list is replaced only when the server sends more tabs than are stored. For
        // example, 4 stored and 5 received replaces it; 4 or fewer received keeps it.
        if (tabs != null && tabs.size() > 0 ) {
            int storedTabCount = AppBase.missionGroupList != null ? AppBase.missionGroupList.size() : 0;
            if(tabs.size()>storedTabCount){
                AppBase.missionGroupList = tabs;
                owner.tabBar.populate(AppBase.missionGroupList,owner.defaultTabId);
            }
        }
        // Always called. It returns early if the selected tab changed in the meantime.
        owner.refreshList();
    }

    final MissionDialogView owner;
    final int tabId;
};
