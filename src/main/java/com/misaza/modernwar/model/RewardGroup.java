/*
 * Named group whose items field is a raw ArrayList, null until assigned.
 */
package com.misaza.modernwar.model;

import java.util.ArrayList;

public final class RewardGroup {
	public String name;
	public ArrayList items;
}
