/*
 * Plain holder of four public int fields, with no methods or checks.
 */
package com.misaza.modernwar.model;

public final class DropItem {
	public int width;
	public int height;
	public int count;
	public int iconRes;
}
