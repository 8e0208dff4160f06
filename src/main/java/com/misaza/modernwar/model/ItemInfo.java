/*
 * Mutable public-field record with no methods; numbers default to zero and strings to null until
 * they are assigned.
 */
package com.misaza.modernwar.model;

public final class ItemInfo {
    public int id;
    public int count;
    public String icon;
    public String name;
    public int price;
    public int discount;
    public String desc;
    public int authorId;
    public String authorName;
    public int ownerId;
    public String content;
    public String time;
    public int type;
}
