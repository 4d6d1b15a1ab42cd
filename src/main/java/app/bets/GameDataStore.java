/*
 * Keeps the client-side game state built from server replies and shares it with the rest of the
 * app. The sign-in reply goes through applyJsonData into PreferenceManager and gameSettings. The
 * config reply goes through setConfigData into gameSettings fields, with fallbacks for missing
 * values. Dealer, avatar, chat and store data, plus the current table, are held in fields behind
 * many alias getters and setters: table names return tableInfo, store names return storeData, and
 * chat names return rawArray. The sign-in parse runs only when the Runnable from parseJsonAsync,
 * or the ParseTask from buildLog, is invoked. setTableInfo is where players queued in tableSlots
 * move into empty seats of the table.
 */
package app.bets;

import admodel.AvatarInfo;
import utils.C;

import com.welritia.kgen.utilities.Logger;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.PreferenceManager;
import utils.ApiKeys;

/**
 * Every parsing method looks up its JSON keys through gameSettings.keys, so the object passed to
 * the constructor must be non-null before any parse runs.
 */
public class GameDataStore {
    public JSONObject dataJson;
    public JSONObject rawJson;
    public ArrayList avatarList;
    public ArrayList itemList;
    public ArrayList dealerList;
    public JSONObject pendingJson;
    public JSONObject playerJson;
    public JSONObject lobbyJson;
    public JSONObject emptyJson;
    /**
     * Holds one queued player JSON per seat index, where null means nothing is queued.
     * setTableInfo moves non-null entries into empty seats and then nulls them.
     */
    public ArrayList tableSlots;
    /**
     * This list is also exposed as queuedSeatResults. setTableInfo empties it whenever a non-null
     * table is set.
     */
    public ArrayList pendingPlayers;
    /**
     * This list is also exposed as queuedSeatUpdates, the same list object. Clearing one therefore
     * clears the other.
     */
    public ArrayList updatedSlots;
    /**
     * Every parsed value that is not kept in this store is written into gameSettings, and every
     * lookup key is read from gameSettings.keys.
     */
    C gameSettings;
    JSONObject playerInfo;
    private JSONObject extraData;
    /**
     * A single JSON array serves every chat, conversation, notification and buddy getter, as well
     * as getItems. Replacing it through setRawArray or setChatList changes what all of them
     * return.
     */
    private JSONArray rawArray;
    /**
     * Holds the most recent sign-in reply. It stays null until applyJsonData first parses one.
     */
    private JSONObject parsedJson;
    /**
     * Stays null until setTableInfo is called, and becomes null again after reset. Every table
     * getter returns this reference.
     */
    public TableInfo tableInfo;

    /**
     * Field initializers such as session, user and the alias lists run before this body, so they
     * are already set when the aliases below are wired.
     */
    public GameDataStore(C c) {
        this.avatarList = new ArrayList();
        this.itemList = new ArrayList();
        this.dealerList = new ArrayList();
        this.pendingJson = new JSONObject();
        this.playerJson = new JSONObject();
        this.lobbyJson = new JSONObject();
        this.emptyJson = new JSONObject();
        this.playerInfo = new JSONObject();
        this.rawArray = new JSONArray();
        this.extraData = new JSONObject();
        // Starts as nine seat slots, all empty, at indices 0 to 8. setTableInfo walks all nine
        // indices.
        this.tableSlots = new ArrayList(Arrays.asList((JSONObject) null, (JSONObject) null, (JSONObject) null, (JSONObject) null, (JSONObject) null, (JSONObject) null, (JSONObject) null, (JSONObject) null, (JSONObject) null));
        this.pendingPlayers = new ArrayList();
        this.updatedSlots = new ArrayList();
        this.gameSettings = c;
        // These alias lines share the list objects themselves, not copies. setAvatarInfo replaces
        // avatarList, so it re-points avatars to match.
        this.queuedSeatUpdates = this.updatedSlots;
        this.queuedSeatResults = this.pendingPlayers;
        this.avatars = this.avatarList;
    }

