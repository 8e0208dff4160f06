package com.misaza.modernwar.model;

import java.util.ArrayList;

public final class MapData {
	public int    gold;
	public int    exp;
	public ArrayList mails;
	public int    power;
	public int    stamina;
	public int    vip;
	public int    level;
	public CardDetail profile;
}
