/*
 * Click handler for a sanction row's attack button. Unless PvpActivity.isVsShowing is already set,
 * it shows loading and sends a sanction attack for the row's playerId and id, with a handler that
 * keeps a reference back to this listener.
 */
package com.misaza.modernwar.view;

import android.view.View;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.activity.PvpActivity;
import com.misaza.modernwar.app.GameApi;
import com.dalrovel.common.view.ClickHandler;

final class SanctionAttackClickListener extends ClickHandler{

    final SanctionItemView owner;
    SanctionAttackClickListener(SanctionItemView owner){
        this.owner = owner;
    }
    @Override
    public final void click(View v) {
        if (!PvpActivity.isVsShowing) {

            MainActivity.instance.showLoading();
            GameApi.getInstance().sanctionAttack(
                    new SanctionAttackResponseHandler(this,owner.getContext()),
                    owner.data.playerId, owner.data.id);
        }
    }

}