    /**
     * Writes the sign-in reply field by field into PreferenceManager and gameSettings. Any
     * exception stops the writes at that point: values already written stay, and later ones are
     * skipped. The method returns the empty string in every case.
     */
    private String applyJsonData(String message, String sourceName) {
        try {
            // parsedJson is assigned before any field is read, so getResponse and getJsonData see
            // the new reply even when a later step fails. If the text does not parse, parsedJson
            // keeps its previous value.
            this.parsedJson = new JSONObject(message);
            StringBuilder sb = new StringBuilder();
            sb.append("<<<<< jsondata:");
            sb.append(this.parsedJson.toString(2));
            // Only the user id write is guarded by has(). Every read below calls getJSONObject on
            // dataKey directly.
            if (this.parsedJson.has(this.gameSettings.keys.dataKey)) {
                PreferenceManager.setUserId(this.parsedJson.getJSONObject(this.gameSettings.keys.dataKey).getString(this.gameSettings.keys.idKey));
            }
            if (this.gameSettings.debugEnabled) {
                this.gameSettings.debugLog.length();
            }
            // When dataKey is missing, this read throws a JSONException into the catch, and
            // nothing after it is written.
            PreferenceManager.setAuthToken(this.parsedJson.getJSONObject(this.gameSettings.keys.dataKey).getString(this.gameSettings.keys.tokenKey));
            PreferenceManager.setUserName(this.parsedJson.getJSONObject(this.gameSettings.keys.dataKey).getString(ApiKeys.unKey));
            // Extras are optional. Without the key, extraData keeps whatever was set before.
            if (this.parsedJson.getJSONObject(this.gameSettings.keys.dataKey).has(this.gameSettings.keys.extrasKey)) {
                setExtraData(this.parsedJson.getJSONObject(this.gameSettings.keys.dataKey).optJSONObject(this.gameSettings.keys.extrasKey));
            }
            PreferenceManager.setAvatarUrl(this.parsedJson.getJSONObject(this.gameSettings.keys.dataKey).getString(ApiKeys.senderKey));
            PreferenceManager.setCoins(this.parsedJson.getJSONObject(this.gameSettings.keys.dataKey).getString(this.gameSettings.keys.balanceKey));
            PreferenceManager.setLevel(this.parsedJson.getJSONObject(this.gameSettings.keys.dataKey).getString(this.gameSettings.keys.tokenKey));
            PreferenceManager.setScore(this.parsedJson.getJSONObject(this.gameSettings.keys.dataKey).getString(this.gameSettings.keys.nameKey));
            PreferenceManager.setRegion(this.parsedJson.getJSONObject(this.gameSettings.keys.dataKey).getString(this.gameSettings.keys.levelKey));
            // The server sends this value as a string. For example, "42" becomes 42L, while a
            // non-numeric string throws NumberFormatException and goes to the catch.
            this.gameSettings.serverTime = Long.parseLong(this.parsedJson.getJSONObject(this.gameSettings.keys.dataKey).getString(this.gameSettings.keys.timeKey));
            // When serverTimeKey is present, its value is used. When it is absent, lastUpdateTime
            // becomes 0 and the data object is handed to storeRaw under the tag JsonData.
            if (this.parsedJson.getJSONObject(this.gameSettings.keys.dataKey).has(this.gameSettings.keys.serverTimeKey)) {
                this.gameSettings.lastUpdateTime = this.parsedJson.getJSONObject(this.gameSettings.keys.dataKey).getLong(this.gameSettings.keys.serverTimeKey);
            } else {
                this.gameSettings.lastUpdateTime = 0L;
                this.gameSettings.storeRaw("JsonData", this.parsedJson.getJSONObject(this.gameSettings.keys.dataKey).toString(), sourceName);
            }
            // Both values are sent as strings and parsed as ints, so a value such as "6" becomes
            // 6. These are the last writes, so they are also the first values lost when anything
            // earlier throws.
            this.gameSettings.tableCount = Integer.parseInt(this.parsedJson.getJSONObject(this.gameSettings.keys.dataKey).getString(this.gameSettings.keys.minKey));
            this.gameSettings.maxPlayers = Integer.parseInt(this.parsedJson.getJSONObject(this.gameSettings.keys.dataKey).getString(this.gameSettings.keys.maxKey));
        } catch (Exception e) {
            this.gameSettings.logError(e);
            // The raw data is stored again for inspection. If parsedJson is null or lacks dataKey,
            // this inner try swallows that second failure.
            try {
                this.gameSettings.storeRaw("JsonData", this.parsedJson.getJSONObject(this.gameSettings.keys.dataKey).toString(), sourceName);
            } catch (Exception jSONException) {
                jSONException.printStackTrace();
            }
            e.printStackTrace();
        }
        return "";
    }

    // Other names the callers use for this store and its parts. The table-info names all return
    // the current TableInfo; the store names share storeData.
    public GameDataStore session = this;
    /**
     * All five are assigned together with tableInfo in setTableInfo, so they always hold the same
     * reference as tableInfo.
     */
    public TableInfo tableState, tableSnapshot, currentTable, activeTable, tableData;
    /**
     * These names are wired in the constructor to the same list objects as updatedSlots,
     * pendingPlayers and avatarList.
     */
    public ArrayList queuedSeatUpdates, queuedSeatResults, avatars;
    public ArrayList joinedTables = new ArrayList(), leftTables = new ArrayList(), entries = new ArrayList(), colorItem = new ArrayList();
    /**
     * getDealers reads this list. setDealerList fills dealerList, not this one.
     */
    public ArrayList<LocalizedField> dealers = new ArrayList<>();
    public ArrayList<GiftCategory> giftCategories = new ArrayList<>();
    /**
     * All store setters and update methods replace the storeData reference instead of merging into
     * it. loginData has no initializer, so it starts as null.
     */
    public JSONObject json = new JSONObject(), storeData = new JSONObject(), specialOffer = new JSONObject(), offerJson = new JSONObject(),
            offerData = new JSONObject(), dashOffer = new JSONObject(), promotionData = new JSONObject(), promoOffer = new JSONObject(),
            cachedOffer = new JSONObject(), primaryOffer = new JSONObject(), primaryOffers = new JSONObject(), secondaryOffer = new JSONObject(),
            secondaryOffers = new JSONObject(), globalBannerData = new JSONObject(), spinData = new JSONObject(), offerPopupData = new JSONObject(),
            worldData = new JSONObject(), profileJson = new JSONObject(), plans = new JSONObject(), giftCategoryJson = new JSONObject(), loginData;
    public JSONArray achievements = new JSONArray();
    /**
     * Both start as empty strings, not null. savePlan overwrites planJson.
     */
    public String adData = "", planJson = "";
    public PlanData plan;
    public Object lastPurchase;
    public android.app.Activity activeActivity;
    public boolean sessionReset;

