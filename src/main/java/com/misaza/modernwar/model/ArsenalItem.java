/*
 * Mutable public-field record for an item, with no methods; fields default to zero or null.
 */
package com.misaza.modernwar.model;

public final class ArsenalItem {
	public int id;
	public int price;
	public int discount;
	public String name;
	public int count;
	public int icon;
	public String desc;
	public int type;
}
