package com.misaza.modernwar.view;

import android.content.Context;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.activity.PvpActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.ContextRequestDelegate;
import com.misaza.modernwar.app.GameDataParser;
import com.dalrovel.common.util.ViewUtils;

/**
 * Handles the server reply to a free-fight request started from another player's profile.
 */
final class OtherPvpResultCallback extends ContextRequestDelegate {

    final ProfileOtherStatsView owner;

    OtherPvpResultCallback(ProfileOtherStatsView profileOtherStatsView, Context context) {
        super(context, 0);
        owner = profileOtherStatsView;
    }

    @Override
    public void onSuccess() {
        // The parsed result is kept globally in battleResult for the launched PvP screen. It is
        // cleared on an error so no stale battle stays behind.
        AppBase.battleResult = GameDataParser.parseBattleResult(body.optJSONObject("pvpResult"));
        if (AppBase.battleResult == null) {
            // Loading is hidden in every path, before the toast here and after the branches below.
            MainActivity.instance.hideLoading();
            ViewUtils.showToast(R.string.common_server_error, owner.getContext());
        } else {
            if (AppBase.battleResult.errorCode > 0) {
                MainActivity.instance.showPvpError(AppBase.battleResult.errorCode);
                // Error 7 also refreshes the other player's profile view when one exists, so its shown state
                // matches the server.
                if (AppBase.battleResult.errorCode == 7) {
                    if ((MainActivity.instance != null) && (MainActivity.instance.profileOtherDialog != null)) {
                        MainActivity.instance.profileOtherDialog.refresh();
                    }
                }
                AppBase.battleResult = null;
            } else {
                // Marked before launch so the click listener refuses a second fight request while
                // the PvP screen is up.
                PvpActivity.isVsShowing = true;
                MainActivity.instance.launchForResult(PvpActivity.class, 5);
            }
            MainActivity.instance.hideLoading();
        }
    }

}