    // Mini-game bets (red/black boards, primary/secondary chip picks) and the round they belong to.
    public ArrayList<PlanItem> redBetList = new ArrayList<>(), blackBetList = new ArrayList<>(), primaryList = new ArrayList<>(), secondaryList = new ArrayList<>();
    /**
     * The round getters below use opt* reads, so a missing key gives "" or 0 instead of throwing.
     * For example, with roundData {"round":3}, getRoundNumber returns 3, getAmount returns 0, and
     * getRoomId returns "".
     */
    public JSONObject roundData = new JSONObject();
    public ArrayList<PlanItem> redBets() { return redBetList; }
    public ArrayList<PlanItem> blackBets() { return blackBetList; }
    public ArrayList<PlanItem> primary() { return primaryList; }
    public ArrayList<PlanItem> secondary() { return secondaryList; }
    public JSONObject getRoundData() { return roundData; }
    public String getRoundLabel() { return roundData.optString("label"); }
    public int getRoundNumber() { return roundData.optInt("round"); }
    public long getBetName() { return roundData.optLong("bet"); }
    public String getRoomId() { return roundData.optString("roomId"); }
    public long getAmount() { return roundData.optLong("amount"); }
    /**
     * This goes through setTableInfo, so the queued-seat merge and slot clearing run here too.
     */
    public void updateTable(TableInfo data) { setTableInfo(data); }

    /**
     * Each of these returns tableInfo, which is null before the first setTableInfo call and after
     * reset.
     */
    public TableInfo getSession() { return this.tableInfo; }
    public TableInfo getTableConfig() { return this.tableInfo; }
    public TableInfo getUser() { return this.tableInfo; }
    public TableInfo getTable() { return this.tableInfo; }
    public TableInfo getConfig() { return this.tableInfo; }
    public TableInfo getGame() { return this.tableInfo; }
    public TableInfo getInstance() { return this.tableInfo; }
    public TableInfo getCurrentTable() { return this.tableInfo; }
    public TableInfo getTableState() { return this.tableInfo; }
    public TableInfo getTableSession() { return this.tableInfo; }
    public TableInfo getState() { return this.tableInfo; }
    public TableInfo getCurrent() { return this.tableInfo; }
    public TableInfo current() { return this.tableInfo; }
    public TableInfo getTableData() { return this.tableInfo; }

    /**
     * Every getter in this group returns the same storeData object except getItems, which returns
     * rawArray. Changes made through one reference are seen through all of them.
     */
    public JSONObject getStoreData() { return this.storeData; }
    public JSONObject getStoreItems() { return this.storeData; }
    public JSONObject getStorePacks() { return this.storeData; }
    public JSONObject getStoreJson() { return this.storeData; }
    public JSONObject getStorePlans() { return this.storeData; }
    public JSONObject getChipsJson() { return this.storeData; }
    public JSONObject getChipStore() { return this.storeData; }
    public JSONObject getChipData() { return this.storeData; }
    public JSONArray getItems() { return this.rawArray; }
    public JSONObject getData() { return this.storeData; }
    /**
     * This replaces the reference. A caller that kept the earlier storeData object keeps the old
     * contents.
     */
    public void setStoreData(JSONObject data) { this.storeData = data; }
    public void saveStoreData(JSONObject data) { setStoreData(data); }
    public void saveStoreConfig(JSONObject data) { setStoreData(data); }
    public void setChipStore(JSONObject data) { setStoreData(data); }
    public void setStorePacks(JSONObject data) { setStoreData(data); }
    public void setStoreJson(JSONObject data) { setStoreData(data); }
    public void setStoreResponse(JSONObject data) { setStoreData(data); }
    public void applyStoreData(JSONObject data) { setStoreData(data); }
    public void setData(JSONObject data) { setStoreData(data); }
    public void updateFromJson(JSONObject data) { setStoreData(data); }

    /**
     * Both names return lobbyJson, which the constructor creates as an empty object.
     */
    public JSONObject getConfigJson() { return this.lobbyJson; }
    public JSONObject getGameConfig() { return this.lobbyJson; }
    // the sign-in reply, the one server answer kept whole (the lobby reads its lucky-draw result)
    public JSONObject getResponse() { return this.parsedJson; }

    public JSONArray getConversations() { return this.rawArray; }
    public JSONArray getChatList() { return this.rawArray; }
    public JSONArray getChats() { return this.rawArray; }
    public JSONArray getNotifications() { return this.rawArray; }
    public JSONArray getBuddyList() { return this.rawArray; }
    /**
     * This replaces the shared array, so every chat, notification and buddy getter, and getItems,
     * now return the new array.
     */
    public void setChatList(JSONArray data) { setRawArray(data); }
    public JSONArray addMessage(JSONArray targetArray, String receiverId, String sender, String message, String senderName, boolean visible) {
        return addChatMessage(targetArray, receiverId, sender, message, senderName, visible);
    }

    /**
     * Both getSeats and getAdItems return itemList, which setItemList and setGameItems replace.
     */
    public ArrayList getSeats() { return this.itemList; }
    public ArrayList getAdItems() { return this.itemList; }
    public ArrayList getAvatars() { return this.avatarList; }
    /**
     * This rebuilds avatarList from scratch using setAvatarInfo.
     */
    public void loadFromJsonArray(JSONArray data) { setAvatarInfo(data); }
    /**
     * Builds a fresh list on each call by wrapping each entry of dealers. Edits to the returned
     * list do not reach dealers, and an empty dealers list gives an empty result.
     */
    public ArrayList<bets.DealerInfo> getDealers() {
        ArrayList<bets.DealerInfo> list = new ArrayList<>();
        for (LocalizedField field : this.dealers) list.add(new bets.DealerInfo(field));
        return list;
    }
    public ArrayList<GiftCategory> getGiftList() { return this.giftCategories; }
    /**
     * The two overloads write different fields. The list version replaces giftCategories, while
     * the JSONObject version only sets giftCategoryJson and leaves giftCategories unchanged.
     */
    public void setGiftCategories(ArrayList<GiftCategory> data) { this.giftCategories = data; }
    public void setGiftCategories(JSONObject data) { this.giftCategoryJson = data; }
    /**
     * The same array is kept as achievements and also rebuilt into avatarList. An element that
     * fails to convert stops that rebuild partway, but achievements is already set.
     */
    public void updateAchievements(JSONArray data) { this.achievements = data; setAvatarInfo(data); }
    public void setAdData(String data) { this.adData = data; }

