/*
 * Turns server JSON into model objects and writes some of the results into shared static state on
 * AppBase. Fields are read with the org.json opt accessors, so a missing or mistyped key gives a
 * default value and never an exception. The one exception is the mail parser, which uses get
 * accessors and catches their failures. Most list parsers return null for a null or empty array,
 * while parseCommentList and parseTeamMembers return an empty list for an empty array.
 * applyPlayerProfile, parseMissionTab and applyGloryHolder write AppBase instead of returning a
 * model. parseBattleReward and parseBattleResult call the first two, so parsing a battle also
 * refreshes the player profile and the mission registry.
 */
package com.misaza.modernwar.app;

import com.misaza.modernwar.model.ArmyUnit;
import com.misaza.modernwar.model.BattleResult;
import com.misaza.modernwar.model.BattleReward;
import com.misaza.modernwar.model.CardDetail;
import com.misaza.modernwar.model.DailyLoginInfo;
import com.misaza.modernwar.model.DropItem;
import com.misaza.modernwar.model.EquipmentInfo;
import com.misaza.modernwar.model.ItemInfo;
import com.misaza.modernwar.model.ArmyGroup;
import com.misaza.modernwar.model.MailMessage;
import com.misaza.modernwar.model.MissionTab;
import com.misaza.modernwar.model.ClientVersion;
import com.misaza.modernwar.model.MissionGroup;
import com.misaza.modernwar.model.MissionRequirement;
import com.misaza.modernwar.model.RewardDay;
import com.misaza.modernwar.model.RewardGroup;
import com.misaza.modernwar.model.RewardItem;
import com.misaza.modernwar.model.Battlefield;
import com.misaza.modernwar.model.SocialEntry;
import com.misaza.modernwar.model.ArmyUnitDetail;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static and the class keeps no fields of its own, so any state a caller sees
 * afterwards lives in AppBase or in the returned objects.
 */
public final class GameDataParser {

