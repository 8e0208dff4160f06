/*
 * Public-field holder; items and rewards are raw ArrayLists that stay null until they are set.
 */
package com.misaza.modernwar.model;

import java.util.ArrayList;

public final class DailyLoginInfo {
	public ArrayList items;
	public int id;
	public String name;
	public ArrayList rewards;
	public int today;
	public String tipMessage;
}
