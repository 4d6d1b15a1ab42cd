/*
 * Holds a user profile parsed from one server JSON object, and while parsing writes shared state:
 * the C instance's region, welcome, tutorial and tutor-stage fields, the ConfigStore version, and
 * the saved token and sound mode in PreferenceManager. The JSON constructor reads keys in a fixed
 * order and stops at the first required key it cannot read, so later fields keep their defaults.
 * The no-argument constructor and setters build an instance by hand.
 */
package app.bets;

import com.miraria.model.UserLevelBonusModel;

import org.json.JSONObject;

import utils.ApiKeys;
import utils.C;
import utils.ConfigStore;
import utils.Logger2;
import utils.PreferenceManager;

public class UserInfo {
    /**
     * These strings start empty rather than null, so an instance from the no-argument constructor
     * or cut short by a parse error still yields empty text.
     */
    String uid = "", nickname = "", avatarUrl = "", sessionKey = "", deviceToken = "", referrer = "", clubName = "", sessionId = "", language = "", welcomeText = "";
    long serverTime;
    String language2 = "";
    String region = "";
    String token = "", signature = "", sessionKey2 = "";
    int experience, sessionLevel, seat, diamonds, vipLevel, tableId, tutorStage = 0, rank, gold, roomCount;
    boolean newUser, verified, soundEnabled, muted, vip;
    UserLevelBonusModel levelBonus;
    C config = C.getInstance();

    public int getTutorStage() {
        return this.tutorStage;
    }

    /**
     * Returns sessionKey2, filled by setSessionKey, not the sessionKey field that setEmail fills.
     */
    public String getSessionKey() {
        return this.sessionKey2;
    }

    public boolean isSoundEnabled() {
        return this.soundEnabled;
    }

    public String getRegion() {
        return this.region;
    }

    public String getSignature() {
        return this.signature;
    }

    public UserLevelBonusModel getLevelBonus() {
        return this.levelBonus;
    }

    /**
     * getString, getInt and getLong throw when a key is missing, so each unguarded read is
     * required; guarded keys and opt reads fall back to empty text, 0 or false. Shared state
     * written before a failure stays written.
     */
    public UserInfo(JSONObject info, String baseUrl) {
        try {
            setUid(info.getString(ApiKeys.uid));
            setNickname(info.getString(config.keys.nickname));
            setAvatarUrl(info.getString(config.keys.avatarUrl));
            setEmail(info.getString(config.keys.sessionKey));
            if (info.has(config.keys.deviceToken)) {
                setDeviceToken(info.getString(config.keys.deviceToken));
            }
            // When the key holds no object, optJSONObject returns null and setLevelBonus throws,
            // ending parsing through the catch block.
            if(info.has(config.keys.levelBonus)){
                setLevelBonus(info.optJSONObject(config.keys.levelBonus));
            }
            setReferrer(info.getString(config.keys.referrer));
            if (info.has(config.keys.clubName)) {
                setClubName(info.getString(config.keys.clubName));
            }
            setServerTime(info.getLong(config.keys.serverTime));
            setSeat(info.getInt(config.keys.seat));
            setSessionLevel(info.getInt(config.keys.sessionLevel));


            // Region comes from the value under the description key and must be set before the
            // next line copies it into config.currentRegion.
            setRegion(info.getString(config.keys.description));

            config.currentRegion = getRegion();


            ConfigStore.getInstance().setVersion(info.optString(config.keys.version));
            Logger2.log(Logger2.TAG, "RFC::::::::::" + ConfigStore.getInstance().getVersion());

            PreferenceManager.saveToken(info.getString(config.keys.sessionToken));

            setRank(info.getInt(config.keys.rank));
            // Diamonds come from the literal key HandsDraw and are 0 when it is missing.
            setDiamonds(info.optInt("HandsDraw"));
            setRoomCount(info.getInt(config.keys.roomCount));
            setVipLevel(info.getInt(config.keys.vipLevel));
            setLanguage(info.getString(config.keys.language));
            setTableId(info.getInt(config.keys.tableId));
            setGold(info.getInt(config.keys.gold));
            if (info.has(config.keys.experience)) {
                setExperience(info.getInt(config.keys.experience));
            }
            if (info.has(config.keys.sessionId)) {
                setSessionId(info.getString(config.keys.sessionId));
            }
            setToken(info.getString(config.keys.token));
            // Each of these flags is true only when the value is exactly the text "1"; "0", "true"
            // or any other text gives false.
            setMuted(info.getString(config.keys.muted).equals("1"));
            setVip(info.getString(config.keys.vip).equals("1"));
            setVerified(info.getString(config.keys.verified).equals("1"));
            setSoundEnabled(info.getString(config.keys.soundEnabled).equals("1"));
            // Sound mode becomes 1 when the flag is "1" and the preference default otherwise.
            PreferenceManager.setSoundMode(info.getString(config.keys.soundEnabled).equals("1")? 1: PreferenceManager.getDefaultSoundMode());

            setNewUser(info.getString(config.keys.newUser).equals("1"));
            setWelcomeText(info.getString(config.keys.welcomeText));
            // welcomeShown is rewritten on every parse: true only when the key exists and holds
            // true.
            if (info.has(config.keys.showWelcome) && info.getBoolean(config.keys.showWelcome)) {
                config.welcomeShown = true;
            } else {
                config.welcomeShown = false;
            }
            config.tutorialEnabled = info.has(config.keys.tutorial) && info.getBoolean(config.keys.tutorial);
            // config.tutorStage changes only when tutor is present and otherwise keeps its earlier
            // value; the instance field is set separately below, with 0 as fallback.
            if (info.has("tutor")) {
                config.tutorStage = info.getInt("tutor");
            }
            if (info.has(ApiKeys.sessionKey2)) {
                setSessionKey(info.optString(ApiKeys.sessionKey2));
            }
            // A missing or empty signature leaves the field at its earlier value.
            if(info.has(config.keys.signature) && !info.optString(config.keys.signature).isEmpty()){
                setSignature(info.optString(config.keys.signature));
            }
            setTutorStage(info.optInt(config.keys.tutorStage));


        } catch (Exception e) {
            // Logs the exception and the raw JSON with the base URL, then returns a partly filled
            // object instead of rethrowing.
            config.logException(e);
            e.printStackTrace();
            config.logRaw("User_Info", info.toString(), baseUrl);
        }
    }

