/*
 * Plain mutable data holder without methods; StartCallback fills a new one at start-up and
 * publishes it as AppBase.profile. Nothing here keeps related fields, such as hp and maxHp,
 * consistent.
 */
package com.misaza.modernwar.model;

/**
 * A player's profile: the current player's (AppBase.profile) or another player's.
 */
public final class PlayerProfile {
	public int playerId;
	public String name;
	public int avatarId;
	public int nationId;
	public int level;
	public int exp;
	public int levelExp;
	public int levelBaseExp;
	/**
	 * StartCallback copies pendingLevel and pendingLevelExp into level and levelExp.
	 */
	public int pendingLevel;
	public int pendingLevelExp;
	public int pendingLevelBaseExp;
	/**
	 * Cash amounts are long, while gold and the other counters are int.
	 */
	public long cash;
	public int gold;
	public long bankCash;
	public int skillPoints;
	public int attack;
	public int defense;
	public int hp;
	public int maxHp;
	public int hpCountdown;
	public int energy;
	public int maxEnergy;
	public int energyCountdown;
	public int stamina;
	public int maxStamina;
	public int staminaCountdown;
	/**
	 * Set from the hpCsP setting; a new profile starts at 0.0.
	 */
	public double hpCashPrice;
	/** 3 while dead; also the relation shown on another player's profile. */
	public int status;
	public int reviveSeconds;
	public int prisonState;
	public String prisonInfo;
	public int rateState;
	public int rivalDownCount;
	public int newHpFlatPercent;
	public int commandoCount;
	public int friendCount;
	public String friendCode;
	public int tipCount;
	public int winCount;
	public int lostCount;
	public int killsCount;
	public int deathCount;
	public int missionCompletedCount;
	public int masterId;
	public String masterName;
	public int boxCountdown;
}
