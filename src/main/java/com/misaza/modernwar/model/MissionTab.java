package com.misaza.modernwar.model;

import java.util.ArrayList;

/**
 * A mission of a tab (group), with its reward, progress and requirements.
 */
public final class MissionTab {
	public int id;
	public int missionId;
	public int groupId;
	public String title;
	/**
	 * The cash reward is kept as text, unlike the numeric energy and exp rewards.
	 */
	public String cash;
	public int energy;
	public int exp;
	public int progress;
	public int rank;
	public boolean locked;
	public int lockedLevel;
	public int neededCommandoCount;
	public int neededFriendCount;
	public int status;
	public ArrayList requirements;
}
