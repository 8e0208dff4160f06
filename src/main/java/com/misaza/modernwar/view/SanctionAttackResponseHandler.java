/*
 * Handles the reply to a sanction attack much as AttackResponseHandler handles an ordinary attack,
 * parsing pvpResult into AppBase.battleResult. A null result shows a server-error toast. A
 * positive errorCode shows the error and clears the shared result. On success it stores the row's
 * Rival in AppBase.sanctionTarget, sets PvpActivity.isVsShowing and launches PvpActivity with
 * request code 4.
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

final class SanctionAttackResponseHandler extends ContextRequestDelegate {

    final SanctionAttackClickListener owner;
    /**
     * The handler reaches the clicked SanctionItemView through owner.owner, which gives it both
     * the context and the data.
     */
    SanctionAttackResponseHandler(SanctionAttackClickListener owner,Context context) {
        super(context, 0);
        this.owner = owner;
    }
    
    @Override
    public final void onSuccess() {
        AppBase.battleResult = GameDataParser.parseBattleResult(body
                .optJSONObject("pvpResult"));
        
        if (AppBase.battleResult == null) {
            MainActivity.instance.hideLoading();
            ViewUtils.showToast(R.string.common_server_error,
                    owner.owner.getContext());

        } else {

            if (AppBase.battleResult.errorCode > 0) {
                MainActivity.instance.showPvpError(AppBase.battleResult.errorCode);
                // For error code 3 the sanctions view is refreshed as well.
                if (AppBase.battleResult.errorCode == 3) {
                    if(MainActivity.instance!=null && MainActivity.instance.sanctionsDialogView!=null){
                        MainActivity.instance.sanctionsDialogView.refresh();
                    }
                }
                AppBase.battleResult = null;
            } else {
                
                // Stored before the launch, so the target is already set when PvpActivity starts.
                AppBase.sanctionTarget = owner.owner.data;
                
                PvpActivity.isVsShowing = true;
                MainActivity.instance.launchForResult(PvpActivity.class, 4);
            }
            MainActivity.instance.hideLoading();
        }
    }

}
