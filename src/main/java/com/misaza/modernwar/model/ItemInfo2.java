package com.misaza.modernwar.model;

public final class ItemInfo2 {
        public int id;
        public String name;
        public int icon;
        public int minScore;
        public int maxScore;
        public int memberCount;
}
