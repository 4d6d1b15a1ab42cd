/*
 * Builds a player snapshot from one JSON object, reading each field under a key name taken from
 * config.keys. Nearly every read uses the opt methods, so an absent key yields "" for text, 0 for
 * numbers, false for flags and null for nested objects and arrays instead of an exception. The
 * coin and gem groups are read from inside the contact object, and notifications are turned into
 * ParsedItem entries; everything else is stored as given. After construction most fields can still
 * be replaced through their setters.
 */
package app.bets;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;

/**
 * Player data read from a JSON object.
 */
public class PlayerInfo {

    /**
     * These "" defaults are mostly overwritten, since optString returns "" for an absent key; only
     * referrer and inviteCode keep them, because those two are set only when their key exists.
     */
    private String countryCode = "", displayName = "", sessionToken = "",
            locale = "", email = "", phone = "", deviceId = "", platform = "",
            referrer = "", inviteCode = "";
    private String avatarUrl = "";
    private JSONObject contactJson, extraJson, statusJson;
    private long loginCount = 0, sessionCount = 0, lastActiveTime = 0, registerTime = 0;
    /**
     * Raw list that grows only through addFriend; the constructor never fills it.
     */
    private ArrayList friends = new ArrayList<>();
    private long coinsEarned = 0;
    private long points = 0;
    private boolean banned, hasTutorial = false;
    /**
     * A CopyOnWriteArrayList copies its array on every add and its iterators see a snapshot, so
     * iterating it while notifications are added does not throw ConcurrentModificationException.
     */
    private CopyOnWriteArrayList notifications = new CopyOnWriteArrayList<>();
    private PlanGroup coins;
    private PlanGroup gems;
    private long levelUpTime, createdAt, updatedAt, timerValue;
    private JSONArray historyArray, ticketArray, inventoryArray;
    private JSONObject accountJson;
    private long totalSpent, score, streakCount, experience, rankPoints;
    private JSONObject rewardJson, vipJson, offerJson, bonusJson;
    private long lastSeenTime;
    private String nickname = "";
    /**
     * Field initializers run before the constructor body, so config is ready for the key lookups
     * below even though it is declared last.
     */
    C config = C.getInstance();

    public PlayerInfo(JSONObject obj) {
        // optLong gives 0 when the key is absent or its value cannot be read as a number, so a
        // missing login count reads as 0.
        setLoginCount(obj.optLong(config.keys.loginCount));
        // contactJson must be set before the lines below, because coins and gems are read from
        // inside it.
        setContactJson(obj.optJSONObject(config.keys.contact));
        // Both conditions guard the nested lookup; when contact or its coins entry is missing, an
        // empty JSONObject is passed instead, so coins is not null once the constructor finishes.
        if (contactJson != null && contactJson.optJSONObject(config.keys.coins) != null)
            setCoins(new PlanGroup(contactJson.optJSONObject(config.keys.coins)));
        else
            setCoins(new PlanGroup(new JSONObject()));
        // Same rule for gems: a missing contact object or gems entry gives a group built from an
        // empty object.
        if (contactJson != null && contactJson.optJSONObject(config.keys.gems) != null)
            setGems(new PlanGroup(contactJson.optJSONObject(config.keys.gems)));
        else
            setGems(new PlanGroup(new JSONObject()));

        // These nested objects are stored as found in the input rather than copied, so later
        // changes to the input JSON show through them.
        setAccountJson(obj.optJSONObject(config.keys.account));
        setRewardJson(obj.optJSONObject(config.keys.reward));
        setAvatarUrl(obj.optString(config.keys.avatarUrl));
        setSessionCount(obj.optLong(config.keys.sessionCount));
        setDisplayName(obj.optString(config.keys.name));
        setNickname(obj.optString(config.keys.playerNickname));
        setLocale(obj.optString(config.keys.locale));
        setLastActiveTime(obj.optLong(config.keys.lastActiveTime));
        setSessionToken(obj.optString(config.keys.sessionToken));
        setRegisterTime(obj.optLong(config.keys.registerTime));
        // optJSONArray and optJSONObject return null when the key is absent or holds another type,
        // so these fields can be null.
        setHistoryArray(obj.optJSONArray(config.keys.history));
        setEmail(obj.optString(config.keys.email));

        setStatusJson(obj.optJSONObject(config.keys.status));
        setInventoryArray(obj.optJSONArray(config.keys.inventory));
        setTicketArray(obj.optJSONArray(config.keys.tickets));

        // Notifications are loaded only when the key exists; otherwise the list stays empty.
        if (obj.has(config.keys.notifications)) {
            loadNotifications(obj.optJSONArray(config.keys.notifications));
        }

        setBonusJson(obj.optJSONObject(config.keys.bonus));
        setVipJson(obj.optJSONObject(config.keys.vip));
        setOfferJson(obj.optJSONObject(config.keys.offer));
        setTimerValue(obj.optLong(config.keys.timerValue));
        setTotalSpent(obj.optLong(config.keys.totalSpent));
        setScore(obj.optLong(config.keys.playerScore));

        setRankPoints(obj.optLong(config.keys.rank));

        setPhone(obj.optString(config.keys.phone));
        // banned is false unless the key holds a true value.
        setBanned(obj.optBoolean(config.keys.banned));

        setPlatform(obj.optString(config.keys.platform));
        setCountryCode(obj.optString(config.keys.countryCode));

        setDeviceId(obj.optString(config.keys.deviceId));
        setExtraJson(obj.optJSONObject(config.keys.extra));
        setStreakCount(obj.optLong(config.keys.streakCount));
        setExperience(obj.optLong(config.keys.experience));

        setLastSeenTime(obj.optLong(config.keys.lastSeenTime));

        setLevelUpTime(obj.optLong(config.keys.levelUpTime));
        setCreatedAt(obj.optLong(config.keys.createdAt));
        setUpdatedAt(obj.optLong(config.keys.updatedAt));
        setHasTutorial(obj.optBoolean(config.keys.hasTutorial));

        if (obj.has(config.keys.referrer)) setReferrer(obj.optString(config.keys.referrer));

        if (obj.has(config.keys.inviteCode))
            setInviteCode(obj.optString(config.keys.inviteCode));
    }

