package com.misaza.modernwar.model;

public final class RewardItem {
	public int min;
	public int max;
}
