/*
 * Turns the "other" object of a player lookup reply into a new PlayerProfile, hands it to the
 * owning ProfileOtherDialog and asks it to draw the profile tab. When "other" is absent the dialog
 * gets null. showPlayerInfo then shows the server error message if the profile tab is still
 * selected.
 */
package com.misaza.modernwar.view.dialog;

import android.content.Context;

import com.misaza.modernwar.app.ContextRequestDelegate;
import com.misaza.modernwar.model.PlayerProfile;

final class ProfileOtherCallback extends ContextRequestDelegate {

	 final ProfileOtherDialog owner;

	    ProfileOtherCallback(ProfileOtherDialog profileotherdialog, Context context) {
	        super(context, 1);
	        owner = profileotherdialog;
	    }

    @Override
    public final void onSuccess() {
        // Stays null unless "other" exists, so a reply without it also clears any profile the
        // dialog held before.
        PlayerProfile playerprofile = null;
        if(body.optJSONObject("other")!=null){
        	// A new object is built for every reply; keys missing from "other" fall back to the
        	// defaults of optInt and optString.
        	playerprofile = new PlayerProfile();
        	playerprofile.boxCountdown = body.optJSONObject("other").optInt("boxt");
        	playerprofile.commandoCount = body.optJSONObject("other").optInt("cdsCnt");
        	playerprofile.deathCount = body.optJSONObject("other").optInt("deathCnt");
        	playerprofile.avatarId = body.optJSONObject("other").optInt("icn");
        	playerprofile.playerId = body.optJSONObject("other").optInt("id");
        	playerprofile.killsCount = body.optJSONObject("other").optInt("killsCnt");
        	playerprofile.lostCount = body.optJSONObject("other").optInt("lostCnt");
        	playerprofile.level = body.optJSONObject("other").optInt("lv");
        	playerprofile.missionCompletedCount = body.optJSONObject("other").optInt("msCnt");
        	playerprofile.masterId = body.optJSONObject("other").optInt("mstId");
        	playerprofile.masterName = body.optJSONObject("other").optString("mstNm");
        	playerprofile.nationId = body.optJSONObject("other").optInt("na");
        	playerprofile.name = body.optJSONObject("other").optString("nm");
        	playerprofile.status = body.optJSONObject("other").optInt("relaSp");
        	playerprofile.winCount = body.optJSONObject("other").optInt("winCnt");
        }

        // playerInfo has to be set before showPlayerInfo runs, since that method reads only this
        // field.
        owner.playerInfo = playerprofile;
        owner.showPlayerInfo();
    }
}