    public PlanGroup getGems() {
        return gems;
    }

    /**
     * Appends without a duplicate check, so the same profile can appear more than once.
     */
    public void addFriend(PlanItem profile) {
        this.friends.add(profile);
    }

    public JSONObject getStatusJson() {
        return statusJson;
    }

    public PlanGroup getCoins() {
        return coins;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public long getScore() {
        return score;
    }

    public JSONObject getVipJson() {
        return vipJson;
    }

    public JSONObject getRewardJson() {
        return rewardJson;
    }

    public JSONObject getBonusJson() {
        return bonusJson;
    }

    public long getExperience() {
        return experience;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public boolean isBanned() {
        return banned;
    }

    public long getLastActiveTime() {
        return lastActiveTime;
    }

    public void setRankPoints(long rankPoints) {
        this.rankPoints = rankPoints;
    }

    public void setSessionCount(long sessionCount) {
        this.sessionCount = sessionCount;
    }

    public void setRegisterTime(long registerTime) {
        this.registerTime = registerTime;
    }

    public void setLoginCount(long loginCount) {
        this.loginCount = loginCount;
    }

    public void setStatusJson(JSONObject statusJson) {
        this.statusJson = statusJson;
    }

    public void setScore(long score) {
        this.score = score;
    }

    public void setTicketArray(JSONArray tickets) {
        this.ticketArray = tickets;
    }

    public void setInventoryArray(JSONArray inventory) {
        this.inventoryArray = inventory;
    }

    public void setCoins(PlanGroup coins) {
        this.coins = coins;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Replaces the list object itself; later loadNotifications calls append to the new list.
     */
    public void setNotifications(CopyOnWriteArrayList notifications) {
        this.notifications = notifications;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Appends one ParsedItem per array entry to the current list without clearing it first, so
     * calling it twice with the same array duplicates entries.
     */
    public void loadNotifications(JSONArray arr) {
        try {
            // A JSONException from a non-object entry stops the loop; entries added before it
            // stay, and the error goes to config.logException and the console.
            for (int i = 0; i < arr.length(); i++) {
                notifications.add(new ParsedItem(arr.getJSONObject(i)));
            }
        } catch (JSONException e) {
            config.logException(e);
            e.printStackTrace();
        }
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setExtraJson(JSONObject extraJson) {
        this.extraJson = extraJson;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setVipJson(JSONObject vipJson) {
        this.vipJson = vipJson;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setBanned(boolean banned) {
        this.banned = banned;
    }

    public void setLastSeenTime(long lastSeenTime) {
        this.lastSeenTime = lastSeenTime;
    }

    public void setOfferJson(JSONObject offerJson) {
        this.offerJson = offerJson;
    }

    public void setHasTutorial(boolean hasTutorial) {
        this.hasTutorial = hasTutorial;
    }

    public void setAccountJson(JSONObject accountJson) {
        this.accountJson = accountJson;
    }

    public void setHistoryArray(JSONArray historyArray) {
        this.historyArray = historyArray;
    }

    public void setTotalSpent(long totalSpent) {
        this.totalSpent = totalSpent;
    }

    public void setRewardJson(JSONObject rewardJson) {
        this.rewardJson = rewardJson;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setExperience(long experience) {
        this.experience = experience;
    }

    public void setBonusJson(JSONObject bonusJson) {
        this.bonusJson = bonusJson;
    }

    public void setGems(PlanGroup gems) {
        this.gems = gems;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public void setStreakCount(long streakCount) {
        this.streakCount = streakCount;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public void setContactJson(JSONObject contactJson) {
        this.contactJson = contactJson;
    }

    public void setLastActiveTime(long lastActiveTime) {
        this.lastActiveTime = lastActiveTime;
    }

    public void setLevelUpTime(long levelUpTime) {
        this.levelUpTime = levelUpTime;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTimerValue(long timerValue) {
        this.timerValue = timerValue;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

}
