/*
 * Handles the server reply to a duel request from DuelClickListener. It parses pvpResult into
 * AppBase.battleResult, and a null result shows a server error. For error codes 0 and 4, a
 * non-empty duelList replaces the cached battlefield list, and code 4 also refreshes the open
 * battlefield dialog. After that, a positive error code shows the PvP error and clears the result.
 * Outcome 9 only refreshes the dialog. Any other result stores the battlefield, sets isVsShowing
 * and launches PvpActivity with request code 6.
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

import java.util.ArrayList;

final class PvpDuelCallback extends ContextRequestDelegate {
    final DuelClickListener owner;

    PvpDuelCallback(DuelClickListener owner, Context context) {
        super(context, 0);
        this.owner = owner;
    }

    @Override
    public final void onSuccess() {
        MainActivity.instance.hideLoading();

        AppBase.battleResult = GameDataParser.parseBattleResult(this.body.optJSONObject("pvpResult"));
        if (AppBase.battleResult == null) {
            ViewUtils.showToast(R.string.common_server_error, this.owner.owner.getContext());
        } else {
            if (AppBase.battleResult.errorCode == 0 || AppBase.battleResult.errorCode == 4) {
                ArrayList duelList = GameDataParser.parseBattlefieldList(this.body.optJSONArray("duelList"));
                if (duelList != null && duelList.size() > 0) {
                    AppBase.battlefieldList = duelList;
                    if(AppBase.battleResult.errorCode == 4 && MainActivity.instance != null && MainActivity.instance.battleFieldDialog != null) {
                        MainActivity.instance.battleFieldDialog.refresh();
                    }
                }
            }

            if (AppBase.battleResult.errorCode > 0) {
                MainActivity.instance.showPvpError(AppBase.battleResult.errorCode);
                AppBase.battleResult = null;
            } else if(AppBase.battleResult.outcome == 9) {
                if(MainActivity.instance.battleFieldDialog != null) {
                    MainActivity.instance.battleFieldDialog.refresh();
                }
            } else {
                // Setting the flag before the launch makes DuelClickListener ignore further taps
                // until the flag is cleared.
                PvpActivity.isVsShowing = true;
                AppBase.duelBattlefield = this.owner.owner.battle;
                MainActivity.instance.launchForResult(PvpActivity.class,6);
            }
        }

    }
}
