/*
 * Routes taps on the main screen's controls by view id to the matching MainActivity action.
 * Several entries first call checkAllowed and do nothing when it returns false. The HP, energy and
 * stamina bars open a fill dialog only while the value is below its maximum, passing a close
 * listener kept on the activity so the status display refreshes when the dialog closes. Ids not
 * listed reach default and are ignored.
 */
package com.misaza.modernwar.activity;

import android.view.View;

import com.misaza.modernwar.R;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.view.RateView;
import com.dalrovel.common.view.ClickHandler;

final class MainClickListener extends ClickHandler {
    final MainActivity activity;

    MainClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void click(View view) {
        // Each case returns right after its action, so one tap runs at most one action.
        switch (view.getId()) {
            case R.id.main_menu_img:
                this.activity.showMenuView();
                return;
            case R.id.main_social_img:
                this.activity.showSocialView();
                return;
            case R.id.main_rivals_img:
                // Rivals, missions, battlefield, sanctions and the three bars are gated by
                // checkAllowed; the other entries open without that test.
                if (this.activity.checkAllowed())
                    this.activity.showRivalsView();
                return;
            case R.id.main_arsenal_img:
                this.activity.showArsenalView();
                return;
            case R.id.main_mission_img:
                if (this.activity.checkAllowed())
                    this.activity.showMissionView();
                return;
            case R.id.main_freeexp_img:
                this.activity.showTapjoy();
                return;
            case R.id.main_vault_img:
                this.activity.showVaultView();
                return;
            case R.id.main_commandos_img:
                this.activity.showCommandoView();
                return;
            case R.id.main_glory_img:
                this.activity.showGloryView();
                return;
            case R.id.main_battlefield_img:
                if (this.activity.checkAllowed())
                    this.activity.showBattlefieldView();
                return;
            case R.id.main_shop_img:
                this.activity.showStoreView();
                return;
            case R.id.main_sanctions_img:
                if (this.activity.checkAllowed())
                    activity.showSanctionsView();
                return;
            // The gold count and the plus button open the same gold dialog, while the cash count
            // opens the vault.
            case R.id.gold_count:
                activity.showGoldsDialog();
                return;
            case R.id.cash_count:
                activity.showVaultView();
                return;
            case R.id.main_plus:
                activity.showGoldsDialog();
                return;
            case R.id.exp_pbar_img:
                // The experience bar passes 1 to showProfileView; the first tip entry below passes
                // 2.
                activity.showProfileView(1);
                return;
            // Pending tips come first; messages open only when the count is zero and newMessageCount is
            // positive.
            case R.id.main_new_tip1:
                if (AppBase.profile.tipCount > 0) {
                    activity.showProfileView(2);
                } else if (AppBase.newMessageCount > 0) {
                    // messageList is cleared before the message view opens, so it is loaded
                    // again.
                    AppBase.messageList = null;
                    activity.showMessageView();
                }
                return;
            case R.id.main_new_tip2:
                // Like the first tip this clears messageList before opening, but it does not check
                // newMessageCount.
                AppBase.messageList = null;
                activity.showMessageView();
                return;
            case R.id.hp_pbar_img:
                // With hp 80 and maxHp 100 the fill dialog opens with first argument 2; at 100 of
                // 100 the tap does nothing.
                if (activity.checkAllowed() && AppBase.profile.hp < AppBase.profile.maxHp) {
                    // closeListener is shared by the three bars, and an existing one is reused
                    // here; that works because all three callbacks make the same refreshStatus
                    // call.
                    if (activity.closeListener == null) {
                        activity.closeListener = new HpBarCallback(this);
                    }
                    activity.showFillDialog(2, 0, activity.closeListener);
                }
                return;
            case R.id.energy_pbar_img:
                if (activity.checkAllowed() && AppBase.profile.energy < AppBase.profile.maxEnergy) {
                    if (activity.closeListener == null) {
                        activity.closeListener = new EnergyBarCallback(this);
                    }
                    activity.showFillDialog(1, 0, activity.closeListener);
                }
                return;
            case R.id.stamina_pbar_img:
                if (activity.checkAllowed() && AppBase.profile.stamina < AppBase.profile.maxStamina) {
                    // Unlike HP and energy, stamina always replaces closeListener with a new
                    // callback.
                    activity.closeListener = new StaminaBarCallback(this);
                    activity.showFillDialog(3, 0, activity.closeListener);
                }
                return;
            case R.id.main_free:
                activity.showOffers();
                return;
            case R.id.main_rate:
                // Constructing RateView is the whole action; no reference is kept.
                new RateView(activity);
                return;
            // Any other id is ignored.
            default:
                break;
        }
    }
}
