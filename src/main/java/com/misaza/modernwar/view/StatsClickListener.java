/*
 * Handles the three clickable parts of the player's own stats view by view id. The master's name
 * opens that player's profile, and customize opens name and avatar editing. The free fight button
 * challenges the master, and StatsPvpResultCallback handles the reply.
 */
package com.misaza.modernwar.view;

import android.view.View;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.GameApi;
import com.dalrovel.common.view.ClickHandler;

final class StatsClickListener extends ClickHandler {

    final StatsView owner;

    StatsClickListener(StatsView view) {
        owner = view;
    }

    @Override
    public final void click(View v) {
        switch (v.getId()) {
        case R.id.master_name:
            MainActivity.instance.showProfileOtherView(AppBase.profile.masterId, AppBase.profile.masterName);
            break;
        case R.id.custumize_btn:
            MainActivity.instance.showChangeNameAvatarView();
            break;
        case R.id.fight_for_free_btn:
            MainActivity.instance.showLoading();
            // The target is the own profile's masterId; StatsView shows this button only while a
            // master exists.
            GameApi.getInstance().fightForFree(new StatsPvpResultCallback(owner, owner.getContext()), AppBase.profile.masterId);
            break;
        }
    }
}
