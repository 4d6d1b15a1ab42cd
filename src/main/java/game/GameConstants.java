package game;

import utils.ApiKeys;

/** Key names (from ApiKeys) and the game types the table screen compares with. */
public class GameConstants extends ApiKeys {
    public static String[] gameTypeNames = {"normal", "hukum", "royal", "bluff", "twenty_one", "variation", "flash", "instant"};
    public static String gameTypeFirst = "normal";
    public static String gameTypeSecond = "hukum";
    public static String gameTypeBluff = "bluff";
    public static String blindType = "blind";
    public static String KEY_CHECK_ENABLED = "check_enabled";
    public static String KEY_SEAT_INDEX = "seat_index";
    public static String KEY_USER_ID = "user_id";
    public static String KEY_DISPLAY_NAME = "display_name";
    public static String cardArrayKey = "cards";
    public static String cardRoundKey = "round";
    public static String chipsUpdateKey = "chips";
    public static String seatNumberKey = "seat";
    public static String typeNameKey = "type";
    public static String hasTurnKey = "has_turn";
    public static String turnSeatKey = "turn_seat";
    public static String KEY_AUTH_TOKEN = "auth_token";
    public static String DEFAULT_LOGIN_TYPE = guestName;
    public String settingsCategory = "settings";
    public String settingsAction = "toggle";
    public String valueOn = "on";
    public String valueOff = "off";
    public String sound = soundKey;
}