    public PlanData getPlan() { return this.plan; }
    public String getPlanJson() { return this.planJson; }
    /**
     * planJson is assigned before PlanData is constructed. If that construction throws, planJson
     * holds the new text while plan keeps its old object.
     */
    public void savePlan(String data) { this.planJson = data; this.plan = new PlanData(data); }
    public void savePurchase(Object purchase) { this.lastPurchase = purchase; }

    public void setGameItems(ArrayList<model.GameItem> items) { setItemList(items); }

    /** Leaves the table: clears the table info and its queued seats. */
    public void reset() { setTableInfo(null); }

    public TableInfo getTableInfo() {
        return this.tableInfo;
    }

    // Other names callers use: the seat store and session read the current table, the store info
    // reads the store JSON, and buildLog runs the same parse as parseJsonAsync when submitted.
    public GameDataStore seatStore = this;
    /**
     * vipInfo gets the user object at field initialization. Assigning a new object to user later
     * does not update vipInfo.
     */
    public UserInfo user = new UserInfo(), vipInfo = user;
    public interface ParseTask { void submit(); }
    /**
     * Nothing is parsed until submit is called. submit runs applyJsonData on the calling thread,
     * and calling it twice repeats every preference write.
     */
    public ParseTask buildLog(String jsonString, String context) { Runnable task = parseJsonAsync(jsonString, context); return task::run; }
    /**
     * This needs a table to be set. When tableInfo is null, this call and the two below throw
     * NullPointerException.
     */
    public JSONArray getAll() { return this.tableInfo.getPlayers(); }
    public int getPlayerCount() { return this.tableInfo.getPlayerCount(); }
    /**
     * optInt returns 0 when the table info has no "flag" entry.
     */
    public int getFlag() { return this.tableInfo.getTableInfo().optInt("flag"); }
    public void update(JSONObject data) { setStoreData(data); }
    public void updateOffer(JSONObject data) { setStoreData(data); }
    public GameDataStore getStoreInfo() { return this; }
    /**
     * Both store-type getters return "" when storeData lacks the key.
     */
    public String getStoreType() { return this.storeData.optString("StoreType"); }
    public String getFallbackStoreType() { return this.storeData.optString("fallbackStoreType"); }

    /**
     * Adds a message to the conversation whose id matches receiverId, or starts a new conversation
     * at the end of the array when none matches. targetArray is changed in place and returned. A
     * JSON error during the search, such as an entry without an id, logs the error and returns the
     * array unchanged.
     */
    public JSONArray addChatMessage(JSONArray targetArray, String receiverId, String sender, String message, String senderName, boolean visible) {
        int targetIndex;
        JSONObject chatJson;
        try {
            targetIndex = 0;
            // Does a linear search by id, and the first match wins. When two entries share an id,
            // only the earlier one receives messages.
            while (true) {
                if (targetIndex >= targetArray.length()) {
                    // No conversation with this receiver yet: start a new one
                    JSONObject newChat = new JSONObject();
                    newChat.put(ApiKeys.idKey, receiverId);
                    // The sender name is stored only when it is non-empty. The existing-chat path
                    // below writes it even when it is empty.
                    if (!senderName.isEmpty()) {
                        newChat.put(this.gameSettings.keys.senderNameKey, senderName);
                    }
                    newChat.put("unread", true);
                    // A message from "You" (matched case-insensitively) never makes a new
                    // conversation visible. Any other sender uses the visible argument.
                    if (!sender.equalsIgnoreCase("You")) {
                        newChat.put("isVisible", visible);
                    } else {
                        newChat.put("isVisible", false);
                    }
                    JSONObject messageJson = new JSONObject();
                    messageJson.put(ApiKeys.senderKey, sender);
                    messageJson.put(this.gameSettings.keys.textKey, message);
                    JSONArray messages = new JSONArray();
                    messages.put(messageJson);
                    newChat.put(this.gameSettings.keys.messagesKey, messages);
                    targetArray.put(newChat);
                    return targetArray;
                }
                // Only the message object is built here. The flag updates and the append happen
                // after the loop, using targetIndex.
                if (targetArray.getJSONObject(targetIndex).getString(ApiKeys.idKey).equals(receiverId)) {
                    chatJson = new JSONObject();
                    chatJson.put(ApiKeys.senderKey, sender);
                    chatJson.put(this.gameSettings.keys.textKey, message);
                    break;
                }
                targetIndex++;
            }
        } catch (JSONException e) {
            this.gameSettings.logError(e);
            e.printStackTrace();
            return targetArray;
        }
        try {
            // A hidden conversation is forced visible when someone else writes, whatever visible
            // says. For example, with an entry {isVisible:false}, sender "Ann" and visible false,
            // the result is unread true and isVisible true. In every branch, unread becomes true,
            // including for messages from "You".
            if (!targetArray.getJSONObject(targetIndex).getBoolean("isVisible") && !sender.equalsIgnoreCase("You")) {
                targetArray.getJSONObject(targetIndex).put("unread", true);
                targetArray.getJSONObject(targetIndex).put("isVisible", true);
            } else {
                targetArray.getJSONObject(targetIndex).put("unread", true);
                targetArray.getJSONObject(targetIndex).put("isVisible", visible);
            }
        } catch (Exception e) {
            try {
                this.gameSettings.logError(e);
                e.printStackTrace();
                targetArray.getJSONObject(targetIndex).put("unread", true);
                targetArray.getJSONObject(targetIndex).put("isVisible", visible);
            } catch (JSONException e2) {
                this.gameSettings.logError(e2);
                e2.printStackTrace();
                return targetArray;
            }
        }
        try {
            // This overwrites the stored sender name with each new message, and an empty name is
            // written too.
            targetArray.getJSONObject(targetIndex).put(this.gameSettings.keys.senderNameKey, senderName);
            targetArray.getJSONObject(targetIndex).getJSONArray(this.gameSettings.keys.messagesKey).put(chatJson);
            return targetArray;
        } catch (JSONException e) {
            this.gameSettings.logError(e);
            e.printStackTrace();
            return targetArray;
        }
    }

