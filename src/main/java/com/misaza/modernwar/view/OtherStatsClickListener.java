/*
 * Routes clicks from the other player's profile view by view id. Depending on the viewed profile's
 * status, a click opens a sanction dialog, sends a free fight request or opens a friend box.
 */
package com.misaza.modernwar.view;

import android.view.View;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.activity.PvpActivity;
import com.misaza.modernwar.app.GameApi;
import com.dalrovel.common.view.ClickHandler;

final class OtherStatsClickListener extends ClickHandler {

    final ProfileOtherStatsView owner;

    OtherStatsClickListener(ProfileOtherStatsView view) {
        owner = view;
    }

    @Override
    public final void click(View v) {
        switch (v.getId()) {
        case R.id.oper_btn:
            // Status 1 or 4 opens the sanction dialog, whose close sets status 9. Status 2 starts
            // a free fight, and any other status ignores the click.
            if ((owner.profile.status == 1) || (owner.profile.status == 4)) {
                new SanctionDialog(owner.profile.playerId, owner.profile.name, owner.getContext(), new StatusResetCallback(owner));
            } else if (owner.profile.status == 2) {
                // isVsShowing is set before the PvP screen launches, so this blocks a second fight
                // request while one is shown.
                if (!PvpActivity.isVsShowing) {
                    MainActivity.instance.showLoading();
                    GameApi.getInstance().fightForFree(new  OtherPvpResultCallback(owner, owner.getContext()), owner.profile.playerId);
                }
            }
            break;
        case R.id.open_treasure_btn:
            MainActivity.instance.showLoading();
            GameApi.getInstance().openFriendBox(new BoxOpenResultCallback(owner, owner.getContext()), owner.profile.playerId);
            break;
        }
    }
}
