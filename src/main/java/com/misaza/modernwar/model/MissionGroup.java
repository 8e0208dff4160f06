/*
 * Plain public-field record, with no methods or validation of its values.
 */
package com.misaza.modernwar.model;

public final class MissionGroup {
        public int id;
        public String name;
        public int icon;
        public int minLevel;
        public int maxLevel;
        public int memberCount;
}
