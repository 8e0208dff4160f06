/*
 * Plain holder of two public int fields, with no methods or checks.
 */
package com.misaza.modernwar.model;

public final class RewardItem {
	public int iconId;
	public int count;
}