    public ArrayList getAvatarList() {
        return this.avatarList;
    }

    public JSONArray getRawArray() {
        return this.rawArray;
    }

    public ArrayList getDealerList() {
        return this.dealerList;
    }

    public JSONObject getPlayerInfo() {
        return this.playerInfo;
    }

    public ArrayList getItemList() {
        return this.itemList;
    }

    public JSONObject getJsonData() {
        return this.parsedJson;
    }

    public JSONObject getExtraData() {
        return this.extraData;
    }

    /**
     * Assigns a new nine-null list instead of clearing the old one, so any reference to the
     * previous list still sees its entries.
     */
    public void resetPlayerSlots() {
        this.tableSlots = new ArrayList(Arrays.asList((JSONObject) null, (JSONObject) null, (JSONObject) null, (JSONObject) null, (JSONObject) null, (JSONObject) null, (JSONObject) null, (JSONObject) null, (JSONObject) null));
    }

    public void setRawArray(JSONArray rawData) {
        this.rawArray = rawData;
    }

    /**
     * Replaces avatarList with a new list and re-points avatars to it. If an element fails to
     * convert, the loop stops: items added before it are kept, and later elements are dropped.
     */
    public void setAvatarInfo(JSONArray data) {
        this.avatarList = new ArrayList();
        this.avatars = this.avatarList;
        int i = 0;
        while (i < data.length()) {
            try {
                StringBuilder sb = new StringBuilder();
                sb.append("setAvtarInfo: ");
                sb.append(data.getJSONObject(i));
                this.avatarList.add(new AvatarItem(data.getJSONObject(i)));
                i++;
            } catch (Exception e) {
                this.gameSettings.logError(e);
                e.printStackTrace();
                return;
            }
        }
    }

    public void setPlayerInfo(JSONObject data) {
        this.playerInfo = data;
    }

