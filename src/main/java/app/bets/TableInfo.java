/*
 * Parses one table snapshot JSON into typed fields and serves them to the table screen through
 * getters, many of which are other names for the same value. The constructor does all the parsing
 * in one pass. It stores the raw JSON first, so the raw-JSON getters and the blind and bluff flags
 * work even if a later step fails. It then reads the scalar values, the dealer object and the
 * players array, and builds per-seat maps for the seat-map and tournament modes. An exception
 * outside the table-extra step ends the pass at that point and is reported along with the raw
 * JSON. The class also writes shared values on settings and static fields of Table_Screen, and its
 * two player counters read the table held in settings.gameState rather than this object.
 */
package app.bets;

import com.miraria.Table_Screen;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.ApiKeys;
import utils.Logger2;
import utils.PreferenceManager;

/**
 * Suppresses the unchecked warnings from putting values into the raw HashMap fields below. Those
 * maps have no type arguments, so keys and values are plain objects; when the constructor fills
 * them, seat numbers are boxed Integers.
 */
@SuppressWarnings("unchecked")
public class TableInfo {

    private final String logTag = "PLAYER_INFO : ";
    String cardsText = "";
    /**
     * Fetched by the field initializer before the constructor body runs, so the constructor can
     * read key names from settings.keys from its first statement.
     */
    C settings = C.getInstance();

    int maxPlayers;
    int roundNumber;
    int playerLimit;

    String timerEnd;
    String dealingStartTime;
    String tableId;
    String statusText;
    String gameStatus;
    String dealerImage;
    String tableLabel;
    String dealerName;
    String gameMode;
    String tableVariant;
    String dealerId;
    String tableTitle;
    String timersTime;
    String tableCode;
    String timerValue;

    /**
     * -1 means no seat is chosen. The constructor also stores -1 when the selected-seat key is
     * missing or holds an empty string.
     */
    int selectedSeat = -1;
    int seatIndex;
    int sessionCount;
    int playerCount;
    int bettingRound;
    int handNumber;
    int updateCount;
    /**
     * The default of 3 lasts only until the constructor reaches setBetUnit, which stores 0 from
     * optInt when the key is absent.
     */
    int betUnit = 3;

    public boolean resetPending = false;

    public long minBuyIn;
    public long maxBuyIn;
    long timeout;
    long blindAmount;
    long bigBlind;
    long smallBlind;
    long maxBet;
    long ante;
    long jackpot;

    public HashMap seatPlayers;
    public HashMap bluffCards;
    public HashMap tournamentSeats;
    public HashMap tournamentSubSeats;
    
    /**
     * Starts as an empty array, so getPlayers, getPendingCount and the alias getters have
     * something to read if the parse fails before the players are set.
     */
    JSONArray players = new JSONArray();
    JSONObject playerInfo;
    JSONArray bettingArray = new JSONArray();
    /**
     * Stays this empty array when the JSON has no cards key, so getDealtCardCount then returns 0.
     */
    JSONArray cardsArray = new JSONArray();
    JSONObject tableInfo = new JSONObject();
    JSONObject dealerInfo;
    JSONObject tableExtra = new JSONObject();
    JSONObject tableData = new JSONObject();

    int rakePercent = 0;
    boolean loot = false;
    private String tableMessage = "";
    int countdown;
    private String tableNote;
    /**
     * Kept unless the gameConfig object holds a game name.
     */
    String gameName = "hilo";
    int activeFlag = 0;
    /**
     * The defaults 1 for minBet, 1000 for maxTime and 500 for looserXp are replaced during a full
     * parse by optInt results, which are 0 when the XP keys are absent.
     */
    private int minBet = 1;
    private int maxTime = 1000;
    private int roundCount = 0;
    private int totalTableXp = 0;
    int winnerXp;
    private int looserXp = 500;
    private int rake = 0;
    private int seatCount;

