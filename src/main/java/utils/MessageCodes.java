/*
 * Declares fifty-one int constants numbered from 7001 to 7051 with no gaps or repeats. As static
 * final ints they are compile-time constants: the compiler copies the values into the classes that
 * use them, so a changed value needs those classes rebuilt, and they can serve as switch case
 * labels.
 */
package utils;

/**
 * Handler message codes of the lobby. Senders and the handler both read these names; the values
 * only need to be distinct and clear of the numeric IdConstants codes.
 */
public class MessageCodes {
    /**
     * A new code should take 7052, the next free value; a repeated value would make the handler
     * treat two messages as one.
     */
    public static final int LAST_CTA = 7001;
    public static final int GAME_BANNER_DATA = 7002;
    public static final int REFRESH_OFFERS = 7003;
    public static final int CTA = 7004;
    public static final int SERVER_MESSAGE = 7005;
    public static final int AD_REWARD = 7006;
    public static final int REWARD_DATA = 7007;
    public static final int UPDATE_BONUS_DATA = 7008;
    /**
     * The AUDIO_CALL codes run from 7009 to 7012, with AUDIO_CALL_CLOSED apart at 7015, so no
     * single range check covers them.
     */
    public static final int AUDIO_CALL_POPUP = 7009;
    public static final int AUDIO_CALL_COUNT = 7010;
    public static final int AUDIO_CALL_EVENT = 7011;
    public static final int AUDIO_CALL_FLAG = 7012;
    public static final int LAUNCH_OFFER_CLOSED = 7013;
    public static final int NEXT_POPUP = 7014;
    public static final int AUDIO_CALL_CLOSED = 7015;
    public static final int PENDING_COUNTS = 7016;
    public static final int COUPON_RESULT = 7017;
    public static final int OPEN_SCREEN = 7018;
    public static final int TASKS_DATA = 7019;
    public static final int REFRESH_LOBBY = 7020;
    public static final int VIP_RENEWAL = 7021;
    public static final int SESSION_EXPIRED = 7022;
    public static final int LCTA = 7023;
    public static final int OFFER_ACTIVE = 7024;
    public static final int OFFER_INACTIVE = 7025;
    public static final int PURCHASE_REWARD = 7026;
    /**
     * OTP_CLOSE at 7027 is apart from the OTP run from 7037 to 7040.
     */
    public static final int OTP_CLOSE = 7027;
    public static final int REFRESH_USER = 7028;
    public static final int GLOBAL_EVENTS = 7029;
    public static final int OFFER_POPUP = 7030;
    public static final int GIFT_BOX = 7031;
    public static final int LEVEL_UPDATE = 7032;
    public static final int EMPTY_DATA_ALERT = 7033;
    public static final int DELAYED_CHECK = 7034;
    public static final int DAILY_BONUS = 7035;
    public static final int HOME_REFRESH = 7036;
    public static final int OTP_ADD_PHONE = 7037;
    public static final int OTP_CONFIRM = 7038;
    public static final int OTP_RESENT = 7039;
    public static final int OTP_GET = 7040;
    public static final int HIDE_JOIN_LOADER = 7041;
    /**
     * The five MINI_GAME codes are contiguous, from 7042 to 7046.
     */
    public static final int MINI_GAME_OPEN = 7042;
    public static final int MINI_GAME_ERROR = 7043;
    public static final int MINI_GAME_CLOSED = 7044;
    public static final int MINI_GAME_STATE = 7045;
    public static final int MINI_GAME_JOIN = 7046;
    /**
     * COUPON_ERROR at 7047 is far from COUPON_RESULT at 7017.
     */
    public static final int COUPON_ERROR = 7047;
    public static final int GLOBAL_BANNER_DATA = 7048;
    public static final int PROMO_OFFER = 7049;
    public static final int STORE_DATA = 7050;
    public static final int REMOVE_OFFER = 7051;
}
