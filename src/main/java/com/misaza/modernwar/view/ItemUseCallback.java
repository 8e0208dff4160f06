/*
 * Applies the server reply after an arsenal item is used, reaching the item's view through the
 * ArsenalPropsUseClickListener. On ec 0 it detaches that view, updates cached profile or equipment
 * data by item type, lowers the item count by one, removes the item from the cached list once the
 * count reaches zero, and refreshes the open arsenal dialog. A non-blank tip is shown as a toast
 * whatever ec is. Every reply hides the loading overlay and restores focus to the view.
 */
package com.misaza.modernwar.view;

import android.content.Context;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.ContextRequestDelegate;
import com.misaza.modernwar.app.GameDataParser;
import com.dalrovel.common.util.FormatUtils;
import com.dalrovel.common.util.ViewUtils;

final class ItemUseCallback extends ContextRequestDelegate {
    final ArsenalPropsUseClickListener owner;

    ItemUseCallback(ArsenalPropsUseClickListener owner, Context context) {
        super(context, 0);
        this.owner = owner;
    }

    @Override
    public final void onSuccess() {
        int ec = this.body.optInt("ec");
        String tip = this.body.optString("tip");
        if (ec == 0) {
            ViewUtils.removeFromParent(this.owner.view);
            // Type 1 nulls all three equipment lists. Types 2 and 3 take skill points from sklPnt,
            // and type 4 takes cash from csCnt. Types 8 to 10 refill energy, stamina or HP to the
            // maximum and restart that countdown from the game settings. Types 11 and 12 reparse
            // the profile from extInfo. Types 5 to 7 and unknown types change nothing here.
            switch(this.owner.view.item.type) {
                case 1:
                    AppBase.airEquipmentList = null;
                    AppBase.groundEquipmentList = null;
                    AppBase.seaEquipmentList = null;
                    break;
                case 2:
                case 3:
                    AppBase.profile.skillPoints = this.body.optInt("sklPnt");
                    break;
                case 4:
                    AppBase.profile.cash = this.body.optLong("csCnt");
                    break;
                case 5:
                case 6:
                case 7:
                default:
                    break;
                case 8:
                    AppBase.profile.energy = AppBase.profile.maxEnergy;
                    AppBase.profile.energyCountdown = AppBase.gameSettings.energyRecoveryTime;
                    break;
                case 9:
                    AppBase.profile.stamina = AppBase.profile.maxStamina;
                    AppBase.profile.staminaCountdown = AppBase.gameSettings.staminaRecoveryTime;
                    break;
                case 10:
                    AppBase.profile.hp = AppBase.profile.maxHp;
                    AppBase.profile.hpCountdown = AppBase.gameSettings.hpRecoveryTime;
                    break;
                case 11:
                case 12:
                    GameDataParser.applyPlayerProfile(this.body.optJSONObject("extInfo"));
            }

            --this.owner.view.item.count;
            if (this.owner.view.item.count <= 0 && AppBase.arsenalPropsList != null) {
                AppBase.arsenalPropsList.remove(this.owner.view.item);
            }

            if (MainActivity.instance.arsenalDialogView != null) {
                MainActivity.instance.arsenalDialogView.refresh();
            }
        }

        if (FormatUtils.isNotBlank(tip)) {
            ViewUtils.showToast(tip, this.owner.view.getContext());
        }

        MainActivity.instance.hideLoading();
        this.owner.view.enableFocus();
    }
}
