package com.misaza.modernwar.model;

public final class ItemInfo {
    public int id;
    public int count;
    public String icon;
    public String name;
    public int price;
    public int discount;
    public String desc;
}
