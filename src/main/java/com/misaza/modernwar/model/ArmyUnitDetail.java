package com.misaza.modernwar.model;

/**
 * A unit or piece of equipment on one side of a battle, with what it costs to buy more.
 */
public final class ArmyUnitDetail {
	/**
	 * Plain public fields with no validation; callers set and read them directly.
	 */
	public int id;
	public String name;
	public int attack;
	public int defense;
	public int count;
	public int iconResId;
	public int price;
	public int priceType;
	public int ownedCount;
	public boolean purchasable;
}
