/*
 * Plain holder of four public int fields, with no methods.
 */
package com.misaza.modernwar.model;

public final class RewardDay {
    public int x;
    public int y;
    public int type;
    public int amount;
}
