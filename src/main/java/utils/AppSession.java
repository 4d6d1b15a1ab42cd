package utils;

import org.json.JSONArray;

import java.util.HashMap;

/**
 * Remote-config values (ad chances, popups, replay) and the state of the table being played.
 * Until a config is fetched every value keeps its default.
 */
public class AppSession {
    private static AppSession instance;
    private static TableState tableState;

    public int replayState;
    public int socialCommunityPopUp;
    public int disclosureShow;
    public boolean isSpectator;
    public int pauseAdChance;
    public int gameEndAdChance;
    public int scratchCardAdChance;
    public int resultAdChance;
    public int redBlackAdChance;
    public int giftStatus;

    public static AppSession getInstance() {
        if (instance == null) {
            instance = new AppSession();
        }
        return instance;
    }

    public static void release() {
        instance = null;
        tableState = null;
    }

    public static TableState tableState() {
        if (tableState == null) {
            tableState = new TableState();
        }
        return tableState;
    }

    /** No remote-config service here, so the defaults stay. */
    public void fetchConfig() {
    }

    public int getGiftStatus() {
        return giftStatus;
    }

    /** Seat data, dealt cards and bet counts of the current table. */
    public static class TableState {
        public String gameType = "";
        public boolean blindEnabled;
        public boolean sideBet;
        public JSONArray seatData = new JSONArray();
        public HashMap<Integer, Object> seatCardLists = new HashMap<>();
        public HashMap<Integer, Integer> seatCardCounts = new HashMap<>();
        public HashMap<Integer, Integer> seatBetCounts = new HashMap<>();

        public String gameType() {
            return gameType;
        }

        public JSONArray seatDataArray() {
            // the seats of the table being played (the table info's players)
            return C.getInstance().gameData.getTableState().getPlayers();
        }

        public boolean isSideBet() {
            return sideBet;
        }
    }
}
