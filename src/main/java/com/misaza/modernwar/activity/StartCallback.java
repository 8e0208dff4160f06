package com.misaza.modernwar.activity;

import com.misaza.modernwar.activity.dialog.ChooseCountryDialogActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.ContextRequestDelegate;
import com.misaza.modernwar.app.GameDataParser;
import com.misaza.modernwar.model.PlayerProfile;
import com.dalrovel.common.util.FormatUtils;

import org.json.JSONObject;

/**
 * The player's data (addPlayer or getPlayerBase) fills AppBase.profile; a player with no name yet
 * goes to the country chooser, any other to the main screen.
 */
final class StartCallback extends ContextRequestDelegate {
	final StartActivity activity;

	StartCallback(StartActivity activity) {
		super(activity, 0);
		this.activity = activity;
	}

	@Override
	public final void onSuccess() {
		PlayerProfile profile = new PlayerProfile();
		AppBase.profile = profile;
		profile.playerId = body.optInt("id");
		AppBase.instance.setPlayerId(profile.playerId);
		profile.name = body.optString("nm");
		profile.avatarId = body.optInt("icn");
		profile.nationId = body.optInt("na");
		profile.bankCash = body.optLong("bkCsCnt");
		profile.commandoCount = body.optInt("cdsCnt");
		profile.rateState = body.optInt("rated");
		JSONObject ext = body.optJSONObject("extInfo");
		GameDataParser.applyPlayerProfile(ext);
		profile.level = profile.pendingLevel;
		profile.levelExp = profile.pendingLevelExp;
		profile.maxHp = ext.optInt("mxHp");
		profile.maxEnergy = ext.optInt("mxEgy");
		profile.maxStamina = ext.optInt("mxStMa");
		profile.attack = ext.optInt("bsAtk");
		profile.defense = ext.optInt("bsDef");
		activity.hideLoading();
		if (FormatUtils.isBlank(profile.name)) {
			activity.launchWithParams(null, ChooseCountryDialogActivity.class);
			ChooseCountryDialogActivity.isShowing = true;
		} else {
			activity.launchWithParams(null, MainActivity.class);
			MainActivity.gameActive = true;
		}
		activity.finish();
	}
}
