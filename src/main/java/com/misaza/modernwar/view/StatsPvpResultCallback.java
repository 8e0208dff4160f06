/*
 * Handles the reply to a free fight against the player's own master. The parsed battle result goes
 * into the shared AppBase.battleResult, then either the PvP screen opens or an error is shown.
 */
package com.misaza.modernwar.view;

import android.content.Context;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.activity.PvpActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.ContextRequestDelegate;
import com.misaza.modernwar.app.GameDataParser;
import com.dalrovel.common.util.ViewUtils;

final class StatsPvpResultCallback extends ContextRequestDelegate {

    final StatsView owner;

    StatsPvpResultCallback(StatsView view, Context context) {
        super(context, 0);
        owner = view;
    }

    @Override
    public final void onSuccess() {
        AppBase.battleResult = GameDataParser.parseBattleResult(body.optJSONObject("pvpResult"));
        if (AppBase.battleResult == null) {
            // When parsing yields null, the loading overlay is closed here, because the hide call
            // in the branch below never runs.
            MainActivity.instance.hideLoading();
            ViewUtils.showToast(R.string.common_server_error, owner.getContext());
        } else {
            if (AppBase.battleResult.errorCode > 0) {
                MainActivity.instance.showPvpError(AppBase.battleResult.errorCode);
                // On error 7 the master is cleared locally and the button is hidden, but only when
                // the other player's profile view exists.
                if (AppBase.battleResult.errorCode == 7) { // Master is freedom
                    if ((MainActivity.instance != null) && (MainActivity.instance.profileOtherDialog != null)) {
                        AppBase.profile.masterId = 0;
                        AppBase.profile.masterName = null;
                        owner.refreshMasterButton();
                    }
                }
                // The result is cleared after any error so no later screen picks up this failed
                // battle.
                AppBase.battleResult = null;
            } else {
                // isVsShowing marks the PvP screen as shown, and OtherStatsClickListener checks it
                // before another fight. Request code 11 tells this result apart from the other
                // profile view's fights, which use 5.
                PvpActivity.isVsShowing = true;
                MainActivity.instance.launchForResult(PvpActivity.class, 11);
            }
            MainActivity.instance.hideLoading();
        }
    }

}
