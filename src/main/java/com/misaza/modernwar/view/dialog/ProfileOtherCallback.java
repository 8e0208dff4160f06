package com.misaza.modernwar.view.dialog;

import android.content.Context;

import com.misaza.modernwar.app.ContextRequestDelegate;
import com.misaza.modernwar.model.PlayerProfile;

/**
 * Builds a PlayerProfile from the "other" object; a missing object leaves playerInfo null, which
 * showPlayerInfo reports as a server error.
 */
final class ProfileOtherCallback extends ContextRequestDelegate {

	 final ProfileOtherDialog owner;

	    ProfileOtherCallback(ProfileOtherDialog dialog, Context context) {
	        super(context, 1);
	        owner = dialog;
	    }

    @Override
    public final void onSuccess() {
        PlayerProfile profile = null;
        if(body.optJSONObject("other")!=null){
        	profile = new PlayerProfile();
        	profile.boxCountdown = body.optJSONObject("other").optInt("boxt");
        	profile.commandoCount = body.optJSONObject("other").optInt("cdsCnt");
        	profile.deathCount = body.optJSONObject("other").optInt("deathCnt");
        	profile.avatarId = body.optJSONObject("other").optInt("icn");
        	profile.playerId = body.optJSONObject("other").optInt("id");
        	profile.killsCount = body.optJSONObject("other").optInt("killsCnt");
        	profile.lostCount = body.optJSONObject("other").optInt("lostCnt");
        	profile.level = body.optJSONObject("other").optInt("lv");
        	profile.missionCompletedCount = body.optJSONObject("other").optInt("msCnt");
        	profile.masterId = body.optJSONObject("other").optInt("mstId");
        	profile.masterName = body.optJSONObject("other").optString("mstNm");
        	profile.nationId = body.optJSONObject("other").optInt("na");
        	profile.name = body.optJSONObject("other").optString("nm");
        	profile.status = body.optJSONObject("other").optInt("relaSp");
        	profile.winCount = body.optJSONObject("other").optInt("winCnt");
        }

        // Assigned even when null, so a failed fetch clears any earlier profile.
        owner.playerInfo = profile;
        owner.showPlayerInfo();
    }
}
