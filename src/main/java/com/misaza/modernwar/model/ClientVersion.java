/*
 * Plain public-field record with no behavior; fields stay at zero or null until a caller assigns
 * them.
 */
package com.misaza.modernwar.model;

public final class ClientVersion {
    public int id;
    public int type;
    public int start;
    public int end;
    public String title;
    public long expireTime;
    public String name;
    public int nation;
    public int avatar;
    public int level;
    public long gloryId;
}