    /**
     * Copies the config reply's data object into gameSettings. Missing keys read as 0, false or
     * "", and some of those values are then replaced by fallbacks. The whole data object is logged
     * first. If dataKey is absent, the next line throws before any field is written.
     */
    public void setConfigData(JSONObject data) throws JSONException {
        Logger.logString("JsonData", "setConfigData", data.toString());
        this.gameSettings.spinTimeout = data.getJSONObject(this.gameSettings.keys.dataKey).optLong(this.gameSettings.keys.spinTimeoutKey);
        this.gameSettings.soundEnabled = data.getJSONObject(this.gameSettings.keys.dataKey).optBoolean(this.gameSettings.keys.soundKey);
        this.gameSettings.vibrationEnabled = data.getJSONObject(this.gameSettings.keys.dataKey).optBoolean(this.gameSettings.keys.vibrationKey);
        this.gameSettings.retryCount = data.getJSONObject(this.gameSettings.keys.dataKey).optInt(this.gameSettings.keys.retryKey);
        this.gameSettings.chatEnabled = data.getJSONObject(this.gameSettings.keys.dataKey).optBoolean(this.gameSettings.keys.chatKey);
        this.gameSettings.minTimer = data.getJSONObject(this.gameSettings.keys.dataKey).optLong(this.gameSettings.keys.minTimerKey);
        this.gameSettings.showAds = data.getJSONObject(this.gameSettings.keys.dataKey).optBoolean(this.gameSettings.keys.adsKey);
        this.gameSettings.maxBets = data.getJSONObject(this.gameSettings.keys.dataKey).optInt(this.gameSettings.keys.maxBetsKey);
        this.gameSettings.minBets = data.getJSONObject(this.gameSettings.keys.dataKey).optInt(this.gameSettings.keys.minBetsKey);
        this.gameSettings.maxPlayersConfig = data.getJSONObject(this.gameSettings.keys.dataKey).optInt(this.gameSettings.keys.maxPlayersKey);
        this.gameSettings.seatLimit = data.getJSONObject(this.gameSettings.keys.dataKey).optInt(this.gameSettings.keys.seatLimitKey);
        this.gameSettings.seatOffset = data.getJSONObject(this.gameSettings.keys.dataKey).optInt(this.gameSettings.keys.seatOffsetKey);
        this.gameSettings.rounds = data.getJSONObject(this.gameSettings.keys.dataKey).optInt(this.gameSettings.keys.roundsKey);
        this.gameSettings.jackpotLimit = data.getJSONObject(this.gameSettings.keys.dataKey).optLong(this.gameSettings.keys.jackpotKey);
        this.gameSettings.startBlind = data.getJSONObject(this.gameSettings.keys.dataKey).optLong(this.gameSettings.keys.startBlindKey);
        this.gameSettings.isAds = data.getJSONObject(this.gameSettings.keys.dataKey).optInt("ISADS");
        this.gameSettings.lootEnabled = data.getJSONObject(this.gameSettings.keys.dataKey).optBoolean("LOOT", false);
        // tooltipNew is only assigned when the key is present, so a reply without it keeps the
        // previous value. Later guarded reads such as flagX, the arrays, extraText, textC, textD
        // and the SWT timers behave the same way.
        if (data.getJSONObject(this.gameSettings.keys.dataKey).has("TOOLTIPNEW")) {
            this.gameSettings.tooltipNew = data.getJSONObject(this.gameSettings.keys.dataKey).getJSONObject("TOOLTIPNEW");
        }
        this.gameSettings.tooltipShown = data.getJSONObject(this.gameSettings.keys.dataKey).optBoolean(this.gameSettings.keys.tooltipShownKey, false);
        if (data.getJSONObject(this.gameSettings.keys.dataKey).has(this.gameSettings.keys.flagKey)) {
            // getBoolean accepts true, false or their string forms. Any other value throws
            // JSONException out of the method, and every later field keeps its old value.
            this.gameSettings.flagX = data.getJSONObject(this.gameSettings.keys.dataKey).getBoolean(this.gameSettings.keys.flagKey);
        }
        // The fallbacks here apply only to an exact zero. For example, a missing start blind
        // becomes 500, while a negative one is kept as sent.
        if (this.gameSettings.startBlind == 0) {
            this.gameSettings.startBlind = 500;
        }
        if (this.gameSettings.maxBets == 0) {
            this.gameSettings.maxBets = 10;
        }
        if (this.gameSettings.minBets == 0) {
            this.gameSettings.minBets = 25;
        }
        if (this.gameSettings.maxPlayersConfig == 0) {
            this.gameSettings.maxPlayersConfig = 50;
        }
        this.gameSettings.configA = data.getJSONObject(this.gameSettings.keys.dataKey).optInt(this.gameSettings.keys.configAKey);
        this.gameSettings.configB = data.getJSONObject(this.gameSettings.keys.dataKey).optInt(this.gameSettings.keys.configBKey);
        this.gameSettings.configC = data.getJSONObject(this.gameSettings.keys.dataKey).optInt(this.gameSettings.keys.configCKey);
        this.gameSettings.configD = data.getJSONObject(this.gameSettings.keys.dataKey).optInt(this.gameSettings.keys.configDKey);
        this.gameSettings.configE = data.getJSONObject(this.gameSettings.keys.dataKey).optInt(this.gameSettings.keys.configEKey);
        this.gameSettings.configF = data.getJSONObject(this.gameSettings.keys.dataKey).optInt(this.gameSettings.keys.configFKey);
        this.gameSettings.configG = data.getJSONObject(this.gameSettings.keys.dataKey).optLong(this.gameSettings.keys.configGKey);
        this.gameSettings.configObj = data.getJSONObject(this.gameSettings.keys.dataKey).optJSONObject(this.gameSettings.keys.configObjKey);
        this.gameSettings.configH = data.getJSONObject(this.gameSettings.keys.dataKey).optInt(this.gameSettings.keys.configHKey);
        this.gameSettings.configStr1 = data.getJSONObject(this.gameSettings.keys.dataKey).optString(this.gameSettings.keys.configStr1Key);
        // Halves the server value with integer division: 7 becomes 3, and a missing value stays 0.
        // Each call reads the server value fresh before halving, so repeated calls do not
        // compound.
        this.gameSettings.configB /= 2;
        this.gameSettings.baseUrl = data.getJSONObject(this.gameSettings.keys.dataKey).optString(this.gameSettings.keys.baseUrlKey);
        StringBuilder sb = new StringBuilder();
        sb.append("setConfigData: BASE URL ");
        sb.append(this.gameSettings.baseUrl);
        this.gameSettings.configI = data.getJSONObject(this.gameSettings.keys.dataKey).optInt(this.gameSettings.keys.configIKey);
        this.gameSettings.configStr2 = data.getJSONObject(this.gameSettings.keys.dataKey).optString(this.gameSettings.keys.configStr2Key);
        this.gameSettings.configStr3 = data.getJSONObject(this.gameSettings.keys.dataKey).optString(this.gameSettings.keys.configStr3Key);
        this.gameSettings.configStr4 = data.getJSONObject(this.gameSettings.keys.dataKey).optString(this.gameSettings.keys.configStr4Key);
        this.gameSettings.minValue = data.getJSONObject(this.gameSettings.keys.dataKey).optInt(this.gameSettings.keys.minValueKey);
        this.gameSettings.maxValue = data.getJSONObject(this.gameSettings.keys.dataKey).optInt(this.gameSettings.keys.maxValueKey);
        // These checks use <= 0, so both zero and negative values are replaced. For example, -5
        // becomes 250 for minValue and 100 for maxValue.
        if (this.gameSettings.minValue <= 0) {
            this.gameSettings.minValue = 250;
        }
        if (this.gameSettings.maxValue <= 0) {
            this.gameSettings.maxValue = 100;
        }
        this.gameSettings.luckyCards = data.getJSONObject(this.gameSettings.keys.dataKey).optLong(this.gameSettings.keys.luckyKey);
        StringBuilder sb2 = new StringBuilder();
        sb2.append("LUCKY CASRDS 11111 >>>>>> ");
        sb2.append(data.getJSONObject(this.gameSettings.keys.dataKey).optLong(this.gameSettings.keys.luckyKey));
        // A missing or non-positive lucky-card value becomes 1000000000, and luckyCount falls back
        // to 5 in the same way.
        if (this.gameSettings.luckyCards <= 0) {
            this.gameSettings.luckyCards = 1000000000;
        }
        this.gameSettings.luckyCount = data.getJSONObject(this.gameSettings.keys.dataKey).optInt(this.gameSettings.keys.luckyCountKey);
        if (this.gameSettings.luckyCount <= 0) {
            this.gameSettings.luckyCount = 5;
        }
        this.gameSettings.timeout2 = data.getJSONObject(this.gameSettings.keys.dataKey).optLong(this.gameSettings.keys.timeout2Key);
        // The flags are raised only when the server's TGDC value differs from the stored one
        try {
            // A reply without TGDC lowers all three flags. For example, if the stored value is 4
            // and the server sends 5, then 5 is saved and the flags go up. A later reply with 5
            // lowers them again.
            if (!data.getJSONObject(this.gameSettings.keys.dataKey).has("TGDC")) {
                this.gameSettings.tgdcChanged = false;
                this.gameSettings.tgdcFlagB = false;
                this.gameSettings.tgdcFlagC = false;
            } else if (PreferenceManager.getLastSeenVersion() != data.getJSONObject(this.gameSettings.keys.dataKey).getInt("TGDC")) {
                PreferenceManager.setLastSeenVersion(data.getJSONObject(this.gameSettings.keys.dataKey).getInt("TGDC"));
                this.gameSettings.tgdcChanged = true;
                this.gameSettings.tgdcFlagB = true;
                this.gameSettings.tgdcFlagC = true;
            } else {
                this.gameSettings.tgdcChanged = false;
                this.gameSettings.tgdcFlagB = false;
                this.gameSettings.tgdcFlagC = false;
            }
        } catch (Exception e) {
            this.gameSettings.logError(e);
            e.printStackTrace();
            this.gameSettings.tgdcChanged = true;
            this.gameSettings.tgdcFlagB = true;
            this.gameSettings.tgdcFlagC = true;
        }
        if (data.getJSONObject(this.gameSettings.keys.dataKey).has(this.gameSettings.keys.arrayAKey)) {
            this.gameSettings.arrayA = data.getJSONObject(this.gameSettings.keys.dataKey).optJSONArray(this.gameSettings.keys.arrayAKey);
        }
        if (data.getJSONObject(this.gameSettings.keys.dataKey).has(this.gameSettings.keys.arrayBKey)) {
            this.gameSettings.arrayB = data.getJSONObject(this.gameSettings.keys.dataKey).optJSONArray(this.gameSettings.keys.arrayBKey);
        }
        if (data.getJSONObject(this.gameSettings.keys.dataKey).has(this.gameSettings.keys.arrayCKey)) {
            this.gameSettings.arrayC = data.getJSONObject(this.gameSettings.keys.dataKey).optJSONArray(this.gameSettings.keys.arrayCKey);
        }
        if (data.getJSONObject(this.gameSettings.keys.dataKey).has(this.gameSettings.keys.arrayDKey)) {
            this.gameSettings.arrayD = data.getJSONObject(this.gameSettings.keys.dataKey).optJSONArray(this.gameSettings.keys.arrayDKey);
        }
        if (data.getJSONObject(this.gameSettings.keys.dataKey).has(this.gameSettings.keys.arrayEKey)) {
            this.gameSettings.arrayE = data.getJSONObject(this.gameSettings.keys.dataKey).optJSONArray(this.gameSettings.keys.arrayEKey);
        }
        if (data.getJSONObject(this.gameSettings.keys.dataKey).has(this.gameSettings.keys.arrayFKey)) {
            this.gameSettings.arrayF = data.getJSONObject(this.gameSettings.keys.dataKey).optJSONArray(this.gameSettings.keys.arrayFKey);
        }
        if (data.getJSONObject(this.gameSettings.keys.dataKey).has(this.gameSettings.keys.arrayGKey)) {
            this.gameSettings.arrayG = data.getJSONObject(this.gameSettings.keys.dataKey).optJSONArray(this.gameSettings.keys.arrayGKey);
        }
        if (data.getJSONObject(this.gameSettings.keys.dataKey).has(this.gameSettings.keys.extraTextKey)) {
            this.gameSettings.extraText = data.getJSONObject(this.gameSettings.keys.dataKey).optString(this.gameSettings.keys.extraTextKey);
        }
        // These three are read without has(), so a reply that lacks them resets them to "" or 0.
        // textC and textD keep their previous values instead.
        this.gameSettings.textA = data.getJSONObject(this.gameSettings.keys.dataKey).optString(this.gameSettings.keys.textAKey);
        this.gameSettings.textB = data.getJSONObject(this.gameSettings.keys.dataKey).optString(this.gameSettings.keys.textBKey);
        this.gameSettings.longB = data.getJSONObject(this.gameSettings.keys.dataKey).optLong(this.gameSettings.keys.longBKey);
        if (data.getJSONObject(this.gameSettings.keys.dataKey).has(this.gameSettings.keys.textCKey)) {
            this.gameSettings.textC = data.getJSONObject(this.gameSettings.keys.dataKey).optString(this.gameSettings.keys.textCKey);
        }
        if (data.getJSONObject(this.gameSettings.keys.dataKey).has(this.gameSettings.keys.textDKey)) {
            this.gameSettings.textD = data.getJSONObject(this.gameSettings.keys.dataKey).optString(this.gameSettings.keys.textDKey);
        }
        if (data.getJSONObject(this.gameSettings.keys.dataKey).has(this.gameSettings.keys.arrayHKey)) {
            this.gameSettings.arrayH = data.getJSONObject(this.gameSettings.keys.dataKey).optJSONArray(this.gameSettings.keys.arrayHKey);
        }
        if (data.getJSONObject(this.gameSettings.keys.dataKey).has(this.gameSettings.keys.swtTimerKey)) {
            this.gameSettings.swtTimer = data.getJSONObject(this.gameSettings.keys.dataKey).optLong(this.gameSettings.keys.swtTimerKey);
            StringBuilder sb3 = new StringBuilder();
            sb3.append("LU : 1 HAS SWT_TIMER  : ");
            sb3.append(this.gameSettings.swtTimer);
        }
        StringBuilder sb4 = new StringBuilder();
        sb4.append("LU : 2 HAS SWT_TIMER : ");
        sb4.append(this.gameSettings.swtTimer);
        if (data.getJSONObject(this.gameSettings.keys.dataKey).has(this.gameSettings.keys.swtTimerBKey)) {
            this.gameSettings.swtTimerB = data.getJSONObject(this.gameSettings.keys.dataKey).optLong(this.gameSettings.keys.swtTimerBKey);
        }
        if (data.getJSONObject(this.gameSettings.keys.dataKey).has(this.gameSettings.keys.swtTimerCKey)) {
            this.gameSettings.swtTimerC = data.getJSONObject(this.gameSettings.keys.dataKey).optLong(this.gameSettings.keys.swtTimerCKey);
        }
    }

