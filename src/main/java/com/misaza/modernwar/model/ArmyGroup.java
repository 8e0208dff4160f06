/*
 * Plain mutable holder of four public fields, with no methods or validation.
 */
package com.misaza.modernwar.model;

public final class ArmyGroup {
	public long time;
	public int count;
	public long amount;
	public int type;
}
