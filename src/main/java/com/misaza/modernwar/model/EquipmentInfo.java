package com.misaza.modernwar.model;

/**
 * Equipment in the store or in the arsenal.
 */
public final class EquipmentInfo {
	public int id;
	/**
	 * id and equipmentId are separate fields and need not be equal.
	 */
	public int equipmentId;
	public String name;
	public int attack;
	public int defense;
	public int icon;
	public int count;
	public int price;
	public int sellPrice;
	public int type;
}