    public void setItemList(ArrayList data) {
        this.itemList = data;
    }

    /**
     * Parses a JSON string whose dataKey array lists dealers. Each one becomes a LocalizedField
     * with the id as its key, the name plus the DealerNames object as its source, the price as an
     * int sort index and the image as its value.
     */
    public void setDealerList(String data) {
        try {
            // If the text does not parse or lacks the array, the catch runs before dealerList is
            // replaced, and the old list survives.
            JSONArray jsonArray = new JSONObject(data).getJSONArray(this.gameSettings.keys.dataKey);
            // dealerList is replaced before the loop. When an element is missing a field, the list
            // keeps only the entries before it.
            this.dealerList = new ArrayList();
            for (int i = 0; i < jsonArray.length(); i++) {
                LocalizedField info = new LocalizedField();
                info.setKey(jsonArray.getJSONObject(i).getString(this.gameSettings.keys.idKey));
                info.setSource(jsonArray.getJSONObject(i).getString("DealerName"), jsonArray.getJSONObject(i).getJSONObject("DealerNames"));
                info.setSortIndex(jsonArray.getJSONObject(i).getInt("DealerPrice"));
                info.setValue(jsonArray.getJSONObject(i).getString("DealerImage"));
                this.dealerList.add(info);
            }
        } catch (JSONException e) {
            this.gameSettings.logError(e);
            e.printStackTrace();
        }
    }

