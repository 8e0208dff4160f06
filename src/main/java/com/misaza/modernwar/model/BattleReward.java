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
}