    /**
     * Leaves every field at its default: empty strings, zeros, false flags and a null levelBonus.
     */
    public UserInfo() {
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setClubName(String clubName) {
        this.clubName = clubName;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    public void setSoundEnabled(boolean enabled) {
        this.soundEnabled = enabled;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    /** Wallet balances the server reports after a level update. */
    long coins, chips;

    public void setCoins(long coins) {
        this.coins = coins;
    }

    public void setChips(long chips) {
        this.chips = chips;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setDiamonds(int diamonds) {
        this.diamonds = diamonds;
    }

    public void setTableId(int tableId) {
        this.tableId = tableId;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setSeat(int seat) {
        this.seat = seat;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * The argument must be non-null, since toString is called on it before the model is built.
     */
    public void setLevelBonus(JSONObject levelBonus) {
        new StringBuilder().append(config.logTag).append(" setLvl_bonus >>> ").append(levelBonus.toString());
        this.levelBonus = new UserLevelBonusModel(levelBonus);
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setSessionLevel(int sessionLevel) {
        this.sessionLevel = sessionLevel;
    }

    /**
     * Writes the sessionKey field; getSessionKey reads sessionKey2 instead.
     */
    public void setEmail(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public void setRoomCount(int roomCount) {
        this.roomCount = roomCount;
    }

    public void setSessionKey(String sessionKey2) {
        this.sessionKey2 = sessionKey2;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setTutorStage(int tutorStage) {
        this.tutorStage = tutorStage;
    }

    public void setWelcomeText(String welcomeText) {
        this.welcomeText = welcomeText;
    }

    public String getUid() {
        return uid;
    }

    // Other names callers use: the user and gamer ids are the uid; the VIP level and summary as text.
    public String getUserId() { return getUid(); }
    public String getGamerId() { return getUid(); }
    /**
     * For vipLevel 3 this returns the text "3".
     */
    public String getVipLevel() { return String.valueOf(vipLevel); }
    /**
     * For nickname "ace" and vipLevel 2 this returns "ace vip 2".
     */
    public String getSummary() { return nickname + " vip " + vipLevel; }
    /** The special offer the lobby opens for this user; empty until one is stored. */
    public JSONObject specialOffers = new JSONObject();
}