    public TableInfo(JSONObject json) {
        super();
        // Copied before the try block, so both buy-in limits are set even when the parse throws.
        minBuyIn = settings.minBuyIn;
        maxBuyIn = settings.maxBuyIn;

        try {
            // Reset so that the single setRoundNumber call later in the parse leaves updateCount
            // at 1 after a complete pass.
            updateCount = 0;
            // Stored first because every getter that reads tableInfo, and the four blind and bluff
            // flags, depend on it. It is in place before any later step can throw.
            setTableInfo(json);
            // getString throws when the id key is missing, which ends the parse here. At that
            // point only the raw JSON, its flags and the buy-in limits are set.
            setTableId(json.getString(settings.keys.id));
            // The opt calls return 0, 0L or "" for a missing key, so a sparse snapshot leaves
            // zeros in place instead of failing. Only the get calls can end the parse.
            setRoundCount(json.optInt(settings.keys.roundCount));
            setBlindAmount(json.optLong(settings.keys.blindAmount));
            setBettingRound(json.optInt(settings.keys.bettingRound));
            setTableTitle(json.optString(settings.keys.tableTitle));
            setTableVariant(json.optString(settings.keys.tableVariant));
            setMaxPlayers(json.optInt(settings.keys.maxPlayers));
            setPlayerCount(json.optInt(settings.keys.playerCount));
            setWinnerXp(json.optInt(settings.keys.winnerXp));
            setGameMode(json.optString(settings.keys.gameMode));
            setGameStatus(json.optString(settings.keys.gameStatus));
            setAnte(json.optLong(settings.keys.ante));
            setSmallBlind(json.optLong(settings.keys.smallBlind));
            setBetUnit(json.optInt(settings.keys.betUnit));
            setBigBlind(json.optLong(settings.keys.bigBlind));
            setTimerValue(json.optString(settings.keys.timerValue));
            setTableLabel(json.optString(settings.keys.tableLabel));
            setTimerEnd(json.optString(settings.keys.timerEnd));
            setTimersTime(json.optString("TimersTime"));
            // One chained assignment gives all four settings fields the same value: the TimersTime
            // number read as long and cast to int, or 0 when the key is absent.
            settings.pageIndex2 = settings.normalDelay = settings.tutorialStep = settings.fastDelay = (int) json.optLong("TimersTime");
            setSessionCount(json.optInt(settings.keys.sessionCount));
            setPlayerLimit(json.optInt(settings.keys.playerLimit));
            // These values come from the XP keys named here. The first three setters take a key
            // whose name differs from their own, so keep that pairing as written.
            setMinBet(json.optInt("calculateXP"));
            setMaxTime(json.optInt("calculateXPTime"));
            setRake(json.optInt("looserXPPrize"));
            setLooserXp(json.optInt("looserXPPrize"));
            setTotalTableXp(json.optInt("totalTableXP"));
            // Has its own try block, so a table-extra value that cannot be read as an object is
            // only logged and the parse goes on. tableExtra then stays the empty object it started
            // as.
            try {
                if (json.has(settings.keys.tableExtra)) {
                    if (!json.getString(settings.keys.tableExtra).isEmpty()) {
                        // An empty object is not stored, which leaves the initial empty tableExtra
                        // in place.
                        if (json.getJSONObject(settings.keys.tableExtra).length() != 0) {
                            setTableExtra(json.getJSONObject(settings.keys.tableExtra));
                        }
                    }
                }
            } catch (Exception e) {
            	Logger2.logError("Table_Info", "Table_Info", "erro : "+e.getMessage());
                e.printStackTrace();
            }
            // getJSONObject throws if gameConfig is present but is not an object, and the outer
            // catch treats that as a failed parse. Without gameConfig, gameName stays "hilo" and
            // tableData stays empty.
            if (json.has(settings.keys.gameConfig)) {
                if (json.getJSONObject(settings.keys.gameConfig).has(
                        settings.keys.gameName)) {
                    setGameName(json.getJSONObject(
                            settings.keys.gameConfig).optString(
                            settings.keys.gameName));
                }
                if (json.getJSONObject(settings.keys.gameConfig).has(
                        settings.keys.tableData)) {
                    setTableData(json.getJSONObject(
                            settings.keys.gameConfig).getJSONObject(
                            settings.keys.tableData));
                }
            }

            if (json.has(settings.keys.tableCode)) {
                setTableCode(json.getString(settings.keys.tableCode));
            }
            if (json.has(settings.keys.statusText)) {
                setStatusText(json.getString(settings.keys.statusText));
            }

            // handNumber is set only when the key is present; otherwise it keeps the field default
            // of 0. getInt throws if the value is not a number.
            if (json.has(settings.keys.handNumber)) {

                setHandNumber(json.getInt(settings.keys.handNumber));
            }

            // The screen's seat index is overwritten on every parse, with 0 when the key is
            // missing. The screen's player count changes only when its key is present; otherwise
            // it keeps the earlier table's value.
            Table_Screen.tableSeatIndex = json.optInt(settings.keys.seatIndex);
            if (json.has(settings.keys.playerCount)) {
                Table_Screen.tablePlayerCount = json.optInt(settings.keys.playerCount);
            }
            setTimeout(json.optLong(settings.keys.timeout));
            setSeatIndex(json.optInt(settings.keys.seatIndex));
            setTableNote(json.optString(settings.keys.tableNote));
            // countdown becomes 1 only when the small-blind value reads exactly -1. For example,
            // 50 or a missing key, which reads as 0, gives 0.
            setCountdown(json.optLong(settings.keys.smallBlind) == -1 ? 1 : 0);
            setJackpot(json.optInt(settings.keys.jackpot));
            setSeatCount(json.optInt(settings.keys.seatCount));

            // An empty string under the selected-seat key means no seat and is stored as -1, the
            // same as a missing key.
            if (json.has(settings.keys.selectedSeat)) {
                if (!json.getString(settings.keys.selectedSeat).isEmpty()) {
                    setSelectedSeat(json.getInt(settings.keys.selectedSeat));
                } else {
                    setSelectedSeat(-1);
                }
            } else {
                setSelectedSeat(-1);
            }

            // A non-empty value here makes isTrumpMode return true. Without the key, cardsText
            // stays "".
            if (json.has("HukumCard"))
                setCardsText(json.getString("HukumCard"));
            
            // The cards array is replaced only when the key is present.
            if (json.has(settings.keys.cards)) {
                new StringBuilder()
                        .append("FLASH >>> TABLE INFO >>> ")
                        .append(json.optJSONArray(settings.keys.cards));
                setCardsArray(json.optJSONArray(settings.keys.cards));
            }
            // The players array must be present: setPlayers calls toString on its argument, so the
            // null that optJSONArray returns for a missing key makes the parse stop there.
            setPlayers(json.optJSONArray(settings.keys.players));
            setRoundNumber(json.optInt(settings.keys.roundNumber));

            // Fed from the same players key as setPlayers, so both fields start with the same seat
            // entries. The two per-seat counters and getUnchangedPlayerInfo read this field.
            setBettingArray(json.optJSONArray(settings.keys.players));
            // Runs after both arrays are set. A player entry without its data object is reported
            // but does not stop the parse.
            validatePlayers(getPlayers());
            // Each dealer read repeats optJSONObject. When the dealer object is missing, that
            // returns null, the call throws, and the outer catch ends the parse with bluffCards
            // and seatPlayers still null.
            setDealerId(json.optJSONObject(settings.keys.dealer).getString(
                    settings.keys.id));
            setDealerImage(json.optJSONObject(settings.keys.dealer).getString(
                    "DealerImage"));
            setMaxBet(json.optJSONObject(settings.keys.dealer).optLong(
                    "Tip"));
            setDealingStartTime(json.optJSONObject(settings.keys.dealer).optString(
                    "DealingStartTime"));
            // DealerName is the fallback and DealerNames is the per-language object that
            // getDealerName tries first. A missing DealerNames object stores null, so every later
            // lookup uses the fallback.
            setDealerName(json.optJSONObject(settings.keys.dealer).getString(
                    "DealerName"), json.optJSONObject(
                    settings.keys.dealer).optJSONObject(
                    "DealerNames"));

            // New maps are made on every parse, but only after the dealer has been read.
            bluffCards = new HashMap();
            seatPlayers = new HashMap();
            // From here on, seatBets and seatPlayers are one map; this replaces the empty map
            // seatBets got at creation. Entries put through either name show in both.
            seatBets = seatPlayers;
            // Only the two seat-map modes and gameModes[4] fill per-seat maps. In any other mode
            // bluffCards and seatPlayers stay empty.
            if (getGameMode().equals(settings.keys.seatMapMode)
                    || getGameMode().equals(settings.keys.gameModes[4])||
                    getGameMode().equals(settings.keys.altSeatMapMode)) {

                // The tournament maps are created only in gameModes[4]; in every other mode they
                // stay null.
                if (getGameMode().equals(settings.keys.gameModes[4])) {
                    tournamentSeats = new HashMap();
                    tournamentSubSeats = new HashMap();
                }

                for (int i = 0; i < getPlayers().length(); i++) {

                    // Bluff cards are collected in all three modes, keyed by the player's seat
                    // number. A later entry with the same seat replaces the earlier one.
                    if (getPlayers().getJSONObject(i).has(
                            ApiKeys.BLUFF_CARDS)) {
                        Logger2
                                .log(
                                Logger2.DEBUG,
                                "_BLUFF CARD TABLE_INFO....."
                                        + getPlayers().getJSONObject(
                                        i).getInt(
                                        settings.keys.seat)
                                        + ":::::"
                                        + getPlayers().getJSONObject(
                                        i)
                                        .getJSONArray(
                                                ApiKeys.BLUFF_CARDS));

                        bluffCards
                                .put(getPlayers().getJSONObject(i)
                                        .getInt(
                                                settings.keys.seat),
                                        getPlayers().getJSONObject(i)
                                                .getJSONArray(
                                                        ApiKeys.BLUFF_CARDS));

                    }

                    if(getGameMode().equals(settings.keys.seatMapMode)
                            || getGameMode().equals(settings.keys.altSeatMapMode))

                    {
                        // Players without a seat key are skipped. A player with a seat but no hand
                        // number makes getInt throw, which ends the parse. Example: seat 2 with
                        // hand number 5 stores 2 → 5.
                        if(getPlayers()
                                .getJSONObject(i)
                                .has(
                                        settings.keys.seat))
                        {

                            seatPlayers
                                    .put(
                                            getPlayers()
                                                    .getJSONObject(i)
                                                    .getInt(
                                                            settings.keys.seat),
                                            getPlayers()
                                                    .getJSONObject(i)
                                                    .getInt(
                                                            settings.keys.handNumber));

                        }
                    }
                    else {
                        // This branch is reached only in the gameModes[4] mode, where both
                        // tournament maps exist. The log line reads the sub-seat value before its
                        // presence is checked, so a missing sub-seat value is logged as 0.
                        if (getPlayers().getJSONObject(i).has(settings.keys.seat)) {
                            Logger2
                                    .log(
                                    Logger2.DEBUG,
                                    "_TOURNAMENT TABLE_INFO....."
                                            + getPlayers().getJSONObject(
                                            i).getInt(
                                            settings.keys.seat)
                                            + ":::::"
                                            + getPlayers()
                                            .getJSONObject(
                                                    i)
                                            .optInt(
                                                    settings.keys.tournamentSubSeatValue));


                            // The tournament seat value is required whenever the seat is present,
                            // and getInt throws without it. The sub-seat value is optional and is
                            // stored only when present.
                            tournamentSeats.put(getPlayers().getJSONObject(i).getInt(
                                    settings.keys.seat),getPlayers().getJSONObject(i).getInt(
                                    settings.keys.tournamentSeatValue));


                            if(getPlayers().getJSONObject(i).has(settings.keys.tournamentSubSeatValue))
                            {

                                System.out.println("_TOURNAMENT TABLE_INFO..IN SIDE..."
                                        + getPlayers()
                                        .getJSONObject(
                                                i)
                                        .getInt(
                                                settings.keys.tournamentSubSeatValue));

                                tournamentSubSeats.put(getPlayers().getJSONObject(i).getInt(
                                        settings.keys.seat),getPlayers().getJSONObject(i).getInt(
                                        settings.keys.tournamentSubSeatValue));
                            }

                        }

                    }

                }

            }
            // playerInfo stays null when the key is missing or holds an empty object, and the user
            // getters then return "".
            if(json.has(settings.keys.playerInfo))
            {
                if(json.getJSONObject(settings.keys.playerInfo).length()>0)
                {
                    setPlayerInfo( json.getJSONObject(settings.keys.playerInfo));
                }
            }
            if (json.has(settings.keys.rakePercent)) {
                setRakePercent(json.getInt(settings.keys.rakePercent));
            }
            // Written on every parse: true only when type is exactly "loot", otherwise false, so
            // an earlier loot table does not carry over.
            settings.lootTable = (json.has("type") && json
                    .getString("type").equals(
                            "loot")) ? true : false;

            // isTableActive treats this flag as true only for the value 1.
            if (json.has(settings.keys.activeFlag)) {
                setActiveFlag(json.getInt(settings.keys.activeFlag));
            }

            if (json.has(settings.keys.gameTag)) {
                setGameTag(json.getString(settings.keys.gameTag));

            }

            if (json.has(settings.keys.betRule)) {
                setBetRule(json.getString(settings.keys.betRule));

            }
            if (json.has(settings.keys.tableMessage)) {
                setTableMessage(json.getString(settings.keys.tableMessage));

            }

        } catch (Exception e) {
        	// Fields assigned before the failing step keep their parsed values, and the rest keep
        	// their defaults. The object is still created.
        	settings.reportException(e);
            settings.reportParseError("Table_Info", json.toString(),"GTI");
            e.printStackTrace();
        }

    }

