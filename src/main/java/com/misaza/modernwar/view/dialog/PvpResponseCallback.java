/*
 * Handles the server reply to the PvP requests sent from PvpResultDialog's buttons. It parses the
 * battle result into AppBase.battleResult and refreshes the duel battlefield list when that
 * applies. It then shows one of four things: the other player's death tip, the death dialog, an
 * error tip chosen by errorCode, or, on success, it removes the result dialog and starts the
 * versus animation. Both tips get dismiss listeners that close that same result dialog.
 */
package com.misaza.modernwar.view.dialog;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.PvpActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.ContextRequestDelegate;
import com.misaza.modernwar.app.GameDataParser;
import com.misaza.modernwar.view.CantFightView;
import com.dalrovel.common.util.ViewUtils;

import java.util.ArrayList;

final class PvpResponseCallback extends ContextRequestDelegate
{

    public PvpResponseCallback(PvpResultDialog pvpresultdialog)
    {
        super(pvpresultdialog.getContext(), 0);
        dialog = pvpresultdialog;
    }

    @Override
    public final void onSuccess()
    {
        // The shared result is overwritten before any check, so even a failed reply replaces the
        // previous battle result.
        AppBase.battleResult = GameDataParser.parseBattleResult(body.optJSONObject("pvpResult"));
        if(AppBase.battleResult == null)
        {
            PvpActivity.instance.hideLoading();
            ViewUtils.showToast(R.string.common_unknown_error, dialog.getContext());
            return;
        }
        // For pvpType 6 with errorCode 0 or 4, a non-empty "duelList" replaces
        // AppBase.battlefieldList. An empty or missing list keeps the old one, which
        // PvpResultClickListener later searches for the current duel.
        if(AppBase.battleResult.pvpType == 6 && (AppBase.battleResult.errorCode == 0 || AppBase.battleResult.errorCode == 4))
        {
            ArrayList arraylist = GameDataParser.parseBattlefieldList(body.optJSONArray("duelList"));
            if(arraylist != null && arraylist.size() > 0)
                AppBase.battlefieldList = arraylist;
        }
        // Loading is hidden before every branch below, so the tips and the animation never appear
        // over the spinner.
        PvpActivity.instance.hideLoading();
        // Death states are checked before errorCode, so deathState 2 shows its tip even when an
        // error code is also set, and the glory holder is not updated.
        if(AppBase.battleResult.deathState == 2)
        {
            ViewUtils.addToWindow(new CantFightView(dialog.getContext(), R.string.pvp_error_tip_other_death, new DeathTipDismissListener(this)));
            return;
        }
        if(AppBase.battleResult.deathState == 1)
        {
            PvpActivity.instance.showDeathDialog();
            return;
        }
        GameDataParser.applyGloryHolder(body.optJSONObject("gloryInfoVO"));
        if(AppBase.battleResult.errorCode > 0)
        {
            // Codes 2 and 3 keep this initial message and unlisted codes switch to the other-weak
            // message; for example, errorCode 3 shows the my-weak tip and 14 shows the other-weak
            // tip. Code 7 returns with no tip, leaving the dialog open.
            int messageId = R.string.pvp_error_tip_my_weak;
            switch(AppBase.battleResult.errorCode)
            {
            case 6: // '\006'
                messageId = R.string.pvp_error_tip_commando_pos_less;
                break;

            case 11: // '\013'
                messageId = R.string.pvp_error_tip_cash_less;
                break;

            case 12: // '\f'
                messageId = R.string.pvp_error_tip_gold_less;
                break;

            case 10: // '\n'
                messageId = R.string.pvp_error_tip_level_high;
                break;

            case 5: // '\005'
                messageId = R.string.pvp_error_tip_also_commando;
                break;

            case 8: // '\b'
                messageId = R.string.pvp_error_tip_stamina_less;
                break;

            case 9: // '\t'
                messageId = R.string.pvp_error_tip_level_low;
                break;

            case 13: // '\r'
                messageId = R.string.pvp_error_fighting;
                break;

            case 4: // '\004'
                messageId = R.string.pvp_error_tip_version_update;
                break;

            case 2: // '\002'
            case 3: // '\003'
                break;

            case 7: // '\007'
                return;

            default:
                messageId = R.string.pvp_error_tip_other_weak;
                break;
            }
            ViewUtils.addToWindow(new CantFightView(dialog.getContext(), messageId, new WeakTipDismissListener(this)));
            return;
        }
        // The result dialog is taken off its window before the versus animation starts.
        ViewUtils.removeFromParent(dialog);
        if(PvpActivity.instance != null)
            PvpActivity.instance.startVsAnimation(false);
    }

    final PvpResultDialog dialog;
}
