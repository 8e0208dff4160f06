/*
 * Handles the server reply to an attack or capture request started from a rival row. It parses the
 * pvpResult object into the shared AppBase.battleResult. A null result shows a server-error toast.
 * A positive errorCode shows the error and clears the shared result. Otherwise it sets
 * PvpActivity.isVsShowing and launches PvpActivity for a result; while that flag is true, the
 * click listeners ignore further attack taps.
 */
package com.misaza.modernwar.view;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.activity.PvpActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.ContextRequestDelegate;
import com.misaza.modernwar.app.GameDataParser;
import com.dalrovel.common.util.ViewUtils;

final class AttackResponseHandler extends ContextRequestDelegate {

    final RivalItemView owner;

    public AttackResponseHandler(RivalItemView owner) {
        // Passes the row's context and 0 to the base delegate; the body read in onSuccess is
        // inherited from that base class.
        super(owner.getContext(), 0);
        this.owner = owner;
    }

    @Override
    public final void onSuccess() {
        AppBase.battleResult = GameDataParser.parseBattleResult(body
                .optJSONObject("pvpResult"));
        
        if (AppBase.battleResult == null) {
            MainActivity.instance.hideLoading();
            ViewUtils.showToast(R.string.common_server_error,
                    owner.getContext());

        } else {

            if (AppBase.battleResult.errorCode > 0) {
                MainActivity.instance.showPvpError(AppBase.battleResult.errorCode);
                // For error code 1 the rivals view is refreshed as well.
                if (AppBase.battleResult.errorCode == 1) {
                    if(MainActivity.instance!=null && MainActivity.instance.rivalsDialog!=null){
                        MainActivity.instance.rivalsDialog.refresh();
                    }
                }
                // Cleared so that a failed result does not stay in the shared field.
                AppBase.battleResult = null;
            } else {
                PvpActivity.isVsShowing = true;
                MainActivity.instance.launchForResult(PvpActivity.class, 1);
            }
            MainActivity.instance.hideLoading();
        }
    }
}
