package com.misaza.modernwar.model;

import java.util.ArrayList;

/**
 * One side of a battle result: the player, what they fought with, gained and lost.
 */
public final class ArmyUnit {
	public int playerId;
	public String name;
	public int level;
	public int avatarId;
	public int nationId;
	public int attack;
	public int defense;
	public int commandos;
	public int usedCommandos;
	public boolean dead;
	/**
	 * Raw ArrayLists: elements come back as Object and must be cast by readers.
	 */
	public ArrayList gains;
	public ArrayList units;
}
