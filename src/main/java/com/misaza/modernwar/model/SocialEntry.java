/*
 * Plain public-field record with no behavior; values default to zero or null.
 */
package com.misaza.modernwar.model;

public final class SocialEntry {
	public int id;
	public int level;
	public int type;
	public int count;
	public String name;
	public int cost;
	public int avatarId;
	public int flagId;
	public int relation;
}
