package com.misaza.modernwar.model;

public final class BattleResult {
	public Unit from;
	public Unit to;
	public int column; // 列
	public int state;
	public int row; // 行
	public int x;

	public final boolean isOccupied() {
		return (this.state == 1) || (this.state == 2);
	}
}
