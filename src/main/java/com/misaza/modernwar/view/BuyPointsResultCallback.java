/*
 * Applies the server's reply to a skill point purchase: it syncs gold, credits points on success,
 * and updates the SkillsView reached through the click listener's owner.
 */
package com.misaza.modernwar.view;

import android.content.Context;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.ContextRequestDelegate;
import com.dalrovel.common.util.ViewUtils;

final class BuyPointsResultCallback extends ContextRequestDelegate {

    final BuyPointsClickListener owner;

    BuyPointsResultCallback(BuyPointsClickListener buyPointsClickListener, Context context) {
        super(context, 0);
        owner = buyPointsClickListener;
    }

    @Override
    public final void onSuccess() {
        // Loading is hidden first, so every branch below leaves the overlay closed.
        MainActivity.instance.hideLoading();
        int ec = body.optInt("ec");
        // Gold is taken from gdCnt on every outcome, so a failed purchase also resyncs the local
        // balance.
        AppBase.profile.gold = body.optInt("gdCnt");
        if (ec == 0) {
            // The amount comes from the settings rather than the response, so local points
            // are credited client-side.
            AppBase.profile.skillPoints += AppBase.gameSettings.buySkillPointsAmount;
            owner.owner.skillPointsText.setText(String.valueOf(AppBase.profile.skillPoints));
            ViewUtils.showToast(R.string.common_success, owner.owner.getContext());
        } else if (ec == 1) {
            MainActivity.instance.showGoldLessDialog(AppBase.gameSettings.buySkillPointsPrice);
        } else {
            ViewUtils.showToast(R.string.common_server_error, owner.owner.getContext());
        }
    }
}
