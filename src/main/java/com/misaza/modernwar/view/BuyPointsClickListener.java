/*
 * Checks the player's gold against the skill point price before asking the server to buy points;
 * BuyPointsResultCallback applies the reply.
 */
package com.misaza.modernwar.view;

import android.view.View;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.GameApi;
import com.dalrovel.common.view.ClickHandler;

final class BuyPointsClickListener extends ClickHandler {

    final SkillsView owner;

    BuyPointsClickListener(SkillsView skillsView) {
        owner = skillsView;
    }

    @Override
    public final void click(View v) {
        // Gold equal to the price is enough. For example, gold 40 with price 50 opens the shortage
        // dialog and sends nothing.
        if (AppBase.profile.gold < AppBase.gameSettings.buySkillPointsPrice) {
            MainActivity.instance.showGoldLessDialog(AppBase.gameSettings.buySkillPointsPrice);
        } else {
            MainActivity.instance.showLoading();
            GameApi.getInstance().buySkillPoint(new BuyPointsResultCallback(this, owner.getContext()));
        }
    }
}
