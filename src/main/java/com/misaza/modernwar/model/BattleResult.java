package com.misaza.modernwar.model;

/**
 * Plain result holder; only deathState and outcome are interpreted by this class.
 */
public final class BattleResult {
	public ArmyUnit myInfo;
	public ArmyUnit rivalInfo;
	public int column; // 列
	public int deathState;
	public int row; // 行
	public int x;
	public int errorCode;
	public int pvpType;
	public int outcome;
	public int bonus;

	/**
	 * True only for deathState 1 or 2. Zero and every other value give false.
	 */
	public final boolean isEitherSideDead() {
		return (this.deathState == 1) || (this.deathState == 2);
	}

	/** After a fight for freedom: won, with or without a kill. */
	public final boolean isFreed() {
		return (this.outcome == 1) || (this.outcome == 2);
	}
}
