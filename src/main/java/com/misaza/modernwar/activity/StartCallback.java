/*
 * Handles the reply shared by GameApi's addPlayer and getPlayerBase calls. It builds a new
 * PlayerProfile from the reply body, makes it AppBase.profile, stores its id, and fills the event,
 * daily-login and settings data. It then opens the country chooser when the name is blank, or the
 * main screen otherwise, and closes the entry activity. Values missing from the body come back as
 * 0, empty text or false, as the org.json opt getters return them.
 */
package com.misaza.modernwar.activity;

import com.misaza.modernwar.activity.dialog.ChooseCountryDialogActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.ContextRequestDelegate;
import com.misaza.modernwar.app.GameDataParser;
import com.misaza.modernwar.app.GameSettings;
import com.misaza.modernwar.model.PlayerProfile;
import com.dalrovel.common.util.FormatUtils;

import org.json.JSONObject;

final class StartCallback extends ContextRequestDelegate {
	final StartActivity activity;

	StartCallback(StartActivity activity) {
		super(activity, 0);
		this.activity = activity;
	}

	@Override
	public final void onSuccess() {
		PlayerProfile profile = new PlayerProfile();
		// Published before applyPlayerProfile(ext) runs; level and levelExp below are then copied
		// from pendingLevel and pendingLevelExp, which this method never sets itself.
		AppBase.profile = profile;
		profile.playerId = body.optInt("id");
		// A missing "id" gives 0, which is stored as is; StartActivity calls addPlayer whenever
		// getPlayerId() returns 0.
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
		profile.friendCode = body.optString("frCd");
		profile.friendCount = body.optInt("frCnt");
		// optJSONObject returns null when the key is absent, and that null is passed on to the
		// parser.
		AppBase.eventNotice = GameDataParser.parseMailMessage(body.optJSONObject("evtInfo"));
		AppBase.dailyLoginInfo = GameDataParser.parseDailyLoginInfo(body.optJSONObject("dlyBns"));
		JSONObject cfg = body.optJSONObject("cfg");
		GameSettings s = AppBase.gameSettings;
		// Each cfg key falls back to the current value, so absent keys keep earlier settings;
		// hpCashPrice sits on the fresh profile, so a missing hpCsP leaves it at 0.0.
		profile.hpCashPrice = cfg.optDouble("hpCsP", profile.hpCashPrice);
		s.hpRecoveryTime = cfg.optInt("hpRcT", s.hpRecoveryTime);
		s.energyRecoveryTime = cfg.optInt("egyRcT", s.energyRecoveryTime);
		s.staminaRecoveryTime = cfg.optInt("stmaRcT", s.staminaRecoveryTime);
		s.recoverMinutes = cfg.optInt("rcMin", s.recoverMinutes);
		s.energyFillAmount = cfg.optInt("egyFl", s.energyFillAmount);
		s.energyFillGoldPrice = cfg.optInt("egyFlP", s.energyFillGoldPrice);
		s.staminaFillAmount = cfg.optInt("stmaFl", s.staminaFillAmount);
		s.staminaFillGoldPrice = cfg.optInt("stmaFlP", s.staminaFillGoldPrice);
		s.fillGoldPrice = cfg.optInt("flP", s.fillGoldPrice);
		s.revivePrice = cfg.optInt("rvP", s.revivePrice);
		s.reviveWaitTime = cfg.optInt("rvT", s.reviveWaitTime);
		s.cashAmount = cfg.optInt("csAmt", s.cashAmount);
		s.goldPrice = cfg.optInt("gdP", s.goldPrice);
		s.buySkillPointsAmount = cfg.optInt("sklAmt", s.buySkillPointsAmount);
		s.buySkillPointsPrice = cfg.optInt("sklP", s.buySkillPointsPrice);
		s.renamePrice = cfg.optInt("rnP", s.renamePrice);
		s.maxFriendCount = cfg.optInt("mxFr", s.maxFriendCount);
		s.sanctionLimit = cfg.optInt("snctLmt", s.sanctionLimit);
		s.sanctionRate = cfg.optInt("snctRt", s.sanctionRate);
		s.minSanctionAmount = cfg.optInt("snctMin", s.minSanctionAmount);
		s.battlefieldCount = cfg.optInt("bfCnt", s.battlefieldCount);
		s.battlefieldRate = cfg.optInt("bfRt", s.battlefieldRate);
		s.challengeLevel = cfg.optInt("glyLv", s.challengeLevel);
		s.gloryGold = cfg.optInt("glyGd", s.gloryGold);
		s.gloryRate = cfg.optDouble("glyRt", s.gloryRate);
		s.rateRewardGold = cfg.optInt("rtGd", s.rateRewardGold);
		s.freeGiftEnabled = cfg.optBoolean("frGft", s.freeGiftEnabled);
		s.freeGoldEnabled = cfg.optBoolean("frGd", s.freeGoldEnabled);
		s.freeExpEnabled = cfg.optBoolean("frExp", s.freeExpEnabled);
		s.googleCheckoutEnabled = cfg.optBoolean("ggCk", s.googleCheckoutEnabled);
		activity.hideLoading();
		// optString gives an empty name when nm is absent, and isBlank also treats whitespace-only
		// text as blank, so such a player goes to the country chooser.
		if (FormatUtils.isBlank(profile.name)) {
			activity.launchWithParams(null, ChooseCountryDialogActivity.class);
			ChooseCountryDialogActivity.isShowing = true;
		} else {
			activity.launchWithParams(null, MainActivity.class);
			MainActivity.gameActive = true;
		}
		// Ends the entry activity so the back key on the next screen does not return to it.
		activity.finish();
	}
}