    /** Checks each non-empty player entry for its nested data object; reports and stops at the first failure. */
    private void validatePlayers(JSONArray jSONArray) {

        for (int i = 0; i < jSONArray.length(); i++) {
            try {
                // Empty objects stand for empty seats and are skipped.
                if (jSONArray.getJSONObject(i).length() > 0) {
                    // The result is discarded. The call is made only so that getJSONObject throws
                    // when the player's data object is missing or is not an object.
                    jSONArray
                            .getJSONObject(i)
                            .getJSONObject(
                                    settings.keys.playerData);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // break stops the loop, so entries after the first failure are not checked and
                // each parse sends at most one report.
                settings.reportPlayerError(e.toString(), jSONArray.toString(), getTableId());
                break;
            } catch (Exception e) {
                e.printStackTrace();
                settings.reportPlayerError(e.toString(), jSONArray.toString(), getTableId());
                break;
            }

        }

    }

    public int getHandNumber() {

        return handNumber;
    }

    /** Counts the non-empty seat entries of the current table. */
    public int getSeatedPlayerCount() {

        int humanCount = 0;

        // Reads the betting array of the table held in settings.gameState, not this instance's
        // own, so every instance returns the count for that table. A null array gives 0. Example:
        // [{}, {"a":1}, {"b":2}] gives 2.
        if (settings.gameState.tableInfo
                .getBettingArray() != null) {
            for (int i = 0; i < settings.gameState.tableInfo
                    .getBettingArray().length(); i++) {
                // An entry that is not an object throws inside the try; it is skipped and the loop
                // goes on.
                try {
                    if (settings.gameState.tableInfo
                            .getBettingArray().getJSONObject(i)
                            .length() > 0) {

                        humanCount++;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }
        }

        return humanCount;

    }

    /** Counts the seat entries whose status is set and is neither of the two excluded statuses. */
    public int getActivePlayerCount() {
        int humanCount = 0;

        // Like getSeatedPlayerCount, this counts from the table held in settings.gameState.
        if (settings.gameState.tableInfo
                .getBettingArray() != null) {
            new StringBuilder()
                    .append("SHOW BUTTON ISSUE >>> GONE MEHOD >> ")
                    .append(settings.gameState.tableInfo
                            .getBettingArray().toString());
            for (int i = 0; i < settings.gameState.tableInfo
                    .getBettingArray().length(); i++) {
                try {
                    // Status comparisons ignore case. A missing status reads as "" and is
                    // excluded. Example: entries with statuses "PLAYING", "", none, and the
                    // inactive status give a count of 1.
                    if (settings.gameState.tableInfo
                            .getBettingArray().getJSONObject(i)
                            .length() > 0
                            && !settings.gameState.tableInfo
                            .getBettingArray().getJSONObject(i)
                            .optString(
                                    settings.keys.playerStatus)
                            .equalsIgnoreCase("")
                            && !settings.gameState.tableInfo
                            .getBettingArray().getJSONObject(i)
                            .optString(
                                    settings.keys.playerStatus)
                            .equalsIgnoreCase(
                                    settings.keys.inactiveStatus)
                            && !settings.gameState.tableInfo
                            .getBettingArray().getJSONObject(i)
                            .optString(
                                    settings.keys.playerStatus)
                            .equalsIgnoreCase(
                                    settings.keys.pendingStatus)) {

                        humanCount++;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }
        }

        return humanCount;

    }

    public int getRoundNumber() {

        return roundNumber;
    }

    public String getTableMessage() {

        return tableMessage;
    }

    public long getBlindAmount() {

        return blindAmount;
    }

    public int getMinBet() {

        return minBet;
    }

    public int getMaxTime() {

        return maxTime;
    }

    public long getTimeout() {

        return timeout;
    }

    public int getSelectedSeat() {

        return selectedSeat;
    }

    public int getBettingRound() {

        return bettingRound;
    }

    public long getJackpot() {

        return jackpot;

    }

    public String getDealerImage() {

        return dealerImage;
    }

    /** Returns the dealer name for the current language, falling back to the default name. */
    public String getDealerName() {

        String dealerName = null;
        try {
            // Looks up the dealer name under the current language code. When dealerInfo is null or
            // lacks that code, the exception is reported and the plain DealerName is returned.
            // Example: language "fr" with only an "en" entry falls back.
            dealerName = dealerInfo.getString(PreferenceManager
                    .getLanguage());
        } catch (Exception e) {
        	settings.reportException(e);
            e.printStackTrace();
            dealerName = this.dealerName;
        }

        return dealerName;
    }

    public String getDealingStartTime() {

        return dealingStartTime;
    }

    public int getSeatIndex() {

        return seatIndex;
    }

    public long getMaxBet() {

        return maxBet;
    }

    public int getCountdown() {

        return countdown;
    }

    public int getRake() {

        return rake;
    }

    public int getPlayerCount() {

        return playerCount;
    }

    public int getWinnerXp() {

        return winnerXp;
    }
    public String getGameMode() {

        // Never returns null, so callers can compare the result with equals directly. A missing
        // key already reads as "" through optString.
        return gameMode == null ? "" : gameMode;
    }

    public String getCardsText() {

        return cardsText;
    }

    public long getSmallBlind() {

        return smallBlind;
    }

    public long getAnte() {

        return ante;
    }

    public int getBetUnit() {

        return betUnit;
    }

    public String getGameName() {

        return gameName;
    }

    public JSONObject getTableExtra() {

        return tableExtra;
    }

    public JSONObject getTableData() {

        return tableData;
    }

    public int getPendingCount() {
        // Recomputed from the players array on every call, so a count set by clearPending lasts
        // only until the next call.
        pendingCount = players.length();
        return pendingCount;
    }

    public String getTimerEnd() {

        return timerEnd;
    }

    public long getBigBlind() {

        return bigBlind;
    }

    public JSONObject getTableInfo() {

        return tableInfo;
    }

    public String getStatusText() {

        return statusText;
    }

    public JSONArray getPlayers() {
        return players;
    }

    public int getRoundCount() {

        return roundCount;
    }

    public JSONArray getCardsArray() {

        return cardsArray;
    }

    public JSONObject getPlayerInfo() {
        return playerInfo;
    }

    public int getSeatCount() {

        return seatCount;
    }

    public String getTableId() {
        return tableId;
    }

    public String getTableLabel() {

        return tableLabel;
    }

    public int getPlayerLimit() {

        return playerLimit;
    }

    public String getTableCode() {

        return tableCode;
    }

    public int getSessionCount() {

        return sessionCount;
    }

    public int getTotalTableXp() {

        return totalTableXp;
    }

    public boolean isTableActive() {

        return activeFlag == 1 ? true : false;
    }

    public int getRakePercent() {

        return rakePercent;
    }

    public int getLooserXp() {

        return looserXp;
    }

    public boolean isRaceTable() {
        // True only for the mode stored at gameModes[2].
        return this.getGameMode()!=null && this.getGameMode().equals(settings.keys.gameModes[2]);
    }

    /** Also counts how often the round number was set. */
    public void setRoundNumber(int roundCount) {
        // Counts calls, not changes: setting the same round number twice adds 2.
        updateCount++;
        this.roundNumber = roundCount;

    }

    public void setBlindAmount(long blindAmount) {
        this.blindAmount = blindAmount;

    }

    public void setTableMessage(String tableMessage) {
        this.tableMessage = tableMessage;

    }

    public void setMinBet(int minBet) {
        this.minBet = minBet;

    }

    public void setMaxTime(int maxTime) {
        this.maxTime = maxTime;

    }

    public void setHandNumber(int handNumber) {
        this.handNumber = handNumber;

    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;

    }

    public void setSelectedSeat(int selectSeatNo) {

        this.selectedSeat = selectSeatNo;

    }

    public void setGameTag(String gameTag) {
        this.gameTag = gameTag;

    }
    private String gameTag = "";

    public void setBettingRound(int bettingRound) {
        this.bettingRound = bettingRound;

    }

    public void setTableTitle(String tableTitle) {
        this.tableTitle = tableTitle;

    }
    private String betRule = "";

    public void setPlayerInfo(JSONObject players) {
        this.playerInfo = players;
    }

    public void setTableNote(String message) {
        this.tableNote = message;
    }

    public void setTableExtra(JSONObject tableExtra) {
        this.tableExtra = tableExtra;
    }
    public void setGameName(String gameName) {
        this.gameName = gameName;
    }
    public void setTableData(JSONObject tableData) {
        this.tableData = tableData;
    }
    public void setBetRule(String betRule) {
        this.betRule = betRule;
    }

    public void setTableInfo(JSONObject tableInfo) {
        this.tableInfo = tableInfo;
        // Each flag is stored under two names with the same value. blindMode and isBlind are true
        // only when blindMode is 1; bluffEnabled and ownBluffMarkEnabled follow the boolean.
        // Missing keys give false.
        blindMode = isBlind = tableInfo.optInt("blindMode") == 1;
        bluffEnabled = ownBluffMarkEnabled = tableInfo.optBoolean("bluffEnabled");
    }

    public void setStatusText(String tableStatus) {
        this.statusText = tableStatus;
    }

    public void setPlayers(JSONArray players) {
new StringBuilder().append("PLAYER_INFO :  SET : ").append(players.toString());
        this.players = players;
    }

    public void setBigBlind(long bigBlind) {
        this.bigBlind = bigBlind;

    }

    public void setCardsArray(JSONArray cardsArray) {
        this.cardsArray = cardsArray;

    }

    public void setSeatCount(int seatCount) {
        this.seatCount = seatCount;
    }

    public void setTimersTime(String timersTime) {
        this.timersTime = timersTime;
    }

    public void setTableLabel(String tableLabel) {
        this.tableLabel = tableLabel;

    }

    public void setTableId(String tableId) {
        this.tableId = tableId;

    }

    public void setTimerEnd(String timerEnd) {
        this.timerEnd = timerEnd;
    }

    public void setTotalTableXp(int totalTableXp) {
        this.totalTableXp = totalTableXp;

    }

    public void setTableCode(String tableCode) {
        this.tableCode = tableCode;
    }

    public void setPlayerLimit(int maxPlayer) {
        playerLimit = maxPlayer;
    }

    public void setActiveFlag(int activeFlag) {
        this.activeFlag = activeFlag;

    }

    public void setRakePercent(int RakePercentage) {
        this.rakePercent = RakePercentage;

    }

    public void setBettingArray(JSONArray cards) {
        bettingArray = cards;
    }

    public void setLooserXp(int lOOSERprizexp) {
        this.looserXp = lOOSERprizexp;

    }

    public void setRoundCount(int roundCount) {
        this.roundCount = roundCount;

    }

    public void setLoot(boolean loot) {
        this.loot = loot;

    }
    
    private int lastBet = 0;
    private int pendingCount = 0;

    public void setTimerValue(String to_user) {
        this.timerValue = to_user;

    }

    public void setSessionCount(int sessionStatus) {

        this.sessionCount = sessionStatus;
    }

    public void setBetUnit(int betUnits) {
        betUnit = betUnits;

    }

    public JSONArray getBettingArray() {
        return bettingArray;
    }

    public void setJackpot(long jackpot) {
        this.jackpot = jackpot;
    }

    /**
     * dealerInfo may be null here; getDealerName handles that by returning tableDealerName.
     */
    public void setDealerName(String tableDealerName, JSONObject dealerInfo) {
        dealerName = tableDealerName;
        this.dealerInfo = dealerInfo;
    }
    public void setDealingStartTime(String tableDealingStartTime) {
        dealingStartTime = tableDealingStartTime;
    }

    public void setMaxBet(long maxAmount) {
        this.maxBet = maxAmount;
    }
    public void setCountdown(int timerValue) {
        countdown = timerValue;
    }
    public void setMaxPlayers(int maxPlayers) {
        this.maxPlayers = maxPlayers;
    }

    public void setDealerId(String tableDealerId) {
        dealerId = tableDealerId;
    }

    public void setSmallBlind(long tableSmallBlind) {
        smallBlind = tableSmallBlind;
    }

    public void setRake(int rake) {
        this.rake = rake;
    }

    public void setGameStatus(String statsu) {
        gameStatus = statsu;
    }

    public void setCardsText(String cards) {
        this.cardsText = cards;
    }

    public void setTableVariant(String variant) {
        this.tableVariant = variant;

    }

    public void setWinnerXp(int winnerXp) {
        this.winnerXp = winnerXp;
    }

    public void setPlayerCount(int seat_count) {
        playerCount = seat_count;
    }

    public void setGameMode(String gameMode) {
        this.gameMode = gameMode;
    }

    public void setSeatIndex(int seatIndex) {
        this.seatIndex = seatIndex;
    }

    public void setAnte(long anteAmount) {
        this.ante = anteAmount;
    }

    public void setDealerImage(String tableDealerImage) {
        dealerImage = tableDealerImage;
    }

    // Other names callers use. Values the parse does not store are read from the raw table JSON.
    JSONObject sideShowData;
    /**
     * The raw-JSON getters read tableInfo on every call, so they reflect whatever object was last
     * passed to setTableInfo. A missing key gives "", 0 or false.
     */
    public String getGameType() { return tableInfo.optString("gameType"); }
    public String gameType() { return getGameType(); }
    public String getTableType() { return tableInfo.optString("tableType"); }
    public String getVariant() { return tableVariant; }
    public String getGameVariant() { return tableVariant; }
    public String getVariantName() { return tableVariant; }
    public String getGameSpeed() { return tableInfo.optString("speed"); }
    public String getSpeed() { return getGameSpeed(); }
    public String getSpeedMode() { return getGameSpeed(); }
    public String getGameState() { return gameStatus; }
    public String getStatus() { return gameStatus; }
    public String getPhase() { return gameStatus; }
    public String getModeName() { return gameMode; }
    public String getTableName() { return tableLabel; }
    /**
     * All five seat getters return the players array itself, so a change made through any of them
     * reaches players.
     */
    public JSONArray getSeats() { return players; }
    public JSONArray seats() { return players; }
    public JSONArray getPlayerSlots() { return players; }
    public JSONArray getPlayerSeats() { return players; }
    public JSONArray getSeatArray() { return players; }
    // the seats turned round the player (rotateSeatsAroundUser); the players themselves stay in server order
    JSONArray playerSeats;
    public void setPlayerSeats(JSONArray players) { playerSeats = players; }
    public boolean isTutorial() { return tableInfo.optBoolean("isTutorial"); }
    public boolean isAudioTable() { return tableInfo.optBoolean("isAudioTable"); }
    /**
     * The turn seat is the seat index parsed from the snapshot.
     */
    public int getTurnSeat() { return seatIndex; }
    /**
     * Null until setSideShowData is called; the parse never sets it.
     */
    public JSONObject getSideShowData() { return sideShowData; }
    public void setSideShowData(JSONObject data) { sideShowData = data; }
    public int getTotalTableXP() { return getTotalTableXp(); }
    public int getWinnerXPPrize() { return getWinnerXp(); }
    public int getLooserXPPrize() { return getLooserXp(); }
    public int getTableSize() { return seatCount; }
    public int getMaxBetTime() { return maxTime; }
    /**
     * The boot value, the current stake and the balance and amount getters below all return
     * blindAmount.
     */
    public long getBootValue() { return blindAmount; }
    public long getCurrentStake() { return blindAmount; }
    /**
     * Returns the countdown flag derived from the small blind, which is 0 or 1 after a parse.
     */
    public int getTimerSeconds() { return countdown; }
    public long getPotLimit() { return tableInfo.optLong("potLimit"); }
    public long getChaalLimit() { return tableInfo.optLong("chaalLimit"); }
    public JSONArray getFlashSeats() { return tableInfo.optJSONArray("flashSeats"); }
    /**
     * Alerts share the table message, so hasPendingMessage and the message getters see them.
     */
    public void setAlertMessage(String message) { setTableMessage(message); }
    /** The seat entries as parsed (the same array as getBettingArray); the hub adds joining players here. */
    public JSONArray getUnchangedPlayerInfo() { return getBettingArray(); }
    /**
     * True after any non-empty message; the initial "" gives false.
     */
    public boolean hasPendingMessage() { return !getTableMessage().isEmpty(); }

    // Flags and amounts the table screen reads. Each comes from the table JSON under its own name,
    // or from the stored field it stands for; a missing key gives 0, false or "".
    public boolean blindMode, isBlind, bluffEnabled, ownBluffMarkEnabled;
    boolean queueProcessed;
    int chipCount;
    // Seat maps the table screen fills while bluff cards arrive: cards per seat and card counts.
    public HashMap seatCardLists = new HashMap(), seatCards = seatCardLists;
    /**
     * dealtCardCounts and bluffCardCounts are the same map as seatCounts, so filling or clearing
     * it under one name affects all three.
     */
    public HashMap seatCounts = new HashMap(), dealtCardCounts = seatCounts, bluffCardCounts = seatCounts;
    /** Seat to hand number, the same map as seatPlayers once a seat-map table is parsed. */
    public HashMap<Integer, Integer> seatBets = new HashMap<>();
    public long getBootAmount() { return getBootValue(); }
    public long getTableAmount() { return getBootValue(); }
    public long balance() { return getBootValue(); }
    public long getBalance() { return getBootValue(); }
    public long getBlind() { return getBootValue(); }
    /**
     * Both limits come from potLimit in the raw JSON; chaalLimit is read only by getChaalLimit.
     */
    public long getBetLimit() { return getPotLimit(); }
    public long getMaxTotal() { return getPotLimit(); }
    public int getBettingRoundValue() { return getBettingRound(); }
    /**
     * These return the calculateXP and calculateXPTime values, which the parse stores in minBet
     * and maxTime.
     */
    public int getCalculateXP() { return getMinBet(); }
    public int getCalculateXPTime() { return getMaxTime(); }
    public int getMySeatIndex() { return getSelectedSeat(); }
    public int getRound() { return getRoundNumber(); }
    public int getTotalRounds() { return getRoundCount(); }
    /**
     * Counts the cards array, which is 0 when the JSON had no cards key.
     */
    public int getDealtCardCount() { return getCardsArray().length(); }
    public int countVisibleItems() { return getActivePlayerCount(); }
    /**
     * Returns how many times setRoundNumber ran, widened to long; this is 1 after one full parse.
     */
    public long getUpdateState() { return updateCount; }
    public boolean isActive() { return isTableActive(); }
    /**
     * False for null and for "", which optString gives when the variant key is missing.
     */
    public boolean isVariantTable() { return tableVariant != null && !tableVariant.isEmpty(); }
    public boolean isTrumpMode() { return !getCardsText().isEmpty(); }
    public JSONArray bluffSeats() { return getPlayers(); }
    public JSONArray cnsArray() { return getPlayers(); }
    public JSONObject getOriginalJSON() { return getTableInfo(); }
    public String getCurrentText() { return getTableMessage(); }
    public String getErrorMessage() { return getTableMessage(); }
    public String getTableInfoRequest() { return getTableMessage(); }
    /**
     * Returns the hand number as text; for example, 7 becomes "7".
     */
    public String getTurnSeatId() { return String.valueOf(getHandNumber()); }
    public String getMyStatus() {
        // selectedSeat is used directly as the index into players, so -1 or an index past the end
        // gives null and therefore "".
        JSONObject me = players.optJSONObject(getSelectedSeat());
        return me == null ? "" : me.optString(settings.keys.statusKey);
    }
    /**
     * Each user getter returns "" both when playerInfo is null and when its key is missing.
     */
    public String getUserId() { return playerInfo == null ? "" : playerInfo.optString(settings.keys.id); }
    public String playerId() { return getUserId(); }
    public String getUserName() { return playerInfo == null ? "" : playerInfo.optString(ApiKeys.unKey); }
    public String getProfilePicture() { return playerInfo == null ? "" : playerInfo.optString(ApiKeys.ppKey); }
    public String getType() { return playerInfo == null ? "" : playerInfo.optString("type"); }
    public int getChipCount() { return chipCount; }
    public void setChipCount(int chipCount) { this.chipCount = chipCount; }
    public void setQueueProcessed(boolean processed) { queueProcessed = processed; }
    /** A text value (the turn delay the table screen derives from "pdr") goes to the timer value. */
    public void setTableInfo(String value) { setTimerValue(value); }
    /**
     * The next getPendingCount call overwrites this value.
     */
    public void clearPending(int count) { pendingCount = count; }
    public String getPendingBets() { return tableInfo.optString("pendingBets"); }
    public String getLastResult() { return tableInfo.optString("lastResult"); }
    public String getSponsored() { return tableInfo.optString("sponsored"); }
    public long getCurrentBet() { return tableInfo.optLong("currentBet"); }
    public long getTotalBet() { return tableInfo.optLong("totalBet"); }
    public long getTotalChips() { return tableInfo.optLong("totalChips"); }
    public long getCoins() { return tableInfo.optLong("coins"); }
    public long getHeadlineAmount() { return tableInfo.optLong("headlineAmount"); }
    public long getSponsoredAmount() { return tableInfo.optLong("sponsoredAmount"); }
    public int getMaxBlinds() { return tableInfo.optInt("maxBlinds"); }
    public int getLimitMode() { return tableInfo.optInt("limitMode"); }
    public int getBetMode() { return tableInfo.optInt("betMode"); }
    public int getBettingMode() { return tableInfo.optInt("bettingMode"); }
    public int getBlindMode() { return tableInfo.optInt("blindMode"); }
    public int getCardMode() { return tableInfo.optInt("cardMode"); }
    public int getFlagLevel() { return tableInfo.optInt("flagLevel"); }
    public int getHelpType() { return tableInfo.optInt("helpType"); }
    public int getKlondikeMode() { return tableInfo.optInt("klondikeMode"); }
    public int getLowestCardMode() { return tableInfo.optInt("lowestCardMode"); }
    public int getModeFlag() { return tableInfo.optInt("modeFlag"); }
    public int getTypeFlag() { return tableInfo.optInt("typeFlag"); }
    public int getModeSelectionFlag() { return tableInfo.optInt("modeSelection"); }
    public int getPlayState() { return tableInfo.optInt("playState"); }
    public int getPlayingFlag() { return tableInfo.optInt("playing"); }
    public int getRestrictedMode() { return tableInfo.optInt("restrictedMode"); }
    public int getRoundState() { return tableInfo.optInt("roundState"); }
    public int getRoundType() { return tableInfo.optInt("roundType"); }
    public int getSeatMode() { return tableInfo.optInt("seatMode"); }
    public int getSeatType() { return tableInfo.optInt("seatType"); }
    /**
     * -1 when absent, matching the no-seat value of selectedSeat.
     */
    public int getSelectorSeat() { return tableInfo.optInt("selectorSeat", -1); }
    public int getShowRule() { return tableInfo.optInt("showRule"); }
    public int getSide() { return tableInfo.optInt("side"); }
    public int getSpeedDisplayMode() { return tableInfo.optInt("speedDisplayMode"); }
    public int getTableMode() { return tableInfo.optInt("tableMode"); }
    public int getTournamentId() { return tableInfo.optInt("tournamentId"); }
    public int getWinCount() { return tableInfo.optInt("winCount"); }
    public int getLevel() { return tableInfo.optInt("level"); }
    public int getRole() { return tableInfo.optInt("role"); }
    public int getAdType() { return tableInfo.optInt("adType"); }
    public int getBuyIn() { return tableInfo.optInt("buyIn"); }
    public int getState() { return tableInfo.optInt("state"); }
    public boolean isTurnOver() { return tableInfo.optBoolean("turnOver"); }
    public boolean isSpecialGame() { return tableInfo.optBoolean("specialGame"); }
    public boolean isSpecialMode() { return tableInfo.optBoolean("specialMode"); }
    public boolean isPremium() { return tableInfo.optBoolean("premium"); }
    public boolean isVip() { return tableInfo.optBoolean("isVip"); }
    public boolean isAlternateCardBack() { return tableInfo.optBoolean("altCardBack"); }
    public boolean useAltCardBack() { return isAlternateCardBack(); }
    // Numeric forms of values the getters above return as text, for callers that compare them with
    // numbers (getGameMode() == 1 and the like): the same JSON values read as int.
    public int getGameModeCode() { return tableInfo.optInt(settings.keys.gameMode); }
    public int getGameTypeCode() { return tableInfo.optInt("gameType"); }
    public int getVariantCode() { return tableInfo.optInt(settings.keys.tableVariant); }
    public int getStatusCode() { return tableInfo.optInt(settings.keys.gameStatus); }
}
