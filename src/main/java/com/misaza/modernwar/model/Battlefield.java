package com.misaza.modernwar.model;

/**
 * A duel field: level bounds, entry fee and the player holding it.
 */
public final class Battlefield {
	public int id;
	/**
	 * Stored as given; nothing here checks that minLevel is not above maxLevel.
	 */
	public int minLevel;
	public int maxLevel;
	public int currencyType;
	public int entryFee;
	public int totalBonus;
	public int holdTimes;
	public int holderId;
	public int holderAvatar;
	public int holderNation;
	public String holderName;
	public long duelToken;
}
