/*
 * Handles the reply to a player request made from the profile dialog by copying the stats in its
 * "extInfo" object into the shared AppBase.profile. After that it refreshes the main status
 * display while the game is active. A missing "extInfo" leaves the profile as it was and logs an
 * error.
 */
package com.misaza.modernwar.view.dialog;

import android.content.Context;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.ContextRequestDelegate;
import com.dalrovel.common.util.Logger;
import com.dalrovel.common.util.ViewUtils;

final class PlayerExtCallback extends ContextRequestDelegate {
	 final ProfileDialogView owner;

    PlayerExtCallback(ProfileDialogView dialog, Context context) {
        super(context, 9);
        owner = dialog;
    }

    @Override
    public final void onSuccess() {
        // Nothing is written and the status is not refreshed while no profile is loaded.
        if (AppBase.profile == null)
            return;
        // A nonzero "ec" only shows a toast; parsing goes on, so any "extInfo" in the same reply
        // is still applied.
        if (body.optInt("ec") != 0)
            ViewUtils.showToast(R.string.common_server_error, owner.getContext());
        // applied becomes 1 only after all twelve fields are copied; 0 leads to the error log
        // below.
        byte applied;
        if(body.optJSONObject("extInfo")==null)
            applied=0;
        else
        {
        	// optInt gives 0 for a missing key, so an absent field resets that profile value to 0
        	// instead of keeping the old one.
        	AppBase.profile.hp = body.optJSONObject("extInfo").optInt("crHp");
        	AppBase.profile.energy = body.optJSONObject("extInfo").optInt("crEgy");
        	AppBase.profile.stamina = body.optJSONObject("extInfo").optInt("crStma");
        	AppBase.profile.hpCountdown = body.optJSONObject("extInfo").optInt("crHpRsT");
        	AppBase.profile.energyCountdown = body.optJSONObject("extInfo").optInt("crEgyRsT");
        	AppBase.profile.staminaCountdown = body.optJSONObject("extInfo").optInt("crStmaRsT");
        	AppBase.profile.skillPoints = body.optJSONObject("extInfo").optInt("sklPnt");
        	AppBase.profile.attack = body.optJSONObject("extInfo").optInt("bsAtk");
        	AppBase.profile.defense = body.optJSONObject("extInfo").optInt("bsDef");
        	AppBase.profile.maxHp = body.optJSONObject("extInfo").optInt("mxHp");
        	AppBase.profile.maxEnergy = body.optJSONObject("extInfo").optInt("mxEgy");
        	AppBase.profile.maxStamina = body.optJSONObject("extInfo").optInt("mxStMa");
        	applied=1;
        }
        if (applied!=1)
            Logger.error(ProfileDialogView.TAG, "allotPlayerExtParser error");
        if (MainActivity.gameActive) {
            MainActivity.instance.refreshStatus();
        }
    }
}
