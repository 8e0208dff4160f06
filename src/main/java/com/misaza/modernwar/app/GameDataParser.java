package com.misaza.modernwar.app;

import com.misaza.modernwar.model.ArmyInfo;
import com.misaza.modernwar.model.BattleResult;
import com.misaza.modernwar.model.BattleReward;
import com.misaza.modernwar.model.CardDetail;
import com.misaza.modernwar.model.CardInfo;
import com.misaza.modernwar.model.DropItem;
import com.misaza.modernwar.model.Equipment;
import com.misaza.modernwar.model.FeedItem;
import com.misaza.modernwar.model.GainItem;
import com.misaza.modernwar.model.MailMessage;
import com.misaza.modernwar.model.Mission;
import com.misaza.modernwar.model.PlayerInfo;
import com.misaza.modernwar.model.RankInfo;
import com.misaza.modernwar.model.Requirement;
import com.misaza.modernwar.model.RewardGroup;
import com.misaza.modernwar.model.RewardProp;
import com.misaza.modernwar.model.StageInfo;
import com.misaza.modernwar.model.TeamMember;
import com.misaza.modernwar.model.UnitInfo;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GameDataParser {

    /**
     * Static helpers that turn server JSON into model objects. Every field is read with opt*
     * getters, so a missing or mistyped key gives 0, false or an empty string instead of throwing.
     */
    public static ArrayList parseStageList(JSONArray array) {
        // A null or empty array yields null, not an empty list, so callers must null-check the
        // result.
        if (array == null || array.length() == 0) return null;
        ArrayList result = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            StageInfo item = null;
            if (obj != null) {
                item = new StageInfo();
                item.flag = obj.optInt("f");
                item.fightType = obj.optInt("ftp");
                item.headCount = obj.optInt("hdCnt");
                item.headIcon = obj.optInt("hdIcn");
                item.headNation = obj.optInt("hdNa");
                item.headName = obj.optString("hdNm");
                item.headPlayerId = obj.optInt("hdPid");
                item.id = obj.optInt("id");
                item.maxLevel = obj.optInt("maxLv");
                item.minLevel = obj.optInt("minLv");
                item.time = obj.optLong("t");
                item.totalBase = obj.optInt("tlBs");
            }
            // Entries that are not JSON objects are skipped, so the result can be shorter than the
            // input array.
            if (item != null) result.add(item);
        }
        return result;
    }

    /**
     * Unlike parseStageList, an empty array yields an empty list here; only a null array yields
     * null.
     */
    public static ArrayList parseItemList(JSONArray array) {
        if (array == null) return null;
        ArrayList result = new ArrayList();
        if (array.length() == 0) return result;
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            FeedItem item = null;
            if (obj != null) {
                item = new FeedItem();
                item.content = obj.optString("cntt");
                item.id = obj.optInt("id");
                item.receiverId = obj.optInt("rvId");
                item.senderId = obj.optInt("sdId");
                item.senderName = obj.optString("sdNm");
                item.time = obj.optString("t");
                item.type = obj.optInt("tp");
            }
            if (item != null) result.add(item);
        }
        return result;
    }

    public static ArrayList parseEquipmentList(JSONArray array) {
        if (array == null || array.length() == 0) return null;
        ArrayList result = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            Equipment item = null;
            if (obj != null) {
                item = new Equipment();
                item.attack = obj.optInt("atk");
                item.defense = obj.optInt("def");
                item.equipmentId = obj.optInt("eqpId");
                item.icon = obj.optInt("icn");
                item.id = obj.optInt("id");
                item.name = obj.optString("nm");
                item.ownedCount = obj.optInt("owCnt");
                item.type = obj.optInt("t");
                item.special = obj.optInt("sp");
            }
            if (item != null) result.add(item);
        }
        return result;
    }

    /**
     * Parses one mission and stores it in the AppBase caches instead of returning it. A null
     * object changes nothing.
     */
    public static void parseMissionTab(JSONObject obj) {
        if (obj == null) return;

        Mission tab = new Mission();
        tab.cashCount = obj.optString("csCnt");
        tab.energyCount = obj.optInt("egyCnt");
        tab.exp = obj.optInt("exp");
        tab.id = obj.optInt("id");
        tab.locked = obj.optBoolean("lk");
        tab.lockLevel = obj.optInt("lkLv");
        tab.missionId = obj.optInt("mid");
        tab.neededCardsCount = obj.optInt("ndCdsCnt");
        tab.neededFoodCount = obj.optInt("ndFdCnt");
        tab.percent = obj.optInt("pcent");
        tab.rank = obj.optInt("rk");

        JSONArray rqdArray = obj.optJSONArray("rqdList");
        ArrayList rqdList;
        // The JSON requirement entries are all tagged kind 1. The list is made non-null before the
        // synthetic entries below are added.
        if (rqdArray == null || rqdArray.length() == 0) {
            rqdList = null;
        } else {
            rqdList = new ArrayList();
            for (int i = 0; i < rqdArray.length(); i++) {
                JSONObject itemObj = rqdArray.optJSONObject(i);
                Requirement item = null;
                if (itemObj != null) {
                    item = new Requirement();
                    item.count = itemObj.optInt("eqpCnt");
                    item.icon = itemObj.optInt("eqpIcn");
                    item.smallIcon = itemObj.optInt("eqpSicn");
                    item.partType = itemObj.optInt("pt");
                    item.equipmentId = itemObj.optInt("eqpId");
                    item.haveCount = itemObj.optInt("hsCnt");
                    item.name = itemObj.optString("nm");
                    item.attack = itemObj.optInt("atk");
                    item.defense = itemObj.optInt("def");
                    item.price = itemObj.optInt("p");
                    item.kind = 1;
                }
                if (item != null) rqdList.add(item);
            }
        }
        tab.requirements = rqdList;

        if (tab.requirements == null) tab.requirements = new ArrayList();

        // An energy requirement (kind 4) always goes first, even when energyCount is 0. With three
        // JSON requirements, the energy entry sits at index 0 and the JSON entries move to indexes
        // 1 to 3.
        Requirement rqd1 = new Requirement();
        rqd1.kind = 4;
        rqd1.count = tab.energyCount;
        tab.requirements.add(0, rqd1);

        tab.title = obj.optString("tl");
        tab.tabId = obj.optInt("tabId");

        // The card (kind 2) and food (kind 3) entries are appended only for positive counts, after
        // the JSON entries, so their indexes depend on the length of rqdList.
        if (tab.neededCardsCount > 0) {
            Requirement rqd2 = new Requirement();
            rqd2.kind = 2;
            rqd2.count = tab.neededCardsCount;
            tab.requirements.add(rqd2);
        }
        if (tab.neededFoodCount > 0) {
            Requirement rqd3 = new Requirement();
            rqd3.kind = 3;
            rqd3.count = tab.neededFoodCount;
            tab.requirements.add(rqd3);
        }

        // pendingRequests maps a tabId to the list of missionIds seen for it. The contains check
        // keeps each missionId once per tab.
        if (AppBase.pendingRequests == null) {
            AppBase.pendingRequests = new HashMap();
        }
        ArrayList typeList = (ArrayList) AppBase.pendingRequests.get(tab.tabId);
        if (typeList == null) {
            ArrayList newList = new ArrayList();
            newList.add(Integer.valueOf(tab.missionId));
            AppBase.pendingRequests.put(tab.tabId, newList);
        } else if (!typeList.contains(new Integer(tab.missionId))) {
            typeList.add(Integer.valueOf(tab.missionId));
        }

        if (AppBase.cachedResponses == null) {
            AppBase.cachedResponses = new HashMap();
        }
        // A later parse of the same missionId replaces the earlier Mission object.
        AppBase.cachedResponses.put(tab.missionId, tab);
    }

    public static ArrayList parseRankList(JSONArray array) {
        if (array == null || array.length() == 0) return null;
        ArrayList result = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            RankInfo item = null;
            if (obj != null) {
                item = new RankInfo();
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

    public static ArrayList parseCardList(JSONArray array) {
        if (array == null || array.length() == 0) return null;
        ArrayList result = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            CardInfo item = null;
            if (obj != null) {
                item = new CardInfo();
                item.attack = obj.optInt("atk");
                item.defense = obj.optInt("def");
                item.icon = obj.optInt("icn");
                item.id = obj.optInt("id");
                item.name = obj.optString("nm");
                item.ownedCount = obj.optInt("owCnt");
                item.price = obj.optInt("p");
                item.type = obj.optInt("tp");
            }
            if (item != null) result.add(item);
        }
        return result;
    }

    public static ArrayList parseTeamMembers(JSONArray array, int unitType) {
        if (array == null) return null;
        ArrayList result = new ArrayList();
        if (array.length() == 0) return result;
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            TeamMember item = null;
            if (obj != null) {
                item = new TeamMember();
                item.icon = obj.optInt("icn");
                item.level = obj.optInt("lv");
                item.nation = obj.optInt("na");
                item.name = obj.optString("nm");
                item.playerId = obj.optInt("pid");
                item.unitType = unitType;
            }
            if (item != null) result.add(item);
        }
        return result;
    }

    public static CardDetail parseCardDetail(JSONObject obj) {
        if (obj == null) return null;
        CardDetail detail = new CardDetail();
        detail.description = obj.optString("dc");
        detail.id = obj.optInt("id");
        detail.name = obj.optString("nm");
        detail.ownedCount = obj.optInt("owCnt");
        detail.price = obj.optInt("p");
        return detail;
    }

    /**
     * Besides building the reward, this updates AppBase.profile from extInfo and caches
     * missionItem through parseMissionTab. Those side effects happen whenever obj is non-null.
     */
    public static BattleReward parseBattleReward(JSONObject obj) {
        BattleReward reward;
        if (obj == null) {
            reward = null;
        } else {
            reward = new BattleReward();
            reward.cashCount = obj.optLong("csCnt");
            reward.errorCode = obj.optInt("ec");
            reward.exp = obj.optInt("exp");
            reward.extraCashCount = obj.optLong("extraCsCnt");
            reward.extraExp = obj.optInt("extraExp");
            reward.extraOther = obj.optString("extraOther");
            reward.id = obj.optInt("id");
            reward.percent = obj.optInt("pcent");
            reward.tabId = obj.optInt("tabId");
            reward.missionId = obj.optInt("mid");
            // errorCode is read a second time here with the same key, so the value does not
            // change.
            reward.errorCode = obj.optInt("ec");
            reward.tip = obj.optString("tip");
            applyPlayerProfile(obj.optJSONObject("extInfo"));
            parseMissionTab(obj.optJSONObject("missionItem"));
            reward.lootList = parseDropList(obj.optJSONArray("lootList"));
            reward.lossList = parseDropList(obj.optJSONArray("lossList"));
        }
        return reward;
    }

    /**
     * Overwrites the shared profile fields. Keys that are absent reset to 0, because optInt
     * defaults to 0. Returns false only for a null object, and then leaves the profile untouched.
     */
    public static boolean applyPlayerProfile(JSONObject obj) {
        if (obj == null) return false;
        AppBase.profile.heroHp = obj.optInt("crHp");
        AppBase.profile.heroEnergy = obj.optInt("crEgy");
        AppBase.profile.heroStamina = obj.optInt("crStma");
        AppBase.profile.hpRecoveryTime = obj.optInt("crHpRsT");
        AppBase.profile.energyRecoveryTime = obj.optInt("crEgyRsT");
        AppBase.profile.staminaRecoveryTime = obj.optInt("crStmaRsT");
        AppBase.profile.guardCount = obj.optInt("gdCnt");
        AppBase.profile.csCount = obj.optLong("csCnt");
        AppBase.profile.skillPoint = obj.optInt("sklPnt");
        AppBase.profile.heroExp = obj.optInt("crExp");
        AppBase.profile.level = obj.optInt("lv");
        AppBase.profile.nextLevelExp = obj.optInt("nextLvExp");
        AppBase.profile.newHpFlatPercent = obj.optInt("newHpFlPc");
        AppBase.profile.status = obj.optInt("stas");
        AppBase.profile.rivalDownCount = obj.optInt("rivDown");
        return true;
    }

    /**
     * The profile is updated from extInfo before the result is checked, so it changes even when
     * null is returned.
     */
    public static BattleResult parseBattleResult(JSONObject obj) {
        BattleResult result = null;
        if (obj != null) {
            result = new BattleResult();
            result.errorCode = obj.optInt("ec");
            result.pvpType = obj.optInt("pvpTp");
            result.resultType = obj.optInt("rsTp");
            result.deathCount = obj.optInt("dthc");
            result.mine = parseArmyUnit(obj.optJSONObject("my"));
            result.other = parseArmyUnit(obj.optJSONObject("other"));
            applyPlayerProfile(obj.optJSONObject("extInfo"));
            // A successful result (errorCode 0) needs both armies unless resultType is 9.
            // Otherwise the whole result is discarded as null.
            if (result.errorCode == 0 && result.resultType != 9 && (result.mine == null || result.other == null)) {
                result = null;
            }
        }
        return result;
    }

    /**
     * Uses getJSONObject for nested entries, so a non-object element throws instead of being
     * skipped.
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
                // rewardGroups and a group's items stay null when their arrays are missing or
                // empty.
                if (array != null && array.length() > 0) {
                    parsed.rewardGroups = new ArrayList();
                    for (int i = 0; i < array.length(); i++) {
                        RewardGroup group = new RewardGroup();
                        JSONObject groupJson = array.getJSONObject(i);
                        // The key is spelled "topLable" and must match the server payload exactly.
                        group.topLabel = groupJson.optString("topLable");
                        JSONArray itemArray = groupJson.optJSONArray("propItems");
                        if (itemArray != null && itemArray.length() > 0) {
                            group.items = new ArrayList();
                            for (int j = 0; j < itemArray.length(); j++) {
                                JSONObject itemJson = itemArray.getJSONObject(j);
                                RewardProp item = new RewardProp();
                                item.count = itemJson.optInt("count");
                                item.iconId = itemJson.optInt("icnId");
                                group.items.add(item);
                            }
                        }
                        parsed.rewardGroups.add(group);
                    }
                }
                mail = parsed;
            } catch (JSONException e) {
            } catch (Throwable e) {
            }
            // any failure while parsing leaves mail as null
        }
        return mail;
    }

    /**
     * Returns null for a null or empty array, the same as the public list parsers.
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
                item.icon = obj.optInt("icn");
            }
            if (item != null) list.add(item);
        }
        return list;
    }

    private static ArmyInfo parseArmyUnit(JSONObject obj) {
        if (obj == null) return null;
        ArmyInfo unit = new ArmyInfo();
        unit.attack = obj.optInt("atk");
        unit.cardsCount = obj.optInt("cdsCnt");
        unit.dead = obj.optBoolean("dead");
        unit.defense = obj.optInt("def");
        unit.icon = obj.optInt("icn");
        unit.level = obj.optInt("lv");
        unit.nation = obj.optInt("na");
        unit.name = obj.optString("nm");
        unit.playerId = obj.optInt("pid");
        unit.unitCount = obj.optInt("unitCnt");

        // gainList and units stay null when their arrays are absent or empty. Non-object entries
        // are skipped.
        JSONArray glArray = obj.optJSONArray("glList");
        if (glArray != null && glArray.length() > 0) {
            unit.gainList = new ArrayList();
            for (int i = 0; i < glArray.length(); i++) {
                JSONObject glObj = glArray.optJSONObject(i);
                if (glObj != null) {
                    GainItem glItem = new GainItem();
                    glItem.count = glObj.optLong("cnt");
                    glItem.type = glObj.optInt("tp");
                    unit.gainList.add(glItem);
                }
            }
        }

        JSONArray unitArray = obj.optJSONArray("unitList");
        if (unitArray != null && unitArray.length() > 0) {
            unit.units = new ArrayList();
            for (int i = 0; i < unitArray.length(); i++) {
                JSONObject uObj = unitArray.optJSONObject(i);
                if (uObj != null) {
                    UnitInfo uItem = new UnitInfo();
                    uItem.id = uObj.optInt("id");
                    uItem.name = uObj.optString("nm");
                    uItem.attack = uObj.optInt("atk");
                    uItem.defense = uObj.optInt("def");
                    uItem.count = uObj.optInt("cnt");
                    uItem.icon = uObj.optInt("icn");
                    uItem.price = uObj.optInt("p");
                    uItem.partType = uObj.optInt("pt");
                    uItem.owedCount = uObj.optInt("oweCnt");
                    // Unlike the other flags, enabled defaults to true when "ebl" is missing.
                    uItem.enabled = uObj.optBoolean("ebl", true);
                    unit.units.add(uItem);
                }
            }
        }

        return unit;
    }

    /**
     * Builds a PlayerInfo from the player fields plus "ver" and stores it in AppBase.soundManager.
     * A null object leaves the stored value unchanged.
     */
    public static void applyClientVersion(JSONObject obj) {
        if (obj != null) {
            PlayerInfo version = new PlayerInfo();
            version.icon = obj.optInt("icn");
            version.level = obj.optInt("lv");
            version.nation = obj.optInt("na");
            version.name = obj.optString("nm");
            version.playerId = obj.optInt("pid");
            version.version = obj.optLong("ver");
            AppBase.soundManager = version;
        }
    }
}
