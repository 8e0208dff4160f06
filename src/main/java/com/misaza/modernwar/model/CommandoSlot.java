package com.misaza.modernwar.model;

/**
 * A commando position; type 0 is taken, 1 a position to buy, 2 empty, 3 waiting on a timer.
 */
public final class CommandoSlot {
	public int id;
	public int playerId;
	public String name;
	public int avatarId;
	public int level;
	public int nationId;
	public int type;
	public int kickable;
	public String timeText;

	public CommandoSlot() {
	}

	/**
	 * Creates a slot with only its type set; all other fields keep their defaults.
	 */
	public CommandoSlot(int type) {
		this.type = type;
	}
}
