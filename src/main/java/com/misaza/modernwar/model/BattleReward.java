/*
 * Mutable public-field record with no methods; code fills and reads the fields directly. The four
 * ArrayList fields are raw-typed, so element types are not checked and readers must cast; they
 * stay null until assigned.
 */
package com.misaza.modernwar.model;

import java.util.ArrayList;

public final class BattleReward {
    public int id;
    public int level;
    public int status;
    public long score;
    public int rank;
    public long createTime;
    public int memberCount;
    public String leader;
    public int maxMembers;
    public int icon;
    public String notice;
    public ArrayList members;
    public ArrayList applicants;
    public int resultType;
    public long cash;
    public int exp;
    public long extraCashCount;
    public int extraExp;
    public String bonus;
    public int percent;
    public int groupId;
    public int missionId;
    public String tip;
    public ArrayList lootItems;
    public ArrayList lostItems;
}
