/*
 * Handles clicks on the PvP result dialog's two buttons and its help icon. When buttonEnabled is
 * false, any click just closes the dialog. Otherwise btn1 sends a capture request, btn2 sends the
 * follow-up fight chosen by the result's pvpType, and the help icon opens a tip. Each request goes
 * out with a PvpResponseCallback bound to the dialog. Loading is shown before sending and hidden
 * by that callback or by the error paths here.
 */
package com.misaza.modernwar.view.dialog;

import android.view.View;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.PvpActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.GameApi;
import com.misaza.modernwar.model.Battlefield;
import com.misaza.modernwar.view.SimpleTipView;
import com.dalrovel.common.util.ViewUtils;
import com.dalrovel.common.view.ClickHandler;

import java.util.Iterator;

final class PvpResultClickListener extends ClickHandler
{

    PvpResultClickListener(PvpResultDialog pvpresultdialog)
    {
        this(pvpresultdialog, ((byte) (0)));
    }

    private PvpResultClickListener(PvpResultDialog pvpresultdialog, byte unused)
    {
        super();
        dialog = pvpresultdialog;
    }

    @Override
    public final void click(View view)
    {
        // onShow sets buttonEnabled to false when the only button reads OK, so every click,
        // including one on the help icon, closes the dialog.
        if(!dialog.buttonEnabled)
        {
            dialog.close();
            return;
        }
        int id = view.getId();
        PvpResponseCallback pvpresponsecallback = new PvpResponseCallback(dialog);
        if(id == R.id.btn1)
        {
            PvpActivity.instance.showLoading();
            GameApi.getInstance().capture(pvpresponsecallback, dialog.result.rivalInfo.playerId);
            return;
        }
        // Ids other than btn1, btn2 and help_img fall through and do nothing.
        if(id != R.id.btn2)
        {
            if(id == R.id.help_img)
            {
                ViewUtils.addToWindow(new SimpleTipView(R.string.pvp_help, dialog.getContext()));
                return;
            }
        } else
        {
            PvpActivity.instance.showLoading();
            // pvpType picks the request. Types 1 and 2 call attackPlayer with 1 as the third
            // argument, 3 and 7 pass their own type, 4 needs AppBase.sanctionTarget, 5 calls
            // fightForFree, 6 repeats a duel and 12 targets the glory holder.
            switch(dialog.result.pvpType)
            {
            case 2: // '\002'
                GameApi.getInstance().attackPlayer(pvpresponsecallback, dialog.result.rivalInfo.playerId, 1);
                return;

            case 4: // '\004'
                // Without a sanction target there is no id to send, so loading is undone, the
                // dialog closes and an error toast appears.
                if(AppBase.sanctionTarget == null)
                {
                    PvpActivity.instance.hideLoading();
                    dialog.close();
                    ViewUtils.showToast(R.string.common_unknown_error, dialog.getContext());
                    return;
                } else
                {
                    GameApi.getInstance().sanctionAttack(pvpresponsecallback, dialog.result.rivalInfo.playerId, AppBase.sanctionTarget.id);
                    return;
                }
            case 5 : // '\005'
                GameApi.getInstance().fightForFree(pvpresponsecallback, dialog.result.rivalInfo.playerId);
                return;

            case 1 : // '\001'
                GameApi.getInstance().attackPlayer(pvpresponsecallback, dialog.result.rivalInfo.playerId, 1);
                return;

            case 3: // '\003'
                GameApi.getInstance().attackPlayer(pvpresponsecallback, dialog.result.rivalInfo.playerId, 3);
                return;

            case 7: // '\007'
                GameApi.getInstance().attackPlayer(pvpresponsecallback, dialog.result.rivalInfo.playerId, 7);
                return;

            case 12: // '\f'
                // The target comes from AppBase.gloryHolder, not from the result's rival, and that
                // field is dereferenced here.
                GameApi.getInstance().gloryAttack(pvpresponsecallback, AppBase.gloryHolder.id, AppBase.gloryHolder.gloryId);
                return;

            case 6: // '\006'
                if(AppBase.duelBattlefield == null)
                {
                    PvpActivity.instance.hideLoading();
                    dialog.close();
                    ViewUtils.showToast(R.string.common_unknown_error, dialog.getContext());
                    return;
                }
                // Pick up the refreshed entry for the same duel target
                Iterator iterator = AppBase.battlefieldList.iterator();
                do
                {
                    if(!iterator.hasNext())
                        break;
                    Battlefield battlefield = (Battlefield)iterator.next();
                    if(battlefield.id == AppBase.duelBattlefield.id)
                    {
                        AppBase.duelBattlefield = battlefield;
                        break;
                    }
                } while(true);
                GameApi.getInstance().duelCity(pvpresponsecallback, dialog.result.rivalInfo.playerId, AppBase.duelBattlefield.id, AppBase.duelBattlefield.duelToken);
                return;
            }
            // Any other pvpType ends here with loading hidden, an error toast and the dialog
            // closed.
            PvpActivity.instance.hideLoading();
            ViewUtils.showToast(R.string.common_unknown_error, dialog.getContext());
            dialog.close();
            return;
        }
    }

    final PvpResultDialog dialog;
}
