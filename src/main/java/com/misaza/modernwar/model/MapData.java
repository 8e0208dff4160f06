/*
 * Public-field holder; commandoSlots is a raw ArrayList, and profile embeds a CardDetail.
 */
package com.misaza.modernwar.model;

import java.util.ArrayList;

public final class MapData {
	public int    atkBuff;
	public int    positionPrice;
	public ArrayList commandoSlots;
	public int    power;
	public int    positionCount;
	public int    commandoCount;
	public int    defBuff;
	public CardDetail profile;
}
