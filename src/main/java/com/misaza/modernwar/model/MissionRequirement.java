package com.misaza.modernwar.model;

/**
 * What a mission needs; type 1 is equipment, 2 commandos, 3 friends, 4 energy.
 */
public final class MissionRequirement {
	public int type;
	public int id;
	public String name;
	public int attack;
	public int defense;
	public int imageRes;
	public int iconRes;
	/**
	 * The requirement is unmet while requiredCount exceeds ownedCount; RequiredItemClickListener
	 * tests exactly that.
	 */
	public int requiredCount;
	public int ownedCount;
	public int price;
	public int currencyType;
}