    /**
     * Returns a deferred call. Each run() parses with these arguments on whatever thread invokes
     * it, and the empty string that applyJsonData returns is discarded.
     */
    public Runnable parseJsonAsync(String jsonString, String context) {
        // Parsing runs through AsyncResult and the result is handed to the main-thread executor,
        // so callers see the empty string from applyJsonData only on the main thread.
        // PreferenceManager and the AppConfig fields are written from the worker side before that
        // hand-off.
        // run() parses on the calling thread; the empty result needs no hand-off.
        return () -> applyJsonData(jsonString, context);
    }

    public void setExtraData(JSONObject data) {
        this.extraData = data;
    }

    /**
     * Sets the current table and all its aliases. A null table resets the seat slots and returns.
     * A non-null table clears both queued lists, then moves each queued slot entry into its seat
     * when that seat is empty.
     */
    public void setTableInfo(TableInfo data) {
        StringBuilder sb = new StringBuilder();
        sb.append("JOIN TABLE ISSUE :  SET TABLE INFO : ");
        sb.append(data);
        this.tableInfo = data;
        this.tableState = this.tableSnapshot = this.currentTable = this.activeTable = this.tableData = data;
        if (data == null) {
            resetPlayerSlots();
            return;
        }
        // Clearing these lists also empties queuedSeatUpdates and queuedSeatResults, because they
        // are the same list objects.
        this.updatedSlots.clear();
        this.pendingPlayers.clear();
        try {
            // Move players queued in the slots into seats that are still empty, then clear the slots
            for (int i = 0; i < this.tableSlots.size(); i++) {
                if (this.tableSlots.get(i) != null) {
                    // The seat check and the writes use gameSettings.tableHolder's table info, not
                    // the data argument. A seat counts as empty when its player object has no
                    // keys.
                    if (this.gameSettings.tableHolder.getTableInfo().getPlayers().getJSONObject(i).length() == 0) {
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append("JOIN TABLE ISSUE :  UPDATE FROM LIST ");
                        sb2.append(i);
                        sb2.append(" Before : ");
                        sb2.append(this.gameSettings.tableHolder.getTableInfo().getPlayers().toString());
                        // The queued JSON is written at the same index into both the betting array
                        // and the players array. For example, if slot 2 holds a player and
                        // players[2] is {}, both arrays get that object at index 2.
                        this.gameSettings.tableHolder.getTableInfo().getBettingArray().put(i, this.tableSlots.get(i));
                        this.gameSettings.tableHolder.getTableInfo().getPlayers().put(i, this.tableSlots.get(i));
                        StringBuilder sb3 = new StringBuilder();
                        sb3.append("JOIN TABLE ISSUE :  UPDATE FROM LIST ");
                        sb3.append(i);
                        sb3.append(" After : ");
                        sb3.append(this.gameSettings.tableHolder.getTableInfo().getPlayers().toString());
                    }
                    // The slot is cleared even when the seat was already taken, so a queued player
                    // for an occupied seat is dropped.
                    this.tableSlots.set(i, null);
                }
            }
            StringBuilder sb4 = new StringBuilder();
            sb4.append("JOIN TABLE ISSUE :  CHECK PLAYER INFO LIST : ");
            sb4.append(this.tableSlots);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
