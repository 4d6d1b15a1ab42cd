/*
 * Holds the relative REST paths the client calls, grouped under an /fe prefix into user auth,
 * esports tournaments, wallet, loyalty and analytics. The values are paths only, not full URLs.
 */
package com.welritia.kgen.utilities;

/**
 * API Endpoints for KGen
 */
public class APIEndpoints {

    public static final String REGISTER = "/fe/users/auth/otp/register";

    public static final String VERIFY = "/fe/users/auth/otp/verify";

    public static final String RESEND = "/fe/users/auth/otp/resend";

    /**
     * Unlike the other paths, this one has no leading slash and no /fe prefix.
     */
    public static final String SESSION = "s2s/session";

    public static final String ACTIVE = "/fe/esports/tournaments/active";

    /**
     * Braced segments such as {tournamentUID} are templates that must be replaced with a real id
     * before a request is sent; {eventID} in the loyalty and analytics paths works the same way.
     */
    public static final String JOIN = "/fe/esports/tournaments/{tournamentUID}/join";

    public static final String TOURNAMENT = "/fe/esports/tournaments/{tournamentUID}";

    public static final String SCORE = "/fe/esports/tournaments/{tournamentUID}/score";

    public static final String CLAIM = "/fe/esports/rewards/claim";

    public static final String PARTICIPATED = "/fe/esports/tournaments/participated";

    public static final String BALANCE = "/fe/wallet/balance";

    public static final String LEADERBOARD = "/fe/esports/tournaments/{tournamentUID}/leaderboard";

    public static final String HISTORY = "/fe/esports/statistics/historic";

    public static final String REDIRECT = "/fe/users/k-store/generate-redirect-uri";

    public static final String MOB_NO = "/fe/users/account/linked-mobile-number";

    public static final String GET_DAILY_REWARD = "/fe/loyalty/event-reward-user-claims/user";

    public static final String CLAIM_DAILY_REWARD = "/fe/loyalty/event-reward-user-claims/events/{eventID}";

    public static final String LEAVE = "/fe/esports/tournaments/{tournamentUID}/leave";

    public static final String TRANSACTIONS = "/fe/wallet/transactions";

    public static final String WITHDRAW = "/fe/wallet/withdraw";

    public static final String DROP = "/fe/analytics/px-tracker/events/{eventID}/drop";

    public static final String TOURNAMENT_RESULT = "/fe/esports/tournaments/{tournamentUID}/result";
}
