/*
 * Holds mutable public settings with their default values: the store address, caps, sound,
 * vibration and notification switches, timing intervals, hero stats and recovery times, and reward
 * tuning. A block of fields starts at zero, false or null and is filled from server data. The
 * class has no methods, so code holding an instance reads and writes the fields directly.
 */
package com.misaza.modernwar.app;

public final class GameSettings {

    // --- URLS ---
    public String storeUrl = "https://play.google.com/store/apps/details?id=com.misaza.modernwar";

    public int maxLevelCap = 100;
    public int coinCap = 500;
    public int sortOrder = 1;
    public boolean firstLaunch = false;

    public boolean soundEnabled = true;
    public boolean vibrationEnabled = true;
    public boolean notifyEnabled = true;

    public int refreshSeconds = 60;
    public boolean autoBattle = true;
    /**
     * The timings are written as products: timeoutSeconds and idleSeconds are 180 seconds, and
     * reconnectSeconds is 120.
     */
    public int timeoutSeconds = 3 * 60;
    public int reconnectSeconds = 2 * 60;
    public int idleSeconds = 3 * 60;
    public int pollSeconds = 15;
    /**
     * bannerDelayMs is in milliseconds, 5000, unlike the fields named in seconds.
     */
    public int bannerDelayMs = 5 * 1000;
    public int retryCount = 15;

    /**
     * heroHp has no initializer, so it starts at 0. staminaRecoveryTime, battleLimit and
     * pendingTicks below also start at 0.
     */
    public int heroHp;
    public int heroEnergy = 20;
    public int heroStamina = 20;

    public int expPerBattle = 50;
    public int hpRecoveryTime = 20;
    public int energyRecoveryTime = 500;
    public int staminaRecoveryTime;
    public int cooldownSeconds = 20;
    public int levelUpExp = 3;
    public int battleLimit;
    public int pendingTicks;
    public int maxSquadSize = 6;
    public int newHpFlatPercent = 50;

    public boolean tutorialDone = false;
    public int rivalDownCount;
    public int status;
    public boolean bonusEnabled = true;
    public int rewardMultiplier = 2;
    /**
     * dropRate and gloryRate are the only double fields; every other numeric setting is an int.
     */
    public double dropRate = 0.15;
    public String playerName;

    // Sent by the server with the player's data; 0, false or null until then.
    public int updateType;
    public String updateVersion;
    public boolean forceUpgrade;
    public boolean requestEnabled;
    public int requestInterval;
    public int recoverMinutes;
    public boolean freeExpEnabled;
    public boolean freeGiftEnabled;
    public boolean freeGoldEnabled;
    public boolean googleCheckoutEnabled;
    public int energyFillAmount;
    public int energyFillGoldPrice;
    public int staminaFillAmount;
    public int staminaFillGoldPrice;
    public int cashAmount;
    public int goldPrice;
    public int buySkillPointsAmount;
    public int buySkillPointsPrice;
    public int renamePrice;
    public int revivePrice;
    public int reviveWaitTime;
    public int rateRewardGold;
    public int fillGoldPrice;
    public int vaultRate;
    public int maxFriendCount;
    public int boxOpenLimit;
    public int sanctionLimit;
    public int sanctionRate;
    public int minSanctionAmount;
    public int battlefieldCount;
    public int battlefieldRate;
    public int challengeLevel;
    public int gloryGold;
    public double gloryRate;
}
