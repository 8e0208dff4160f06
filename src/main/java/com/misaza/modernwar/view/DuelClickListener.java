/*
 * Handles a tap on a battlefield row's duel button. Nothing happens while PvpActivity.isVsShowing
 * is set; PvpDuelCallback sets it before launching the duel screen. Otherwise the checks run in
 * order and the first that fails wins: fighting your own battlefield, too little gold for a gold
 * fee, a level below a positive minLevel, or a level above a positive maxLevel. The duel request
 * is sent only when every check passes, and it carries the holder id, the battlefield id and the
 * duel token.
 */
package com.misaza.modernwar.view;

import android.view.View;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.activity.PvpActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.GameApi;
import com.dalrovel.common.util.ViewUtils;
import com.dalrovel.common.view.ClickHandler;

final class DuelClickListener extends ClickHandler {
    final BattlefieldItemView owner;

    DuelClickListener(BattlefieldItemView owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void click(View view) {
        if (!PvpActivity.isVsShowing) {
            if (this.owner.battle.holderId == AppBase.instance.getPlayerId()) {
                ViewUtils.showToast(R.string.pvp_cannt_fight_myself, owner.getContext());
            }else if(this.owner.battle.currencyType == 1 && AppBase.profile.gold < this.owner.battle.entryFee) {
                MainActivity.instance.showGoldLessDialog(this.owner.battle.entryFee);
            }else if(this.owner.battle.minLevel > 0 && AppBase.profile.level < this.owner.battle.minLevel) {
                MainActivity.instance.showTip(R.string.pvp_error_tip_level_low);
            }else if(this.owner.battle.maxLevel > 0 && AppBase.profile.level > this.owner.battle.maxLevel) {
                MainActivity.instance.showTip(R.string.pvp_error_tip_level_high);
            }else {
                MainActivity.instance.showLoading();
                GameApi.getInstance().duelCity(new PvpDuelCallback(this, this.owner.getContext()), this.owner.battle.holderId, this.owner.battle.id, this.owner.battle.duelToken);
            }
        }
    }
}