    /**
     * Returns null for a null or empty array. Otherwise it builds one Battlefield per entry that
     * is a JSON object and skips the rest, so the list can be shorter than the array: [object, 5,
     * object] gives two items.
     */
    public static ArrayList parseBattlefieldList(JSONArray array) {
        // With this early return a caller cannot tell a missing array from an empty one; both come
        // back as null.
        if (array == null || array.length() == 0) return null;
        ArrayList result = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            Battlefield item = null;
            if (obj != null) {
                item = new Battlefield();
                item.entryFee = obj.optInt("f");
                item.currencyType = obj.optInt("ftp");
                item.holdTimes = obj.optInt("hdCnt");
                item.holderAvatar = obj.optInt("hdIcn");
                item.holderNation = obj.optInt("hdNa");
                item.holderName = obj.optString("hdNm");
                item.holderId = obj.optInt("hdPid");
                item.id = obj.optInt("id");
                item.maxLevel = obj.optInt("maxLv");
                item.minLevel = obj.optInt("minLv");
                // duelToken is the only field read as a long, so values beyond the int range keep
                // their full width.
                item.duelToken = obj.optLong("t");
                item.totalBonus = obj.optInt("tlBs");
            }
            // item is null only when optJSONObject found no object at this index, which is how
            // non-object entries are dropped.
            if (item != null) result.add(item);
        }
        return result;
    }

    /**
     * Unlike parseBattlefieldList, an empty array yields an empty list here; only a null array yields
     * null.
     */
    public static ArrayList parseCommentList(JSONArray array) {
        if (array == null) return null;
        ArrayList result = new ArrayList();
        // The early return gives the same empty list the loop would produce, and keeps it distinct
        // from the null returned for a missing array.
        if (array.length() == 0) return result;
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            ItemInfo item = null;
            if (obj != null) {
                item = new ItemInfo();
                item.content = obj.optString("cntt");
                item.id = obj.optInt("id");
                item.ownerId = obj.optInt("rvId");
                item.authorId = obj.optInt("sdId");
                item.authorName = obj.optString("sdNm");
                // time stays a string as sent; nothing here parses it.
                item.time = obj.optString("t");
                item.type = obj.optInt("tp");
            }
            if (item != null) result.add(item);
        }
        return result;
    }

    /**
     * Follows the same null and skip rules as parseBattlefieldList. It reads type from "t" and
     * fills equipmentId and sellPrice, whereas parseStoreEquipmentList reads "tp" and fills price.
     */
    public static ArrayList parseEquipmentList(JSONArray array) {
        if (array == null || array.length() == 0) return null;
        ArrayList result = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            EquipmentInfo item = null;
            if (obj != null) {
                item = new EquipmentInfo();
                item.attack = obj.optInt("atk");
                item.defense = obj.optInt("def");
                item.equipmentId = obj.optInt("eqpId");
                item.icon = obj.optInt("icn");
                item.id = obj.optInt("id");
                item.name = obj.optString("nm");
                item.count = obj.optInt("owCnt");
                item.type = obj.optInt("t");
                item.sellPrice = obj.optInt("sp");
            }
            if (item != null) result.add(item);
        }
        return result;
    }

    /**
     * Returns nothing. The built MissionTab can only be reached through AppBase.missionsById,
     * keyed by missionId, and through AppBase.missionIdsByGroup. A null object leaves both maps
     * untouched.
     */
    public static void parseMissionTab(JSONObject obj) {
        if (obj == null) return;

        MissionTab tab = new MissionTab();
        // cash is kept as a string here, while BattleReward and the profile read the same key as a
        // long.
        tab.cash = obj.optString("csCnt");
        tab.energy = obj.optInt("egyCnt");
        tab.exp = obj.optInt("exp");
        tab.id = obj.optInt("id");
        tab.locked = obj.optBoolean("lk");
        tab.lockedLevel = obj.optInt("lkLv");
        tab.missionId = obj.optInt("mid");
        tab.neededCommandoCount = obj.optInt("ndCdsCnt");
        tab.neededFriendCount = obj.optInt("ndFdCnt");
        tab.progress = obj.optInt("pcent");
        tab.rank = obj.optInt("rk");

        JSONArray rqdArray = obj.optJSONArray("rqdList");
        ArrayList rqdList;
        // The JSON requirement entries are all tagged type 1. The list is made non-null before the
        // synthetic entries below are added.
        if (rqdArray == null || rqdArray.length() == 0) {
            rqdList = null;
        } else {
            rqdList = new ArrayList();
            for (int i = 0; i < rqdArray.length(); i++) {
                JSONObject itemObj = rqdArray.optJSONObject(i);
                MissionRequirement item = null;
                if (itemObj != null) {
                    item = new MissionRequirement();
                    item.requiredCount = itemObj.optInt("eqpCnt");
                    item.imageRes = itemObj.optInt("eqpIcn");
                    item.iconRes = itemObj.optInt("eqpSicn");
                    item.currencyType = itemObj.optInt("pt");
                    item.id = itemObj.optInt("eqpId");
                    item.ownedCount = itemObj.optInt("hsCnt");
                    item.name = itemObj.optString("nm");
                    item.attack = itemObj.optInt("atk");
                    item.defense = itemObj.optInt("def");
                    item.price = itemObj.optInt("p");
                    item.type = 1;
                }
                if (item != null) rqdList.add(item);
            }
        }
        tab.requirements = rqdList;

        // Example: two JSON requirements, neededCommandoCount 3 and neededFriendCount 0 give
        // [energy, json, json, commando], four entries. With no JSON entries and both counts 0,
        // the list holds only the energy entry.
        if (tab.requirements == null) tab.requirements = new ArrayList();

        // An energy requirement (type 4) always goes first, even when energy is 0. With three
        // JSON requirements, the energy entry sits at index 0 and the JSON entries move to indexes
        // 1 to 3.
        MissionRequirement energyRequirement = new MissionRequirement();
        energyRequirement.type = 4;
        energyRequirement.requiredCount = tab.energy;
        tab.requirements.add(0, energyRequirement);

        tab.title = obj.optString("tl");
        tab.groupId = obj.optInt("tabId");

        // The commando (type 2) and friend (type 3) entries are appended only for positive counts, after
        // the JSON entries, so their indexes depend on the length of rqdList.
        if (tab.neededCommandoCount > 0) {
            MissionRequirement commandoRequirement = new MissionRequirement();
            commandoRequirement.type = 2;
            commandoRequirement.requiredCount = tab.neededCommandoCount;
            tab.requirements.add(commandoRequirement);
        }
        if (tab.neededFriendCount > 0) {
            MissionRequirement friendRequirement = new MissionRequirement();
            friendRequirement.type = 3;
            friendRequirement.requiredCount = tab.neededFriendCount;
            tab.requirements.add(friendRequirement);
        }

        // missionIdsByGroup maps a tabId to the list of missionIds seen for it. The contains check
        // keeps each missionId once per tab.
        if (AppBase.missionIdsByGroup == null) {
            AppBase.missionIdsByGroup = new HashMap();
        }
        // The int groupId is autoboxed to an Integer for both get and put, so the lookup matches
        // keys stored earlier.
        ArrayList groupMissionIds = (ArrayList) AppBase.missionIdsByGroup.get(tab.groupId);
        if (groupMissionIds == null) {
            ArrayList newList = new ArrayList();
            newList.add(Integer.valueOf(tab.missionId));
            AppBase.missionIdsByGroup.put(tab.groupId, newList);
        } else if (!groupMissionIds.contains(new Integer(tab.missionId))) {
            groupMissionIds.add(Integer.valueOf(tab.missionId));
        }

        if (AppBase.missionsById == null) {
            AppBase.missionsById = new HashMap();
        }
        // A later parse of the same missionId replaces the earlier MissionTab object.
        AppBase.missionsById.put(tab.missionId, tab);
    }

    /**
     * Uses the same rules as the other list parsers: null for a null or empty array, and
     * non-object entries skipped.
     */
    public static ArrayList parseMissionGroupList(JSONArray array) {
        if (array == null || array.length() == 0) return null;
        ArrayList result = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            MissionGroup item = null;
            if (obj != null) {
                item = new MissionGroup();
                item.id = obj.optInt("id");
                item.maxLevel = obj.optInt("maxLv");
                item.minLevel = obj.optInt("minLv");
                item.name = obj.optString("nm");
                item.memberCount = obj.optInt("mcnt");
            }
            if (item != null) result.add(item);
        }
        return result;
    }

    public static ArrayList parseStoreEquipmentList(JSONArray array) {
        if (array == null || array.length() == 0) return null;
        ArrayList result = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            EquipmentInfo item = null;
            if (obj != null) {
                item = new EquipmentInfo();
                item.attack = obj.optInt("atk");
                item.defense = obj.optInt("def");
                item.icon = obj.optInt("icn");
                item.id = obj.optInt("id");
                item.name = obj.optString("nm");
                item.count = obj.optInt("owCnt");
                item.price = obj.optInt("p");
                item.type = obj.optInt("tp");
            }
            if (item != null) result.add(item);
        }
        return result;
    }

    /**
     * unitType is copied into the relation of every entry, so the caller tags the whole list with
     * one value. A null array gives null, and an empty array gives an empty list.
     */
    public static ArrayList parseTeamMembers(JSONArray array, int unitType) {
        if (array == null) return null;
        ArrayList result = new ArrayList();
        if (array.length() == 0) return result;
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            SocialEntry item = null;
            if (obj != null) {
                item = new SocialEntry();
                item.avatarId = obj.optInt("icn");
                item.level = obj.optInt("lv");
                item.flagId = obj.optInt("na");
                item.name = obj.optString("nm");
                item.id = obj.optInt("pid");
                item.relation = unitType;
            }
            if (item != null) result.add(item);
        }
        return result;
    }

    /**
     * A null object gives null. Otherwise missing keys leave the matching CardDetail fields at
     * their opt defaults.
     */
    public static CardDetail parseCardDetail(JSONObject obj) {
        if (obj == null) return null;
        CardDetail detail = new CardDetail();
        detail.desc = obj.optString("dc");
        detail.id = obj.optInt("id");
        detail.name = obj.optString("nm");
        detail.ownedCount = obj.optInt("owCnt");
        detail.price = obj.optInt("p");
        return detail;
    }

    /**
     * Besides returning the reward, it overwrites AppBase.profile from "extInfo" and registers
     * "missionItem" through parseMissionTab. These side effects happen only for a non-null object,
     * and the profile is applied before the mission. lootItems and lostItems stay null when their
     * arrays are absent or empty.
     */
    public static BattleReward parseBattleReward(JSONObject obj) {
        BattleReward reward;
        if (obj == null) {
            reward = null;
        } else {
            reward = new BattleReward();
            // cash and extraCashCount are read as longs; the other counts are ints.
            reward.cash = obj.optLong("csCnt");
            reward.resultType = obj.optInt("ec");
            reward.exp = obj.optInt("exp");
            reward.extraCashCount = obj.optLong("extraCsCnt");
            reward.extraExp = obj.optInt("extraExp");
            reward.bonus = obj.optString("extraOther");
            reward.id = obj.optInt("id");
            reward.percent = obj.optInt("pcent");
            reward.groupId = obj.optInt("tabId");
            reward.missionId = obj.optInt("mid");
            // resultType is read a second time here with the same key, so the value does not
            // change.
            reward.resultType = obj.optInt("ec");
            reward.tip = obj.optString("tip");
            // The boolean result is ignored. A missing "extInfo" leaves the profile as it was, and
            // a missing "missionItem" registers nothing.
            applyPlayerProfile(obj.optJSONObject("extInfo"));
            parseMissionTab(obj.optJSONObject("missionItem"));
            reward.lootItems = parseDropList(obj.optJSONArray("lootList"));
            reward.lostItems = parseDropList(obj.optJSONArray("lossList"));
        }
        return reward;
    }

    /**
     * Returns false and changes nothing when given null. Otherwise it overwrites sixteen profile
     * fields, and a key missing from the JSON sets its field to 0 or false rather than keeping the
     * old value. AppBase.profile must already exist before this is called.
     */
    public static boolean applyPlayerProfile(JSONObject obj) {
        if (obj == null) return false;
        AppBase.profile.hp = obj.optInt("crHp");
        AppBase.profile.energy = obj.optInt("crEgy");
        AppBase.profile.stamina = obj.optInt("crStma");
        AppBase.profile.hpCountdown = obj.optInt("crHpRsT");
        AppBase.profile.energyCountdown = obj.optInt("crEgyRsT");
        AppBase.profile.staminaCountdown = obj.optInt("crStmaRsT");
        AppBase.profile.reviveSeconds = obj.optInt("rvRsT");
        AppBase.profile.gold = obj.optInt("gdCnt");
        // cash is the only profile field read as a long.
        AppBase.profile.cash = obj.optLong("csCnt");
        AppBase.profile.skillPoints = obj.optInt("sklPnt");
        AppBase.profile.exp = obj.optInt("crExp");
        AppBase.profile.pendingLevel = obj.optInt("lv");
        AppBase.profile.pendingLevelExp = obj.optInt("nextLvExp");
        AppBase.profile.newHpFlatPercent = obj.optInt("newHpFlPc");
        AppBase.profile.status = obj.optInt("stas");
        AppBase.profile.rivalDownCount = obj.optInt("rivDown");
        return true;
    }

    /**
     * The profile is applied before the validity check, so even a result discarded as null has
     * already updated AppBase.profile.
     */
    public static BattleResult parseBattleResult(JSONObject obj) {
        BattleResult result = null;
        if (obj != null) {
            result = new BattleResult();
            result.errorCode = obj.optInt("ec");
            result.pvpType = obj.optInt("pvpTp");
            result.outcome = obj.optInt("rsTp");
            result.deathState = obj.optInt("dthc");
            result.myInfo = parseArmyUnit(obj.optJSONObject("my"));
            result.rivalInfo = parseArmyUnit(obj.optJSONObject("other"));
            applyPlayerProfile(obj.optJSONObject("extInfo"));
            // A successful result (errorCode 0) needs both armies unless outcome is 9.
            // Otherwise the whole result is discarded as null.
            if (result.errorCode == 0 && result.outcome != 9 && (result.myInfo == null || result.rivalInfo == null)) {
                result = null;
            }
        }
        return result;
    }

    /**
     * Returns null for a null object or for any failure while parsing. A reward group without
     * "propItems" is still added, with items left null.
     */
    public static MailMessage parseMailMessage(JSONObject obj) {
        MailMessage mail = null;
        if (obj != null) {
            MailMessage parsed = new MailMessage();
            try {
                parsed.title = obj.optString("title");
                parsed.content = obj.optString("content");
                parsed.rewardDate = obj.optString("rewardDate");
                parsed.time = obj.optString("time");
                parsed.messageContent = obj.optString("msgContent");
                JSONArray array = obj.optJSONArray("rewardItems");
                if (array != null && array.length() > 0) {
                    parsed.rewardGroups = new ArrayList();
                    for (int i = 0; i < array.length(); i++) {
                        RewardGroup group = new RewardGroup();
                        // getJSONObject throws JSONException when the entry is not an object,
                        // unlike the optJSONObject calls elsewhere. The catch below then discards
                        // the whole mail.
                        JSONObject groupJson = array.getJSONObject(i);
                        group.name = groupJson.optString("topLable");
                        JSONArray itemArray = groupJson.optJSONArray("propItems");
                        if (itemArray != null && itemArray.length() > 0) {
                            group.items = new ArrayList();
                            for (int j = 0; j < itemArray.length(); j++) {
                                JSONObject itemJson = itemArray.getJSONObject(j);
                                RewardItem item = new RewardItem();
                                item.count = itemJson.optInt("count");
                                item.iconId = itemJson.optInt("icnId");
                                group.items.add(item);
                            }
                        }
                        parsed.rewardGroups.add(group);
                    }
                }
                // mail is assigned only after every group and item has been parsed, so a partly
                // filled MailMessage is never returned.
                mail = parsed;
            } catch (JSONException e) {
            } catch (Throwable e) {
            }
            // any failure while parsing leaves mail as null
        }
        return mail;
    }

    /**
     * The daily login bonus: today's place in the run of days, an optional tip and a reward per
     * day (type 0 cash, 1 gold). A null object gives null.
     */
    public static DailyLoginInfo parseDailyLoginInfo(JSONObject obj) {
        if (obj == null) return null;
        DailyLoginInfo info = new DailyLoginInfo();
        info.today = obj.optInt("tdy");
        info.tipMessage = obj.optString("tip");
        info.rewards = new ArrayList();
        JSONArray array = obj.optJSONArray("rwList");
        // The null check sits in the loop condition, so a missing "rwList" leaves rewards as an
        // empty list rather than null.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject day = array.optJSONObject(i);
            RewardDay reward = new RewardDay();
            reward.type = day.optInt("tp");
            reward.amount = day.optInt("cnt");
            info.rewards.add(reward);
        }
        return info;
    }

    /**
     * Used by parseBattleReward for both the loot and the loss lists. It returns null for a null
     * or empty array and skips non-object entries.
     */
    private static ArrayList parseDropList(JSONArray array) {
        if (array == null || array.length() == 0) return null;
        ArrayList list = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            DropItem item = null;
            if (obj != null) {
                item = new DropItem();
                item.count = obj.optInt("cnt");
                item.iconRes = obj.optInt("icn");
            }
            if (item != null) list.add(item);
        }
        return list;
    }

    /**
     * Used by parseBattleResult for both sides. The null it returns for a missing object is what
     * lets that method discard a result without armies.
     */
    private static ArmyUnit parseArmyUnit(JSONObject obj) {
        if (obj == null) return null;
        ArmyUnit unit = new ArmyUnit();
        unit.attack = obj.optInt("atk");
        unit.commandos = obj.optInt("cdsCnt");
        unit.dead = obj.optBoolean("dead");
        unit.defense = obj.optInt("def");
        unit.avatarId = obj.optInt("icn");
        unit.level = obj.optInt("lv");
        unit.nationId = obj.optInt("na");
        unit.name = obj.optString("nm");
        unit.playerId = obj.optInt("pid");
        unit.usedCommandos = obj.optInt("unitCnt");

        // gains and units stay null when their arrays are absent or empty. Non-object entries
        // are skipped.
        JSONArray glArray = obj.optJSONArray("glList");
        if (glArray != null && glArray.length() > 0) {
            unit.gains = new ArrayList();
            for (int i = 0; i < glArray.length(); i++) {
                JSONObject glObj = glArray.optJSONObject(i);
                if (glObj != null) {
                    ArmyGroup glItem = new ArmyGroup();
                    // amount is read as a long, unlike the int counts in ArmyUnitDetail.
                    glItem.amount = glObj.optLong("cnt");
                    glItem.type = glObj.optInt("tp");
                    unit.gains.add(glItem);
                }
            }
        }

        JSONArray unitArray = obj.optJSONArray("unitList");
        if (unitArray != null && unitArray.length() > 0) {
            unit.units = new ArrayList();
            for (int i = 0; i < unitArray.length(); i++) {
                JSONObject uObj = unitArray.optJSONObject(i);
                if (uObj != null) {
                    ArmyUnitDetail uItem = new ArmyUnitDetail();
                    uItem.id = uObj.optInt("id");
                    uItem.name = uObj.optString("nm");
                    uItem.attack = uObj.optInt("atk");
                    uItem.defense = uObj.optInt("def");
                    uItem.count = uObj.optInt("cnt");
                    uItem.iconResId = uObj.optInt("icn");
                    uItem.price = uObj.optInt("p");
                    uItem.priceType = uObj.optInt("pt");
                    uItem.ownedCount = uObj.optInt("oweCnt");
                    // Unlike the other flags, purchasable defaults to true when "ebl" is missing.
                    uItem.purchasable = uObj.optBoolean("ebl", true);
                    unit.units.add(uItem);
                }
            }
        }

        return unit;
    }

    /**
     * Builds the glory holder (ClientVersion) from the player fields plus "ver" and stores it in AppBase.gloryHolder.
     * A null object leaves the stored value unchanged.
     */
    public static void applyGloryHolder(JSONObject obj) {
        if (obj != null) {
            ClientVersion version = new ClientVersion();
            version.avatar = obj.optInt("icn");
            version.level = obj.optInt("lv");
            version.nation = obj.optInt("na");
            version.name = obj.optString("nm");
            version.id = obj.optInt("pid");
            version.gloryId = obj.optLong("ver");
            // A new object replaces the stored one whole, so a key missing from this JSON resets
            // its field instead of keeping the earlier holder's value.
            AppBase.gloryHolder = version;
        }
    }
}
