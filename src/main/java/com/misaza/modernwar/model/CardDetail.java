/*
 * Plain public-field record with no behavior; every field defaults to zero or null.
 */
package com.misaza.modernwar.model;

public final class CardDetail {
    public int id;
    public String title;
    public int sender;
    public int sentTime;
    public String body;
    public String name;
    public String desc;
    public int ownedCount;
    public int price;
}
