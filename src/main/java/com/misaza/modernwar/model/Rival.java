/*
 * Mutable public-field record with no methods; cash is a long, while the other numbers are ints.
 */
package com.misaza.modernwar.model;

public final class Rival {
	public int id;
	public int level;
	public int type;
	public int count;
	public String name;
	public int cost;
	public int playerId;
	public int avatar;
	public int country;
	public int commandos;
	public long cash;
}
