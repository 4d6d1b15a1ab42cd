package stubs.server;

import static stubs.server.Keys.k;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.ApiKeys;

/**
 * The game server's state and rules for the stand-in: users, sessions, Teen Patti tables, chip
 * bank, buddies, chat, bonuses. Every request {"en","data"} is answered on "res" with
 * {"en","flag","data","errorCode","msg","title"} computed from this state. One lock (this) guards
 * everything; timed steps (round start, bot moves) run on one scheduler thread.
 */
final class Game {
    /** Where replies for one connection go. */
    interface Out {
        void send(String json);
    }

    static final class User {
        String id, name, avatar = "", lang = "en", device = "", whatsNewSeen = "";
        long chips, coins, diamonds, xp, lastDailyBonus, magicBoxAt;
        /** VIP until this time (standin.vipDays at sign-in), and the last VIP daily bonus collected (VCDB). */
        long vipUntil, lastVipBonus;
        int level = 1, dailyStreak, handsPlayed, handsWon, adClaims;
        int hiloCard;
        long hiloPrize, spinAt;
        long audioCallMs = AUDIO_CALL_SIGNUP_MS;
        /** The player lets the voice call use the microphone (UPDATE_AC_PERMISSION changes it). */
        boolean acPermission = true;
        /** Voice-call reward milestones reached: one per call the player ends (UPDATE_AC_CLAIM_CUNT). */
        int acClaims;
        boolean bot;
        Out out;
        String tableId;
        final Set<String> buddies = new LinkedHashSet<>();
        final Set<String> requests = new LinkedHashSet<>();
        final Set<String> blocked = new LinkedHashSet<>();
        final List<JSONObject> inbox = new ArrayList<>();
        /** Table invites from buddies (MJTR), shown in the inbox with the requests. */
        final List<JSONObject> invites = new ArrayList<>();
        final List<JSONObject> history = new ArrayList<>();
        final Set<String> coupons = new LinkedHashSet<>();
        /** The special offers already redeemed (RDCN with the offer's image and schedule), by plan id. */
        final Set<String> redeemedOffers = new LinkedHashSet<>();
        /** Store orders already verified (HP). */
        final Set<String> orders = new LinkedHashSet<>();
        final List<String> tickets = new ArrayList<>();
        int[] scratch;
        String scratchCode = "";
        int scratchWins, scratchRounds;
        long scratchWon, scratchDay;
        final List<JSONObject> feedback = new ArrayList<>();
        /** Tasks whose reward was taken (CDTR). */
        final Set<String> claimedTasks = new LinkedHashSet<>();
        /** The free-chips screen's claims already paid (UFF point: rate us, share). */
        final Set<String> freeChips = new LinkedHashSet<>();
        /** The mobile number verified by OTP (VOTP), and the number and code of the OTP last sent (GOTP / ROTP). */
        String mobile = "", otpMobile = "", otp = "";
    }

    static final class Seat {
        final User user;
        List<String> cards = new ArrayList<>();
        boolean seen, packed, inHand;
        long totalBet;
        int moves;

        Seat(User user) {
            this.user = user;
        }
    }

    static final class Table {
        String id, type = "public", variation = "classic", speed = "normal";
        long boot, potLimit, chaalLimit, pot, stake;
        int maxPlayers = 5, turn = -1, dealer = -1, round, sideShowFrom = -1, sideShowTo = -1;
        boolean playing, isPrivate, startPending;
        Seat[] seats;
        final Set<String> inCall = new LinkedHashSet<>();
    }

    static final long START_CHIPS = 10_000, START_COINS = 50, DAILY_BONUS = 1_000, VIP_DAILY_BONUS = 5_000;
    /** Chips one coin converts to (D2C), in steps of this many coins. */
    static final long CHIPS_PER_COIN = 1_000, CONVERT_STEP = 5;
    static final long MAGIC_BOX_MS = 4 * 3600_000L, AD_REWARD = 100, FREE_CHIPS = 1_000;
    static final int AD_SLOTS = 5;
    /** Voice-call time a new player gets, and the CALL_RUNNING heartbeat interval. */
    static final long AUDIO_CALL_SIGNUP_MS = 30 * 60_000L, CALL_RUNNING_MS = 30_000L;
    /** The voice call's reward milestones: chips per call ended. */
    static final long[] AC_REWARD_CHIPS = {1_000, 2_000, 5_000};
    /** KCash credited as bonus balance to a new KGen wallet. */
    static final int KGEN_WELCOME_BONUS = 50;

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<Out, User> sessions = new ConcurrentHashMap<>();
    /** The suspended account that tried to sign in on each connection: it reaches only its support thread. */
    final Map<Out, User> suspended = new ConcurrentHashMap<>();
    final Map<String, Table> tables = new LinkedHashMap<>();
    final Random random = new Random();
    private final AtomicLong ids = new AtomicLong(0x5f00000000L);
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stand-in-game-timer");
        t.setDaemon(true);
        return t;
    });
    /** Delay before a round starts and between bot moves, in ms (tests may shorten it). */
    long stepMillis = 1500;
    /** The server's own base URL, for the pages it names (the offer page). */
    String url = "";

    void shutdown() {
        timer.shutdownNow();
    }

    // ---------------------------------------------------------------- envelope

    static JSONObject envelope(String en, boolean flag, Object data) {
        JSONObject o = new JSONObject();
        try {
            o.put("en", en);
            o.put(k("flag"), flag);
            o.put(k("data"), data == null ? new JSONObject() : data);
            o.put(k("errorCode"), 0);
            o.put(k("msg"), "");
            o.put(k("title"), "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return o;
    }

    static JSONObject error(String en, int code, String msg) {
        JSONObject o = envelope(en, false, null);
        put(o, k("errorCode"), code);
        put(o, k("msg"), msg);
        put(o, k("title"), "Alert");
        put(o, k("errorTitle"), "Alert");
        put(o, k("errorMessage"), msg);
        put(o, k("message"), msg); // the table list (PlayOnTables) reads it under this name
        return o;
    }

    static JSONObject put(JSONObject o, String key, Object value) {
        try {
            o.put(key, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return o;
    }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            put(o, (String) kv[i], kv[i + 1]);
        }
        return o;
    }

    /** UC: the user's chips as they stand, which the app's balances follow. */
    private void sendChips(User u) {
        send(u, envelope("UC", true, obj(k("chips"), u.chips)));
    }

    private void send(User u, JSONObject msg) {
        if (u != null && u.out != null) {
            u.out.send(msg.toString());
        }
    }

    private void reply(Out out, JSONObject msg) {
        out.send(msg.toString());
    }

    /** First key present among the field names (resolved through the keys class). */
    private static String str(JSONObject d, String def, String... fields) {
        for (String f : fields) {
            String key = f.startsWith("=") ? f.substring(1) : k(f);
            if (d.has(key) && !d.isNull(key)) {
                return d.optString(key);
            }
        }
        return def;
    }

    private static long num(JSONObject d, long def, String... fields) {
        String s = str(d, null, fields);
        if (s == null) {
            return def;
        }
        try {
            return (long) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    // ---------------------------------------------------------------- entry points

    synchronized void onConnect(Out out) {
        sessions.remove(out);
    }

    synchronized void onDisconnect(Out out) {
        suspended.remove(out);
        User u = sessions.remove(out);
        if (u != null && u.out == out) {
            u.out = null;
            rnbPlayers.remove(u);
            if (u.tableId != null) {
                // a dropped player keeps the seat for a while: the table opened again shows it as theirs (selectedSeat)
                timer.schedule(() -> leaveIfStillAway(u), SEAT_KEEP_MS, TimeUnit.MILLISECONDS);
            }
        }
    }

    static final long SEAT_KEEP_MS = 60_000L;

    private synchronized void leaveIfStillAway(User u) {
        if (u.out == null && u.tableId != null) {
            leaveTable(u, false);
        }
    }

    synchronized void onRequest(Out out, String raw) {
        JSONObject req;
        try {
            req = new JSONObject(raw);
        } catch (JSONException e) {
            reply(out, error("ERR", 1, "plain JSON expected"));
            return;
        }
        String en = req.optString("en");
        JSONObject data = req.optJSONObject(k("data"));
        if (data == null) {
            data = new JSONObject();
        }
        try {
            dispatch(out, en, data);
        } catch (RuntimeException | JSONException e) {
            reply(out, error(en, 1, String.valueOf(e)));
        }
    }

    private void dispatch(Out out, String en, JSONObject d) throws JSONException {
        User u = sessions.get(out);
        switch (en) {
            case "GGC": reply(out, ggc()); return;
            case "STD": reply(out, envelope(en, true, obj(k("duration"), num(d, 0, "duration"), k("retryCount"), num(d, 0, "retryCount"), k("serverTime"), System.currentTimeMillis()))); return;
            case "SP": signIn(out, en, d, true); return;
            case "CUVN": signIn(out, en, d, false); return;
            case "AS": signIn(out, en, d, false); return;
            case "CUN": checkName(out, d); return;
            default: break;
        }
        if (u == null && (en.equals("FBMH") || en.equals("FBNM"))) {
            u = suspended.get(out);
        }
        if (u == null) {
            // HWD comes 3.7 s after start, maybe before sign-in: remember nothing, acknowledge.
            reply(out, en.equals("HWD") || en.equals("GAE") || en.equals("SUTMD") || en.equals("TUTOR")
                    ? envelope(en, true, obj(k("received"), true)) : error(en, 1001, "Sign in first"));
            return;
        }
        switch (en) {
            case "HWD": u.device = str(d, "", "model", "device"); reply(out, envelope(en, true, obj(k("received"), true))); return;
            case "UpdateProfileInfo": case "UUN": rename(out, u, en, d); return;
            case "LOGOUT": sessions.remove(out); u.out = null; reply(out, envelope(en, true, obj(ApiKeys.userIdKey, u.id))); return;
            case "SL": case "SLU": u.lang = str(d, u.lang, "=lc", "lc"); reply(out, envelope(en, true, obj("lc", u.lang))); return;
            case "OFC": reply(out, envelope(en, true, obj("ofc", offerCount(u)))); return;
            case "TJR": reply(out, envelope(en, true, friendsAtTables(u))); return;
            case "JRC": reply(out, envelope(en, true, obj(k("notificationCount"), notificationCount(u)))); return;
            case "NRD": reply(out, envelope(en, true, inbox(u))); return;
            case "NNTF": reply(out, envelope(en, true, obj(k("notificationCount"), notificationCount(u), k("notifications"), notifications(u)))); return;
            case "DBD": case "GBD": reply(out, envelope(en, true, dashboard(u))); lobbyNotices(out, u); return;
            case "MP": case "GTP": reply(out, envelope(en, true, profileFor(u, users.getOrDefault(str(d, u.id, "userIdKey", "userId", "=_id"), u)))); return;
            case "LUIFO": reply(out, envelope(en, true, levelInfo(u))); return;
            case "FTAJ": findTable(out, u, d); return;
            case "GAT": reply(out, envelope(en, true, obj(k("tables"), tableList(), k("firstRequest"), num(d, 0, "firstRequest")))); return;
            case "GNLT": case "CPT": createTable(out, u, en, d); return;
            case "OPS": reply(out, envelope(en, true, offerPlans())); return;
            case "GTI": tableInfo(out, u, d); return;
            case "JT": join(out, u, d); return;
            case "TT": case "RAISE": bet(u, d); return;
            case "SMC": seeCards(u); return;
            case "CP": pack(u); return;
            case "SOG": show(u); return;
            case "SSR": sideShowRequest(u); return;
            case "HSSR": sideShowAnswer(u, d); return;
            case "LT": leaveTable(u, true); return;
            case "SWT": switchTable(out, u); return;
            case "GTD": tip(out, u, d); return;
            case "VSGT": gift(out, u, d); return;
            case "GTFU": reply(out, put(envelope(en, true, null), k("giftHostsKey"), obj("vip", giftHosts(), "svip", new JSONArray(), "mvip", new JSONArray()))); return;
            case "SC": case "SCBG": case "SCFB": case "SGTF": transfer(out, u, en, d); return;
            case "GU": lookUp(out, u, d); return;
            case "GTB": case "CSB": case "BLB": reply(out, envelope(en, true, wallet(u))); return;
            case "BHD": reply(out, envelope(en, true, new JSONArray(u.history))); return;
            case "ABRQ": case "RB": case "BU": case "UBU": case "HALLR": buddyAction(out, u, en, d); return;
            case "GFIT": reply(out, put(envelope(en, true, buddyList(u)), ApiKeys.KEY_DATA, inviteRows(u))); return;
            case "MJTR": invite(out, u, d); return;
            case "BUL": case "FTPID": reply(out, envelope(en, true, buddyList(u))); return;
            case "V2RP": case "RF": reply(out, envelope(en, true, obj("ff", buddyRows(u), "sent", new JSONArray()))); return;
            case "PC": chat(out, u, d); return;
            case "NDB": reply(out, envelope(en, true, dailyBonusStatus(u))); vipBonusOffer(out, u); return;
            case "VCDB": vipBonus(out, u, en); return;
            case "UFF": freeChips(out, u, en, d); return;
            case "CNDB": case "VCFDB": dailyBonus(out, u, en); return;
            case "UPDATE_BONUS_DATA": acBonus(out, u, en, d); return;
            case "FBMH": reply(out, envelope(en, true, obj("to", obj("uid", "support", "un", "Support", "ll", "Help desk"), "msgs", new JSONArray(u.feedback)))); return;
            case "FBNM": feedback(out, u, d); return;
            case "CB": magicBox(out, u, en, d); return;
            case "CCS": reply(out, envelope(en, true, store(u))); return;
            case "RDCN": if (d.has(k("imageKey"))) redeemOffer(out, u, d); else redeemCoupon(out, u, d); return;
            case "HP": verifyPurchase(out, u, en, d); return;
            case "GCR": case "D2C": convertCoins(out, u, en, d); return;
            case "AFP": askForPhone(out, u, en); return;
            case "GOTP": case "ROTP": sendOtp(out, u, en, d); return;
            case "VOTP": checkOtp(out, u, en, d); return;
            case "SHL": case "SHLN": case "HLACTN": case "BHLN": hiLo(out, u, en, d); return;
            case "MCD": case "MPBT": case "MPD": case "MBH": matka(out, u, en, d); return;
            case "GSD": case "GSR": spinner(out, u, en); return;
            case "JRBM": case "RNBMBET": case "RNBMLT": case "RNBMCOT": case "RNBMRH": redBlack(out, u, en, d); return;
            case "RLD": case "RPLD": reply(out, envelope(en, true, luckyDraw(u))); return;
            case "RLPW": reply(out, envelope(en, true, nextDraw(u))); return;
            case "GTKT": luckyTicket(out, u); return;
            case "YRTKT": reply(out, envelope(en, true, put(luckyDraw(u), "tkt", new JSONArray(u.tickets)))); return;
            case "RLW": luckyDraw(u); reply(out, envelope(en, true, new JSONArray(drawWinners))); return;
            case "CLAIM": claimPrize(out, u, d); return;
            case "NGSCB": case "GSCD": scratchRound(out, u, en); return;
            case "NSCRES": scratchPick(out, u, d); return;
            case "LB": case "LBTVIP": case "CFLB": case "GLB": case "UGLB": reply(out, envelope(en, true, leaderboard(u))); return;
            case "WL": reply(out, envelope(en, true, obj(k("topRankers"), weeklyRankers()))); return;
            case "PWL": reply(out, envelope(en, true, obj(k("winnerList"), pastWinners()))); return;
            case "ADR": reply(out, envelope(en, true, adSlots(u))); return;
            case "DTPOP": reply(out, envelope(en, true, dailyTasks(u))); return;
            case "CDTR": claimTask(out, u, en, d); return;
            case "CADR": claimAdSlot(out, u, en); return;
            case "GACM": case "BNRGACM": reply(out, envelope(en, true, quickMessages())); return;
            case "AA": reply(out, envelope(en, true, avatars())); return;
            case "PA": case "UA": case "CPP": avatar(out, u, en, d); return;
            case "RMAA": deleteAccount(out, u); return;
            case "ACDT": reply(out, envelope(en, true, audioCallConfig(u))); return;
            case "CALL_REJOIN": meetingData(out, u); return;
            case "START_AUDIO_CALL": case "GET_AUDIO_CALL_MEMBERS": joinCall(out, u, en); return;
            case "END_AUDIO_CALL": leaveCall(u); reply(out, envelope(en, true, obj("userId", u.id)));
                reply(out, envelope("AC_FEEDBACK_POPUP", true, obj("isGrantFeedback", false, "isCloseBtnVisible", true, "experience_sequence", new JSONArray(), "improvement_sequence", new JSONArray())));
                reply(out, envelope("UPDATE_AC_CLAIM_CUNT", true, obj(k("rewardCount"), u.acClaims))); return;
            case "UPDATE_AC_PERMISSION": u.acPermission = d.optBoolean("isEnableACPermission"); return;
            case "GPP":
                // standin.popup (a popup's CTA): the lobby's trigger point (Launch, Back To Lobby) is
                // answered with a popup for it (FSP); GPP itself says there is no web popup (flag false)
                // and tells the lobby's trigger check whether a popup comes at that point
                boolean popup = !System.getProperty("standin.popup", "").isEmpty();
                if (popup) {
                    String id = u.id + "-" + str(d, "", "=TriggerPoint");
                    reply(out, envelope("FSP", true, obj(k("idValue"), id, k("keyId"), id, k("keyCta"), System.getProperty("standin.popup"),
                            k("keyTriggerPoint"), str(d, "", "=TriggerPoint"), k("keyBgImage"), "", k("keyBtnImage"), "")));
                }
                reply(out, put(envelope(en, false, d), k("triggerKey"), obj(k("flag"), popup, k("triggerPointKey"), str(d, "", "=TriggerPoint")))); return;
            default:
                // Events whose handlers only need an acknowledgement: echo the request with the
                // user's computed wallet.
                JSONObject ack = new JSONObject(d.toString());
                JSONObject w = wallet(u);
                for (java.util.Iterator<String> it = w.keys(); it.hasNext(); ) {
                    String key = it.next();
                    if (!ack.has(key)) {
                        ack.put(key, w.get(key));
                    }
                }
                reply(out, envelope(en, true, ack));
        }
    }

    // ---------------------------------------------------------------- start and sign-in

    JSONObject ggc() {
        JSONObject links = obj("BTLB", "", "HLB", "", "LDRBRD", "", "PROFILE", "", "TRLB", "", "WCB", "", "OFFER", url + "/offer", "PHT", "");
        // standin.crld (false): no real lucky draw is open to play (CRLD), so the draw card's action asks for the next draw (RLPW)
        JSONObject config = obj(k("retryDurationKey"), 5000, "NLTBV", new JSONArray(List.of(100, 1000, 10000)), "IFR", 0,
                "DISRPLD", false, "DISGORLD", false, "CRLD", !"false".equals(System.getProperty("standin.crld")), "PTBV", 100, "PTBVMAXINC", 10,
                k("soundKey"), true, k("sessionIdKey"), "s" + ids.incrementAndGet(), k("elapsedTicksKey"), 0,
                k("startTimeKey"), System.currentTimeMillis(), k("pausedKey"), false, k("countryIsoKey"), "IN",
                k("platformIdsKey"), obj("AND", obj("GID", "", "NSI", "")), "LINKS", links);
        // data.data is the KGen platform config (Login hands it to the lobby); data's base URL is this server's, for its pages (what's new)
        JSONObject kgen = obj("to_show_kgen", true, "client_id", "teenpatti",
                "client_secret", "standin", "game_id", "teenpatti", "welcome_bonus", KGEN_WELCOME_BONUS, "redeem_img", "", "daily_reward", obj("event_id", "daily", "amount", 10));
        JSONObject o = envelope("GGC", true, obj(new ApiKeys().dataKey, kgen, k("giftCategories"), giftCategories(), k("baseUrlKey"), url + "/"));
        put(o, k("configKey"), config);
        return o;
    }

    private JSONArray giftCategories() {
        JSONArray gifts = new JSONArray();
        String[] names = {"Rose", "Cake", "Drink"};
        for (int i = 0; i < names.length; i++) {
            gifts.put(obj(k("idKey"), "g" + (i + 1), k("name"), names[i], k("price"), (i + 1) * 50));
        }
        return new JSONArray().put(obj(k("category"), "gifts", k("items"), gifts));
    }

    /** The gift categories' items as the table's gift hosts (id, image, price in chips). */
    private JSONArray giftHosts() {
        JSONArray hosts = new JSONArray();
        String[] names = {"Rose", "Cake", "Drink"};
        for (int i = 0; i < names.length; i++) {
            hosts.put(obj("_id", "g" + (i + 1), "GiftImage", names[i] + ".png", "GiftPrice", (i + 1) * 50, "chips", true));
        }
        return hosts;
    }

    private User newUser(String id, String name) {
        User u = new User();
        u.id = id != null && !id.isEmpty() ? id : Long.toHexString(ids.incrementAndGet()) + Long.toHexString(System.nanoTime() & 0xffffffL);
        u.name = name != null && !name.isEmpty() ? name : "Guest" + (users.size() + 1);
        u.chips = Long.getLong("standin.startChips", START_CHIPS); // standin.startChips: the chips a new player starts with
        u.coins = START_COINS;
        users.put(u.id, u);
        return u;
    }

    private void signIn(Out out, String en, JSONObject d, boolean guest) {
        String id = str(d, "", "userIdKey", "uidKey", "=_id");
        String name = str(d, "", "unKey", "userName");
        User u = users.get(id);
        boolean created = false;
        if (u == null && !guest && id.isEmpty()) {
            // a returning user without an id (CUVN by name) is found by name
            for (User x : users.values()) {
                if (x.name.equalsIgnoreCase(name)) {
                    u = x;
                }
            }
        }
        if (u == null) {
            u = newUser(id, name);
            created = true;
        }
        // standin.suspendedUsers: user ids (comma-separated) whose accounts are suspended
        if (java.util.Arrays.asList(System.getProperty("standin.suspendedUsers", "").split(",")).contains(u.id)) {
            suspended.put(out, u);
            reply(out, error(en, 1005, "Your account is suspended"));
            return;
        }
        if (u.out != null && u.out != out) {
            sessions.remove(u.out);
        }
        u.out = out;
        sessions.put(out, u);
        JSONObject data = profile(u);
        long now = System.currentTimeMillis();
        // standin.vipDays: days of VIP a player signing in now is given (none unless set)
        u.vipUntil = Math.max(u.vipUntil, now + Long.getLong("standin.vipDays", 0L) * 86_400_000L);
        put(data, new ApiKeys().timeKey, String.valueOf(now / 1000));
        put(data, k("serverTimeKey"), now);
        put(data, k("serverTime"), now);
        put(data, new ApiKeys().minKey, "1");
        put(data, new ApiKeys().maxKey, String.valueOf(5));
        put(data, k("extrasKey"), new JSONObject());
        put(data, k("referralCode"), "R" + u.id.substring(0, Math.min(6, u.id.length())).toUpperCase());
        put(data, k("newUser"), created);
        put(data, k("referralLink"), "");
        put(data, k("sessionCount"), 1);
        put(data, "_pyr", 0);
        put(data, k("banners"), new JSONArray());
        put(data, k("popups"), new JSONArray());
        put(data, "counters", obj("dfhl", dailyBonusAvailable(u) ? 1 : 0, "ndscl", u.dailyStreak));
        put(data, k("config"), "{}");
        put(data, "td", obj("spn", 0));
        put(data, "rldw", lastDrawWinners(u));
        put(data, "realPrice", obj("rt", 0));
        put(data, "lc", "INR");
        put(data, "CFDBV2", obj(k("freeTime"), magicBoxUnits(u, now), k("freeLevel"), u.level));
        put(data, k("showAds"), false);
        put(data, "_iwinmd", 0);
        put(data, k("tokenKey"), u.id);
        put(data, k("token"), u.id);
        // result.luckyD.iw: 1 while a settled lucky draw holds a prize this user has not claimed (the lobby shows the win)
        luckyDraw(u);
        int won = 0;
        for (JSONObject w : drawWinners) {
            won |= u.id.equals(w.optString("uid")) && "pending".equals(w.optString("stat")) ? 1 : 0;
        }
        reply(out, put(envelope(en, true, data), ApiKeys.resultKey, obj("luckyD", obj("iw", won))));
    }

    private void checkName(Out out, JSONObject d) {
        String name = str(d, "", "unKey", "userName");
        boolean taken = false;
        for (User x : users.values()) {
            taken |= x.name.equalsIgnoreCase(name) && sessions.get(out) != x;
        }
        JSONObject o = envelope("CUN", !taken && !name.isEmpty(), obj(ApiKeys.unKey, name, k("available"), !taken && !name.isEmpty()));
        if (taken) {
            put(o, k("msg"), "User name is taken");
        }
        reply(out, o);
    }

    private void rename(Out out, User u, String en, JSONObject d) {
        String name = str(d, "", "unKey", "userName");
        if (name.trim().isEmpty()) {
            reply(out, error(en, 1, "Empty user name"));
            return;
        }
        u.name = name.trim();
        reply(out, envelope(en, true, profile(u)));
    }

    JSONObject profile(User u) {
        ApiKeys a = new ApiKeys();
        JSONObject p = wallet(u);
        put(p, a.idKey, u.id);
        put(p, ApiKeys.userIdKey, u.id);
        put(p, ApiKeys.unKey, u.name);
        put(p, ApiKeys.ppKey, u.avatar);
        put(p, k("profilePicKey"), u.avatar);
        put(p, k("senderKey"), u.avatar);
        put(p, k("balanceKey"), String.valueOf(u.coins));
        put(p, a.nameKey, String.valueOf(u.xp));
        put(p, a.levelKey, String.valueOf(u.level));
        put(p, k("handsPlayed"), u.handsPlayed);
        put(p, k("handsWon"), u.handsWon);
        put(p, k("buddyCount"), u.buddies.size());
        put(p, k("isOnline"), u.out != null);
        put(p, "tbid", u.tableId == null ? "" : u.tableId);
        return p;
    }

    /** The profile screen's view of x (MP): level, stats, and x's relation to the viewer. */
    private JSONObject profileFor(User viewer, User x) {
        JSONObject p = profile(x);
        put(p, k("lvcKey"), x.level);
        put(p, k("pperKey"), levelInfo(x).optInt(k("levelProgress")));
        put(p, k("hclKey"), x.chips);
        put(p, k("hpwKey"), 0); // the stand-in keeps no biggest-win record
        put(p, k("thpKey"), String.valueOf(x.handsPlayed));
        put(p, k("hwKey"), String.valueOf(x.handsWon));
        put(p, k("ffcKey"), String.valueOf(x.buddies.size()));
        put(p, k("syncTimeKey"), x.coins);
        put(p, k("iconsKey"), "");
        put(p, k("ifKey"), viewer.buddies.contains(x.id) ? 1 : 0);
        put(p, k("iffKey"), 0);
        put(p, "_ir", x.requests.contains(viewer.id) ? 1 : 0);
        return p;
    }

    JSONObject wallet(User u) {
        return obj("Chips", u.chips, k("chips"), u.chips, k("chipsKey"), u.chips, k("coins"), u.coins,
                k("diamonds"), u.diamonds, k("gold"), u.coins, k("experience"), u.xp, k("currency"), u.coins,
                k("walletChips"), u.chips, k("walletCoins"), u.coins);
    }

    private JSONObject levelInfo(User u) {
        long next = xpForLevel(u.level + 1);
        int progress = (int) (100 * (u.xp - xpForLevel(u.level)) / Math.max(1, next - xpForLevel(u.level)));
        return obj(k("level"), u.level, k("levelProgress"), progress, k("keyCurrentLevel"), obj(k("keyLevel"), u.level,
                k("levelNumber"), u.level, k("levelPercent"), progress, k("levelPoints"), u.xp),
                k("experience"), u.xp, k("nextLevelXp"), next, k("keyRewardPoint"), u.xp, k("keyInfo"), levelSteps(u),
                k("keyActInfo"), new JSONArray().put(obj(k("keyText"), "Win a hand", k("keyPoint"), 10)).put(obj(k("keyText"), "Play a hand", k("keyPoint"), 2)));
    }

    /** The current level and the two after it, with the chips (and coins on even levels) each one pays; LUIFO's level detail. */
    private JSONArray levelSteps(User u) {
        JSONArray a = new JSONArray();
        for (int l = u.level; l < u.level + 3; l++) {
            a.put(obj(k("LEVEL"), l, k("REWARD_POINT"), xpForLevel(l), k("REWARD_CHIP"), 1000L * l, k("REWARD_COINS"), l % 2 == 0 ? 10 * l : 0));
        }
        return a;
    }

    static long xpForLevel(int level) {
        return 100L * (level - 1) * level / 2;
    }

    // ---------------------------------------------------------------- lobby

    private int offerCount(User u) {
        return 0; // the stand-in has no offers; the store is billing's (unpaid) stand-in
    }

    private int notificationCount(User u) {
        int n = u.requests.size() + u.invites.size();
        for (JSONObject m : u.inbox) {
            n += m.optBoolean("unread") ? 1 : 0;
        }
        return n;
    }

    private JSONArray notifications(User u) {
        JSONArray a = new JSONArray();
        for (String r : u.requests) {
            User from = users.get(r);
            a.put(obj(k("idKey"), r, ApiKeys.unKey, from == null ? "" : from.name, k("type"), "buddy_request"));
        }
        return a;
    }

    /**
     * What the lobby is told when it asks for its data: standin.maintenanceFrom (epoch ms) with
     * standin.maintenanceUntil announces maintenance (Mmn); standin.whatsNew (a version) sends
     * what's new (WTN) once to each user.
     */
    private void lobbyNotices(Out out, User u) {
        // the player's wallet, pushed with the lobby's data: the lobby redraws its chips and level line from it (1063)
        sendChips(u);
        long now = System.currentTimeMillis(), from = Long.getLong("standin.maintenanceFrom", 0L);
        long until = Long.getLong("standin.maintenanceUntil", 0L);
        if (until > now) {
            reply(out, envelope("Mmn", true, obj("isInMM", from <= now, "StartAfter", Math.max(0, (from - now) / 1000), "RemoveAfter", (until - now) / 1000)));
        }
        String whatsNew = System.getProperty("standin.whatsNew", "");
        if (!whatsNew.isEmpty() && !whatsNew.equals(u.whatsNewSeen)) {
            u.whatsNewSeen = whatsNew;
            reply(out, envelope("WTN", true, obj("version", whatsNew)));
        }
        // standin.specialOffer: the lobby's offer is also pushed as the player's own offer (BOFFR), for the lobby screen
        // (OnSummary), opened at once (AutoShow), lasting to the end of the hour
        JSONArray offers = dashboard(u).optJSONArray(k("offers"));
        if (offers != null) {
            JSONObject offer = asPlan(offers.optJSONObject(0));
            put(offer, "OfferId", offer.opt(k("offerIdKey")) + "-" + u.id); // the player's own
            put(offer, "AutoShow", 1);
            put(offer, k("screen"), "OnSummary");
            put(offer, k("endTime"), 3600 - System.currentTimeMillis() / 1000 % 3600);
            reply(out, envelope("BOFFR", true, offer));
        }
    }

    private JSONArray friendsAtTables(User u) {
        JSONArray a = new JSONArray();
        for (String b : u.buddies) {
            User f = users.get(b);
            if (f != null && f.tableId != null && tables.containsKey(f.tableId)) {
                a.put(obj("_id", f.id, "tbid", f.tableId, "pp", f.avatar, k("tableType"), tables.get(f.tableId).type, ApiKeys.unKey, f.name));
            }
        }
        return a;
    }

    private JSONObject dashboard(User u) {
        JSONObject o = profile(u);
        int online = 0;
        for (User x : users.values()) {
            online += x.out != null ? 1 : 0;
        }
        put(o, k("onlineUsers"), online);
        put(o, k("tableCount"), tables.size());
        put(o, k("notificationCount"), notificationCount(u));
        put(o, "dfhl", dailyBonusAvailable(u) ? 1 : 0);
        // standin.specialOffer (any value): the lobby's data carries one special offer whose spin (sourceId) opens the wheel
        if (!System.getProperty("standin.specialOffer", "").isEmpty()) {
            put(o, k("offers"), new JSONArray().put(specialOffer()));
        }
        return o;
    }

    /** The special offer the lobby's data carries (standin.specialOffer): 50,000 chips and 10,000 bonus chips for its SKU so1. */
    private JSONObject specialOffer() {
        return obj(k("offerType"), k("newOfferType"), k("sourceIdKey"), "spin", k("offerIdKey"), "so1", "PlanTitle", "Special offer",
                k("skuKey"), "so1", k("priceKey"), "99", k("storeTypeKey"), "google", k("offerChipsKey"), 50_000, k("offerBonusChipsKey"), 10_000);
    }

    /**
     * The special offer as the player's own offer (BOFFR) carries it for My Offer, under the keys My Offer reads it
     * (PlanData): its plan (category) and SKU (coverUrl), chips and extra chips (duration, rest), no coins
     * (reps, weight), its price (progress, distance; link as shown), its title (image), a best offer (schedule:
     * its chips and buy shown) in full (order 0, not only its claim).
     */
    private static JSONObject asPlan(JSONObject offer) {
        String price = offer.optString(k("priceKey"));
        put(offer, k("categoryKey"), offer.optString(k("offerIdKey")));
        put(offer, k("coverUrlKey"), offer.optString(k("skuKey")));
        put(offer, k("durationKey"), offer.optLong(k("offerChipsKey")));
        put(offer, k("restKey"), offer.optLong(k("offerBonusChipsKey")));
        put(offer, k("repsKey"), 0);
        put(offer, k("weightKey"), 0);
        put(offer, k("progressKey"), Double.parseDouble(price));
        put(offer, k("distanceKey"), Long.parseLong(price));
        put(offer, k("linkKey"), "\u20b9 " + price);
        put(offer, k("imageKey"), offer.optString("PlanTitle"));
        put(offer, k("scheduleKey"), "Best_offer");
        return put(offer, k("orderKey"), 0);
    }

    private JSONArray leaderboard(User me) {
        List<User> all = new ArrayList<>();
        for (User x : users.values()) {
            if (!x.bot) {
                all.add(x);
            }
        }
        all.sort(Comparator.comparingLong((User x) -> x.chips).reversed());
        JSONArray a = new JSONArray();
        for (int i = 0; i < all.size(); i++) {
            User x = all.get(i);
            a.put(obj(k("rank"), i + 1, k("idKey"), x.id, ApiKeys.unKey, x.name, ApiKeys.ppKey, x.avatar, k("chips"), x.chips, k("isMe"), x == me,
                    k("keyPoints"), x.chips, ApiKeys.KEY_NAME, x.name, k("keyUserId"), x.id, k("keyPhotoUrl"), x.avatar, k("keyFlag"), x.out != null ? 1 : 0, k("keyExtra"), x.level));
        }
        return a;
    }

    /** The weekly board: players ranked by chips (the stand-in keeps no weekly tallies). */
    private JSONArray weeklyRankers() {
        JSONArray a = new JSONArray();
        JSONArray board = leaderboard(null);
        for (int i = 0; i < board.length(); i++) {
            JSONObject x = board.optJSONObject(i);
            a.put(obj(ApiKeys.userName, x.opt(ApiKeys.unKey), k("profilePic"), x.opt(ApiKeys.ppKey), k("chips"), x.opt(k("chips")),
                    k("rank"), String.valueOf(i + 1), k("userId"), x.opt(k("idKey")), k("claimStatus"), 0));
        }
        return a;
    }

    // standin.weekMs: how long a weekly contest runs (a week unless set); the first began when the stand-in started
    long weekStart = System.currentTimeMillis();
    JSONArray weekWinners = new JSONArray();

    /** Last week's winners (PWL): the weekly board's top three, settled when asked after that week ended. */
    private JSONArray pastWinners() {
        long week = Long.getLong("standin.weekMs", 7 * 86400_000L), now = System.currentTimeMillis();
        if (now >= weekStart + week) {
            weekStart = now - (now - weekStart) % week;
            JSONArray board = weeklyRankers();
            weekWinners = new JSONArray();
            for (int i = 0; i < Math.min(3, board.length()); i++) {
                weekWinners.put(board.opt(i));
            }
        }
        return weekWinners;
    }

    private JSONArray quickMessages() {
        JSONArray a = new JSONArray();
        for (String m : new String[] {"Hello", "Good luck", "Well played", "Nice hand"}) {
            a.put(m); // the client reads each entry as the message's text
        }
        return a;
    }

    /** The avatar catalogue AA answers: the gallery and camera entries, then the avatars (none bought: billing's stand-in is unpaid). */
    private JSONArray avatars() {
        JSONArray a = new JSONArray();
        for (String name : new String[] {"FROM_GALLARY", "FROM_CAMERA", "avatar1", "avatar2", "avatar3"}) {
            a.put(obj(k("name"), name, "AvatarPrice", name.startsWith("FROM_") ? "0" : "100", "AvatarImage", name.startsWith("FROM_") ? "" : name + ".png", "IsPurchase", 0));
        }
        return a;
    }

    private void avatar(Out out, User u, String en, JSONObject d) {
        u.avatar = str(d, u.avatar, "=AvatarId", "=AvatarImage", "profilePicture", "imageUrl");
        // the picker reads the choice's success and the time of the change (PA's reply)
        reply(out, put(envelope(en, true, put(profile(u), k("timestampKey"), System.currentTimeMillis())), k("successKey"), true));
    }

    private void deleteAccount(Out out, User u) {
        if (u.tableId != null) {
            leaveTable(u, false);
        }
        users.remove(u.id);
        sessions.remove(out);
        reply(out, envelope("RMAA", true, obj(ApiKeys.userIdKey, u.id, k("deleted"), true)));
    }

    // ---------------------------------------------------------------- bonuses

    private boolean dailyBonusAvailable(User u) {
        return System.currentTimeMillis() - u.lastDailyBonus >= 24 * 3600_000L;
    }

    /** The seven-day bonus table and today's place in it (NDB); a day claimed today shows as claimed. */
    private JSONObject dailyBonusStatus(User u) {
        long now = System.currentTimeMillis();
        boolean claimed = !dailyBonusAvailable(u);
        int day = claimed ? u.dailyStreak : now - u.lastDailyBonus < 48 * 3600_000L ? u.dailyStreak + 1 : 1;
        JSONArray days = new JSONArray();
        for (int i = 1; i <= 7; i++) {
            days.put(obj(k("chipKey"), DAILY_BONUS * i, k("coinsKey"), 0, k("dayKey"), i, k("giftKey"), 0));
        }
        return obj(k("claimedKey"), claimed ? 1 : 0, k("dayKey"), Math.min(7, day), k("dailyBonusArrayKey"), days);
    }

    private void dailyBonus(Out out, User u, String en) {
        if (!dailyBonusAvailable(u)) {
            reply(out, error(en, 1, "Daily bonus already collected"));
            return;
        }
        long now = System.currentTimeMillis();
        u.dailyStreak = now - u.lastDailyBonus < 48 * 3600_000L ? u.dailyStreak + 1 : 1;
        u.lastDailyBonus = now;
        long amount = DAILY_BONUS * Math.min(7, u.dailyStreak);
        u.chips += amount;
        record(u, "daily_bonus", amount, null);
        JSONObject o = wallet(u);
        put(o, k("amount"), amount);
        put(o, k("day"), u.dailyStreak);
        // the collect screen reads the grant at the reply's top level
        reply(out, put(envelope(en, true, o), k("status"), true));
        sendChips(u);
    }

    /** A VIP whose daily VIP bonus is due is offered it (VCDB with vipCollectable) when the lobby asks for the daily bonus. */
    private void vipBonusOffer(Out out, User u) {
        long now = System.currentTimeMillis();
        if (vipBonusDue(u, now)) {
            reply(out, envelope("VCDB", true, obj("vipCollectable", 1, "reward", obj("type", "Chips", k("chips"), VIP_DAILY_BONUS),
                    "index", 0, "vip_time", (u.vipUntil - now) / 1000, "collect_time", 0, "collected", 0)));
        }
    }

    /** A VIP's daily VIP bonus is due a day after the last one collected. */
    private static boolean vipBonusDue(User u, long now) {
        return u.vipUntil > now && now - u.lastVipBonus >= 24 * 3600_000L;
    }

    private void vipBonus(Out out, User u, String en) {
        long now = System.currentTimeMillis();
        if (!vipBonusDue(u, now)) {
            reply(out, error(en, 1, u.vipUntil <= now ? "VIP only" : "VIP bonus already collected"));
            return;
        }
        u.lastVipBonus = now;
        u.chips += VIP_DAILY_BONUS;
        record(u, "vip_bonus", VIP_DAILY_BONUS, null);
        reply(out, envelope(en, true, put(wallet(u), "reward", obj("type", "Chips", k("chips"), VIP_DAILY_BONUS))));
        sendChips(u);
    }

    /** UFF: a claim of the free-chips screen (its point, counted value times) pays its chips once per point; a user flag (no point) pays nothing. */
    private void freeChips(Out out, User u, String en, JSONObject d) {
        String point = str(d, "", "pointKey");
        if (!point.isEmpty() && u.freeChips.add(point)) {
            long amount = FREE_CHIPS * num(d, 1, "valueKey");
            u.chips += amount;
            record(u, "free_chips", amount, null);
            sendChips(u);
        }
        reply(out, envelope(en, true, wallet(u)));
    }

    /** A voice-call reward claimed (UPDATE_BONUS_DATA): its chips, diamonds and call time are credited. */
    private void acBonus(Out out, User u, String en, JSONObject d) {
        long chips = num(d, 0, "=chip");
        u.chips += chips;
        u.diamonds += num(d, 0, "=diamond");
        u.audioCallMs += num(d, 0, "=audioCallTime");
        record(u, "ac_" + str(d, "bonus", "=reason"), chips, null);
        reply(out, envelope(en, true, wallet(u)));
    }

    /** The magic box fills one unit (one chip) every 3 s, up to 4800 in four hours; the client counts on from this. */
    private static long magicBoxUnits(User u, long now) {
        return Math.min(MAGIC_BOX_MS / 3000, (now - u.magicBoxAt) / 3000);
    }

    private void magicBox(Out out, User u, String en, JSONObject d) {
        long now = System.currentTimeMillis();
        long amount = magicBoxUnits(u, now);
        if (amount <= 10) {
            reply(out, error(en, 1, "Magic box opens in " + (MAGIC_BOX_MS - (now - u.magicBoxAt)) / 60000 + " min"));
            return;
        }
        u.magicBoxAt = now;
        u.chips += amount;
        record(u, "magic_box", amount, null);
        reply(out, envelope(en, true, obj(k("chips"), amount, k("chipBalance"), u.chips, k("amount"), amount, k("freeTime"), 0)));
    }

    /** Today's tasks and the achievements, with the user's progress (hands played / won). */
    private JSONObject dailyTasks(User u) {
        JSONArray today = new JSONArray(), achievements = new JSONArray();
        // The client shows a task of type keyAchievementType as a daily task (DailyTaskModel), any other as an achievement
        today.put(task(u, "t0", "Sign in today", 1, 1, k("keyAchievementType")));
        today.put(task(u, "t1", "Play 5 hands", 5, u.handsPlayed, k("keyAchievementType")));
        today.put(task(u, "t2", "Win 2 hands", 2, u.handsWon, k("keyAchievementType")));
        achievements.put(task(u, "a1", "Play 100 hands", 100, u.handsPlayed, k("achievementKey")));
        return obj(k("todayTasks"), today, k("achievementTasks"), achievements);
    }

    private static JSONObject task(User u, String id, String name, int target, int done, String type) {
        return obj(k("keyId"), id, k("keyTaskId"), id, k("keyTaskName"), name, k("keyTpoint"), target,
                k("keyEpoint"), Math.min(target, done), k("keyCompleted"), done >= target ? 1 : 0,
                k("keyRChips"), 100L * target, k("keyRCoins"), 0, k("keyIsClaim"), u.claimedTasks.contains(id) ? 1 : 0, k("keyType"), type);
    }

    /** CDTR: a finished task not yet claimed pays its reward chips once; the reply is the new wallet (totalChips). */
    private void claimTask(Out out, User u, String en, JSONObject d) {
        String id = str(d, "", "keyTaskId");
        JSONObject all = dailyTasks(u);
        for (String list : new String[] {k("todayTasks"), k("achievementTasks")}) {
            JSONArray tasks = all.optJSONArray(list);
            for (int i = 0; i < tasks.length(); i++) {
                JSONObject t = tasks.optJSONObject(i);
                if (t.optString(k("keyTaskId")).equals(id) && t.optInt(k("keyCompleted")) == 1 && t.optInt(k("keyIsClaim")) == 0) {
                    long amount = t.optLong(k("keyRChips"));
                    u.claimedTasks.add(id);
                    u.chips += amount;
                    record(u, "daily_task", amount, null);
                    JSONObject o = wallet(u);
                    put(o, k("totalChips"), u.chips);
                    put(o, "bCoin", u.coins);
                    reply(out, envelope(en, true, o));
                    return;
                }
            }
        }
        reply(out, error(en, 1, "Task not finished or already claimed"));
    }

    /** Five rewarded-ad slots claimed in order; nci is the next claimable one. */
    private JSONObject adSlots(User u) {
        JSONArray slots = new JSONArray();
        for (int i = 0; i < AD_SLOTS; i++) {
            slots.put(obj("rname", "Reward " + (i + 1), "reward", String.valueOf(AD_REWARD * (i + 1)), "rtype", "chips"));
        }
        return obj("slots", slots, "nci", u.adClaims, k("timeKey"), 0);
    }

    private void claimAdSlot(Out out, User u, String en) {
        if (u.adClaims >= AD_SLOTS) {
            reply(out, error(en, 1, "All rewards claimed"));
            return;
        }
        u.adClaims++;
        u.chips += AD_REWARD * u.adClaims;
        record(u, "ad_reward", AD_REWARD * u.adClaims, null);
        JSONObject o = adSlots(u);
        put(o, k("chips"), u.chips);
        reply(out, envelope(en, true, o));
        // the player's new balance, as after other rewards
        sendChips(u);
    }

    // ---------------------------------------------------------------- mini games: hi-lo, matka, spinner

    static final long HILO_BET = 100, SPIN_MS = 24 * 3600_000L, MATKA_ROUND_MS = 10 * 60_000L;
    /** Matka bet types by panel: all six digits, the jodi (both singles), a panna (three digits) or a single of each half. */
    static final String[] MATKA_TYPES = {"all_six", "jodi", "open_panna", "open_single", "close_panna", "close_single"};
    static final double[] MATKA_PAYS = {10000, 90, 150, 9, 150, 9};
    static final int[] MATKA_DIGITS = {6, 2, 3, 1, 3, 1};
    static final long[] MATKA_VALUES = {10, 50, 100, 500}, SPINNER_REWARDS = {100, 200, 500, 1000, 250, 50};
    long matkaDraw = 1, matkaStarts;
    final List<JSONObject> matkaBets = new ArrayList<>(), matkaResults = new ArrayList<>();

    /** Hi-Lo: SHL gives the entry bet, SHLN takes it and deals, HLACTN judges hi/lo on the next card (doubling the prize), BHLN pays the prize. */
    private void hiLo(Out out, User u, String en, JSONObject d) {
        if (en.equals("SHL")) {
            reply(out, envelope(en, true, obj(k("betKey"), HILO_BET, k("chips"), u.chips)));
        } else if (en.equals("SHLN")) {
            long bet = Math.max(HILO_BET, num(d, HILO_BET, "betKey"));
            if (u.chips < bet) {
                reply(out, error(en, 1020, "Not enough chips"));
                return;
            }
            u.chips -= bet;
            u.hiloPrize = bet;
            u.hiloCard = 1 + random.nextInt(13);
            reply(out, envelope(en, true, obj(k("cardKey"), hiLoCard(u.hiloCard), k("winKey"), u.hiloPrize, k("chips"), u.chips)));
        } else if (u.hiloCard == 0) {
            reply(out, error(en, 1, "No Hi-Lo round running"));
        } else if (en.equals("HLACTN")) {
            int next = 1 + random.nextInt(13);
            boolean right = "hi".equals(str(d, "", "typeKey")) ? next > u.hiloCard : next < u.hiloCard;
            u.hiloCard = right ? next : 0;
            u.hiloPrize = right ? u.hiloPrize * 2 : 0;
            reply(out, envelope(en, true, obj(k("cardKey"), hiLoCard(next), k("resultKey"), right, k("winKey"), u.hiloPrize)));
        } else {
            u.chips += u.hiloPrize;
            record(u, "hi_lo", u.hiloPrize, null);
            reply(out, envelope(en, true, obj(k("winKey"), u.hiloPrize, k("chips"), u.chips)));
            u.hiloCard = 0;
            u.hiloPrize = 0;
        }
    }

    private String hiLoCard(int rank) {
        return "shdc".charAt(random.nextInt(4)) + "-" + rank;
    }

    /** Matka: MCD the current draw with the user's bets per type, MPBT a bet, MPD past draws, MBH the user's bets. */
    private void matka(Out out, User u, String en, JSONObject d) throws JSONException {
        settleMatka();
        if (en.equals("MCD")) {
            JSONArray panels = new JSONArray();
            for (String type : MATKA_TYPES) {
                int placed = 0;
                for (JSONObject b : matkaBets) {
                    placed += b.optLong("draw") == matkaDraw && u.id.equals(b.optString("user")) && type.equals(b.optString("type")) ? 1 : 0;
                }
                panels.put(obj("betType", type, "betX", MATKA_PAYS[List.of(MATKA_TYPES).indexOf(type)], "betPlacedCounter", placed,
                        "betValues", new JSONArray(MATKA_VALUES)));
            }
            reply(out, envelope(en, true, obj("drawid", String.valueOf(matkaDraw), k("timeKey"), (matkaStarts + matkaMs() - System.currentTimeMillis()) / 1000, "bets", panels)));
        } else if (en.equals("MPBT")) {
            int type = List.of(MATKA_TYPES).indexOf(d.optString("type"));
            JSONArray digits = d.optJSONArray("betno");
            long bet = (long) d.optDouble("bet");
            if (type < 0 || digits == null || digits.length() != MATKA_DIGITS[type] || java.util.Arrays.stream(MATKA_VALUES).noneMatch(v -> v == bet)) {
                reply(out, error(en, 1, "Invalid bet"));
                return;
            }
            if (u.chips < bet) {
                reply(out, error(en, 1020, "Not enough chips"));
                return;
            }
            u.chips -= bet;
            StringBuilder betno = new StringBuilder();
            for (int i = 0; i < digits.length(); i++) {
                betno.append(digits.getInt(i));
            }
            matkaBets.add(obj("user", u.id, "draw", matkaDraw, "type", MATKA_TYPES[type], "betno", betno.toString(), "bet", bet,
                    k("winKey"), 0, "status", "unsettled", "date", new java.util.Date().toString()));
            reply(out, envelope(en, true, wallet(u)));
        } else if (en.equals("MPD")) {
            JSONArray draws = new JSONArray();
            for (int i = matkaResults.size() - 1; i >= 0; i--) {
                draws.put(matkaResults.get(i));
            }
            reply(out, envelope(en, true, draws));
        } else {
            JSONArray bets = new JSONArray();
            for (int i = matkaBets.size() - 1; i >= 0; i--) {
                if (u.id.equals(matkaBets.get(i).optString("user"))) {
                    bets.put(matkaBets.get(i));
                }
            }
            reply(out, envelope(en, true, bets));
        }
    }

    /** Closes the current draw once its time is up: six digits are drawn, the two singles are the sums of each half, matching bets are paid. */
    private void settleMatka() throws JSONException {
        long now = System.currentTimeMillis(), ends = matkaStarts + matkaMs();
        if (ends > now) {
            return;
        }
        if (matkaStarts > 0) {
            int[] six = new int[6];
            StringBuilder all = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                six[i] = random.nextInt(10);
                all.append(six[i]);
            }
            int open = (six[0] + six[1] + six[2]) % 10, close = (six[3] + six[4] + six[5]) % 10;
            String[] wins = {all.toString(), "" + open + close, all.substring(0, 3), "" + open, all.substring(3), "" + close};
            for (JSONObject b : matkaBets) {
                int type = List.of(MATKA_TYPES).indexOf(b.optString("type"));
                if (b.optLong("draw") == matkaDraw) {
                    boolean won = wins[type].equals(b.optString("betno"));
                    long win = won ? (long) (b.optLong("bet") * MATKA_PAYS[type]) : 0;
                    put(b, k("winKey"), win);
                    put(b, "status", won ? "won" : "lost");
                    User owner = users.get(b.optString("user"));
                    if (owner != null && won) {
                        owner.chips += win;
                        record(owner, "matka", win, null);
                    }
                }
            }
            matkaResults.add(obj("drawid", String.valueOf(matkaDraw), "ctf", new java.util.Date(ends).toString(),
                    "all_six", new JSONArray(six), "first_second", new JSONArray(new int[] {open, close})));
            matkaDraw++;
        }
        matkaStarts = now;
    }

    /** standin.matkaMs: how long a Matka draw runs (default ten minutes), read at each request. */
    static long matkaMs() {
        return Long.getLong("standin.matkaMs", MATKA_ROUND_MS);
    }

    /** The wheel: GSD lists its segments, GSR spins once a day and pays the segment the server picks. */
    private void spinner(Out out, User u, String en) {
        JSONArray segments = new JSONArray();
        for (long reward : SPINNER_REWARDS) {
            segments.put(obj(k("rewardKey"), reward));
        }
        long left = u.spinAt + SPIN_MS - System.currentTimeMillis();
        if (en.equals("GSD")) {
            reply(out, envelope(en, true, obj(k("spinnerKey2"), segments, k("timeKey"), Math.max(0, left / 1000))));
        } else if (left > 0) {
            reply(out, error(en, 1, "The wheel can be spun again in " + left / 60000 + " min"));
        } else {
            int index = random.nextInt(SPINNER_REWARDS.length);
            u.spinAt = System.currentTimeMillis();
            u.chips += SPINNER_REWARDS[index];
            record(u, "spinner", SPINNER_REWARDS[index], null);
            reply(out, envelope(en, true, obj(k("indexKey"), index, k("rewardKey"), SPINNER_REWARDS[index], k("chips"), u.chips)));
        }
    }

    // ---------------------------------------------------------------- mini game: Red and Black

    /** The bet chips, the betting window and the pause after a result. */
    static final long[] RNB_CHIPS = {100, 500, 1000};
    static final long RNB_BET_MS = 6000, RNB_RESULT_MS = 3000;
    /** One room: its players, this round's bets per user ({red, black}), the two hands and the round's state. */
    final Set<User> rnbPlayers = new LinkedHashSet<>();
    final Map<String, long[]> rnbBets = new LinkedHashMap<>();
    List<String> rnbRed = new ArrayList<>(), rnbBlack = new ArrayList<>();
    String rnbState = "";
    final List<JSONObject> rnbHistory = new ArrayList<>();

    /** JRBM joins the room (a round starts if none runs), RNBMBET bets on a colour while betting is open, RNBMLT leaves. */
    private void redBlack(Out out, User u, String en, JSONObject d) {
        if (en.equals("JRBM")) {
            rnbPlayers.add(u);
            JSONArray chips = new JSONArray();
            for (long chip : RNB_CHIPS) {
                chips.put(chip);
            }
            reply(out, envelope(en, true, obj(k("contact"), obj(k("coins"), rnbSide(0), k("gems"), rnbSide(1)),
                    k("status"), obj(k("keyBets"), chips, k("keyMinVersion"), 0, k("keyMaxVersion"), Integer.MAX_VALUE),
                    k("sessionToken"), rnbState, k("array"), chips, k("amounts"), chips, k("inGame"), false,
                    // the help's paytable: any winning hand pays the colour's bet double
                    k("bonus"), rnbPaytable(), "label", rnbPaytable().toString(), "bet", u.chips)));
            if (rnbState.isEmpty()) {
                rnbState = "RoundTimerStarted";
                timer.schedule(this::rnbDeal, stepMillis, TimeUnit.MILLISECONDS);
            }
        } else if (en.equals("RNBMCOT")) {
            // room chat: every player gets the message with its sender
            for (User p : rnbPlayers) {
                send(p, envelope(en, true, obj(k("alias"), u.id, k("name"), u.name, k("url"), u.avatar, k("description"), str(d, "", "keyMessage"))));
            }
        } else if (en.equals("RNBMRH")) {
            JSONArray rounds = new JSONArray();
            for (int i = rnbHistory.size() - 1; i >= 0; i--) {
                rounds.put(rnbHistory.get(i));
            }
            reply(out, envelope("BNRPRHC", true, obj(k("history"), rounds)));
        } else if (en.equals("RNBMLT")) {
            rnbPlayers.remove(u);
            reply(out, envelope(en, true, obj(k("userIdKey"), u.id)));
        } else {
            String side = "red".equalsIgnoreCase(str(d, "", "keyArea")) ? "red" : "black";
            long amount = num(d, 0, "keyBets");
            String problem = !"RoundStarted".equals(rnbState) || !rnbPlayers.contains(u) ? "Bets are closed"
                    : java.util.Arrays.stream(RNB_CHIPS).anyMatch(v -> v == amount) ? (u.chips < amount ? "Not enough chips" : null) : "Invalid bet";
            if (problem != null) {
                reply(out, put(error(en, problem.startsWith("Not enough") ? 1020 : 1, problem), k("success"), false));
                return;
            }
            u.chips -= amount;
            int i = side.equals("red") ? 0 : 1;
            long mine = rnbBets.computeIfAbsent(u.id, id -> new long[2])[i] += amount;
            long total = 0;
            for (long[] bets : rnbBets.values()) {
                total += bets[i];
            }
            // The bettor sees its own bet on the side, the others the side's total
            for (User p : rnbPlayers) {
                send(p, envelope(en, true, p == u ? obj(k("userId"), u.id, k("side"), side, k("amount"), total, k("balance"), mine, k("success"), true)
                        : obj(k("side"), side, k("amount"), total)));
            }
            sendChips(u);
        }
    }

    private static JSONObject rnbPaytable() {
        return obj("trail", 2, "pure sequence", 2, "sequence", 2, "color", 2, "pair", 2, "highCard", 2);
    }

    /** A side of the room for the join reply: its cards once dealt, its total and the bets by user. */
    private JSONObject rnbSide(int i) {
        JSONObject bets = new JSONObject();
        long total = 0;
        for (Map.Entry<String, long[]> e : rnbBets.entrySet()) {
            if (e.getValue()[i] > 0) {
                put(bets, e.getKey(), e.getValue()[i]);
                total += e.getValue()[i];
            }
        }
        return obj(k("names"), new JSONArray(), k("startTime"), total, k("metadata"), bets);
    }

    /** A round: two hands of three are dealt (red and black) and betting opens. */
    private synchronized void rnbDeal() {
        if (rnbPlayers.isEmpty()) {
            rnbState = "";
            return;
        }
        List<String> deck = TeenPatti.shuffledDeck(random);
        rnbRed = new ArrayList<>(deck.subList(0, 3));
        rnbBlack = new ArrayList<>(deck.subList(3, 6));
        rnbBets.clear();
        rnbState = "RoundStarted";
        JSONObject round = obj(k("coinsKey"), new JSONArray(rnbRed), k("gemsKey"), new JSONArray(rnbBlack), k("totalSpent"), 0);
        for (User p : rnbPlayers) {
            send(p, envelope("RNBMSDC", true, obj(k("round"), round, k("roundTimer"), RNB_BET_MS / 1000)));
        }
        timer.schedule(this::rnbResult, RNB_BET_MS, TimeUnit.MILLISECONDS);
    }

    /** Betting closes: the higher Teen Patti hand wins (a tie goes to red), bets on it are paid double. */
    private synchronized void rnbResult() {
        String winner = TeenPatti.compare(rnbRed, rnbBlack) >= 0 ? "red" : "black";
        List<String> hand = winner.equals("red") ? rnbRed : rnbBlack;
        String text = (winner.equals("red") ? "Red" : "Black") + " wins (" + TeenPatti.describe(hand) + ")";
        rnbState = "WinnerDeclared";
        JSONObject payouts = new JSONObject();
        for (Map.Entry<String, long[]> e : rnbBets.entrySet()) {
            put(payouts, e.getKey(), 2 * e.getValue()[winner.equals("red") ? 0 : 1] - e.getValue()[0] - e.getValue()[1]);
        }
        rnbHistory.add(obj(k("roundId"), rnbHistory.size() + 1, k("firstCards"), new JSONArray(rnbRed), k("secondCards"), new JSONArray(rnbBlack),
                k("label"), text, k("payouts"), payouts));
        for (User p : rnbPlayers) {
            long won = 2 * rnbBets.getOrDefault(p.id, new long[2])[winner.equals("red") ? 0 : 1];
            p.chips += won;
            if (won > 0) {
                record(p, "red_black", won, null);
            }
            send(p, envelope("RNBMSLC", true, obj(k("round"), obj(k("coinsKey"), TeenPatti.describe(rnbRed), k("gemsKey"), TeenPatti.describe(rnbBlack)))));
            send(p, envelope("RNBMWD", true, obj(k("resultColor"), winner, k("resultText"), text, k("won"), won)));
            sendChips(p);
        }
        timer.schedule(this::rnbNext, RNB_RESULT_MS, TimeUnit.MILLISECONDS);
    }

    /** The countdown to the next round. */
    private synchronized void rnbNext() {
        if (rnbPlayers.isEmpty()) {
            rnbState = "";
            return;
        }
        rnbState = "RoundTimerStarted";
        for (User p : rnbPlayers) {
            send(p, envelope("RNBMRST", true, obj(k("roundTimerStarted"), stepMillis / 1000)));
        }
        timer.schedule(this::rnbDeal, stepMillis, TimeUnit.MILLISECONDS);
    }

    // ---------------------------------------------------------------- scratch card

    static final int SCRATCH_ROUNDS = 3;
    static final int[] SCRATCH_VALUES = {0, 100, 200, 500, 1000};

    /** Scratch replies carry their payload under the result key the scratch screen reads. */
    private static JSONObject scratchReply(String en, JSONObject o) {
        return put(envelope(en, true, o), k("resultKey"), o);
    }

    /** NGSCB deals a new card of five hidden values (a few free rounds a day); GSCD tells the round in play. */
    private void scratchRound(Out out, User u, String en) {
        long day = System.currentTimeMillis() / 86400_000L;
        if (u.scratchDay != day) {
            u.scratchDay = day;
            u.scratchRounds = 0;
        }
        boolean resumed = u.scratch != null;
        if (en.equals("NGSCB") && !resumed) {
            if (u.scratchRounds >= SCRATCH_ROUNDS) {
                JSONObject o = put(envelope(en, true, null), k("resultKey"), new JSONObject());
                reply(out, put(o, "msg", "No free scratch cards left today"));
                return;
            }
            u.scratchRounds++;
            u.scratch = new int[5];
            for (int i = 0; i < 5; i++) {
                u.scratch[i] = SCRATCH_VALUES[random.nextInt(SCRATCH_VALUES.length)];
            }
            u.scratchCode = "sc" + ids.incrementAndGet();
        }
        JSONObject o = obj(k("gameStateKey"), resumed ? 1 : 0, "winCount", u.scratchWins, "resultCode", u.scratchCode,
                "pendingAction", 1, k("balanceKey"), u.scratchWon, "chipsBalance", u.chips, "spinsLeft", SCRATCH_ROUNDS - u.scratchRounds);
        reply(out, scratchReply(en, o));
    }

    /** NSCRES scratches one card of the round: its value is won into the scratch balance (the app's gems) and the whole card shown. */
    private void scratchPick(Out out, User u, JSONObject d) {
        int pick = (int) num(d, -1, "cardsKey");
        if (u.scratch == null || pick < 0 || pick >= 5 || !u.scratchCode.equals(str(d, "", "resultCode"))) {
            reply(out, error("NSCRES", 1, "No scratch card in play"));
            return;
        }
        int[] values = u.scratch;
        u.scratch = null;
        long win = values[pick];
        u.scratchWon += win;
        u.scratchWins += win > 0 ? 1 : 0;
        JSONArray all = new JSONArray();
        for (int v : values) {
            all.put(v);
        }
        reply(out, scratchReply("NSCRES", obj(k("gameStateKey"), 0, "winCount", u.scratchWins, "winCountKey0", u.scratchWins,
                k("winAmountKey"), win, k("cardsKey"), new JSONArray().put(pick), "cardValues", all, k("balanceKey"), u.scratchWon)));
    }

    // ---------------------------------------------------------------- real lucky draw

    // standin.drawMs: how long a draw runs (a week unless set)
    static final long DRAW_MS = Long.getLong("standin.drawMs", 7 * 86400_000L);
    static final String[] DRAW_PRIZES = {"Smart phone", "Smart watch", "Earbuds"};
    /** Tickets of the running draw in the order given; settled draws' winners, newest first. */
    final List<String[]> drawTickets = new ArrayList<>();
    final List<JSONObject> drawWinners = new ArrayList<>();
    long drawStart;

    /** The running weekly draw (settling the one that ended), as the lucky draw screens read it. */
    private JSONObject luckyDraw(User u) {
        long now = System.currentTimeMillis();
        if (drawStart == 0) {
            drawStart = now - now % DRAW_MS;
        }
        for (; now >= drawStart + DRAW_MS; drawStart += DRAW_MS) {
            for (int rank = 0; rank < DRAW_PRIZES.length && !drawTickets.isEmpty(); rank++) {
                String[] t = drawTickets.remove(random.nextInt(drawTickets.size()));
                User w = users.get(t[0]);
                drawWinners.add(0, obj("_id", "w" + ids.incrementAndGet(), "uid", t[0], ApiKeys.userName, w == null ? "" : w.name,
                        ApiKeys.nameKey, DRAW_PRIZES[rank], "um", w == null ? "" : w.name, "dis", "Rank " + (rank + 1), "wno", t[1], "tkt", t[1],
                        "wd", date(drawStart + DRAW_MS), "stat", "pending", ApiKeys.imageKey, "", k("winnerFlagKey"), 0,
                        "url", "", k("profileImage"), w == null ? "" : w.avatar, k("iconFlag"), 0));
            }
            drawTickets.clear();
            for (User x : users.values()) {
                x.tickets.clear();
            }
        }
        JSONArray prizes = new JSONArray();
        for (int i = 0; i < DRAW_PRIZES.length; i++) {
            prizes.put(obj("nm", DRAW_PRIZES[i], "dis", "Rank " + (i + 1), "url", "", ApiKeys.PRIZE_KEY, DRAW_PRIZES[i]));
        }
        return obj(k("titleKey"), "Real Lucky Draw", "subt", DRAW_PRIZES.length + " prizes", "txt", drawTickets.size() + " tickets in this draw",
                "sd", date(drawStart), "ed", date(drawStart + DRAW_MS), "nm", DRAW_PRIZES[0], "dis", "Rank 1", "url", "",
                "yt", String.valueOf(u.tickets.size()), "dno", String.valueOf(drawStart / DRAW_MS), "remaining", (drawStart + DRAW_MS - now) / 1000,
                "tcurl", "", k("itemsKey"), prizes, "dt", new JSONArray(drawWinners));
    }

    /** The draw after the running one (its dates), with the settled draws' winners, as the next draw date screen reads it. */
    private JSONObject nextDraw(User u) {
        JSONObject draw = luckyDraw(u);
        return put(put(put(draw, "sd", date(drawStart + DRAW_MS)), "ed", date(drawStart + 2 * DRAW_MS)),
                "txt", "Next draw starts " + date(drawStart + DRAW_MS));
    }

    /** The last settled draw's winners, first prize first, as the lobby's winners screen reads them (rldw). */
    private JSONArray lastDrawWinners(User u) {
        luckyDraw(u);
        JSONArray last = new JSONArray();
        for (int i = drawWinners.size() - 1; i >= 0; i--) {
            JSONObject w = drawWinners.get(i);
            if (w.optString("wd").equals(drawWinners.get(0).optString("wd"))) {
                last.put(obj("nm", w.optString("um"), "dis", w.optString("dis"), ApiKeys.PRIZE_KEY, w.optString(ApiKeys.nameKey), "url", w.optString(k("profileImage"))));
            }
        }
        return last;
    }

    private static String date(long ms) {
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("dd MMM yyyy", java.util.Locale.US);
        f.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        return f.format(new java.util.Date(ms));
    }

    /** A ticket in the running draw: "<draw>-<number>", one per request. */
    private void luckyTicket(Out out, User u) {
        JSONObject draw = luckyDraw(u);
        String ticket = draw.optString("dno") + "-" + (100000 + drawTickets.size() + 1);
        drawTickets.add(new String[] {u.id, ticket});
        u.tickets.add(ticket);
        reply(out, envelope("GTKT", true, put(put(draw, "tkt", ticket), "yt", String.valueOf(u.tickets.size()))));
    }

    /** The claim of a pending prize this user won (by its _id): its payout details are kept and it moves on. */
    private void claimPrize(Out out, User u, JSONObject d) {
        for (JSONObject w : drawWinners) {
            if (u.id.equals(w.optString("uid")) && "pending".equals(w.optString("stat")) && w.optString("_id").equals(d.optString("_id"))) {
                put(w, "stat", "processing");
                put(w, "claim", d);
                reply(out, envelope("CLAIM", true, w));
                return;
            }
        }
        reply(out, error("CLAIM", 1, "No prize to claim"));
    }

    private void record(User u, String kind, long amount, String other) {
        User o = other == null ? null : users.get(other);
        u.history.add(obj(k("type"), kind, k("amount"), amount, k("otherUser"), other == null ? "" : other,
                k("time"), System.currentTimeMillis(), k("chips"), u.chips, ApiKeys.unKey, o == null ? kind : o.name, ApiKeys.ppKey, o == null ? "" : o.avatar));
    }

    // ---------------------------------------------------------------- chip bank, buddies, chat

    private void transfer(Out out, User u, String en, JSONObject d) {
        long amount = num(d, 0, "amountKey", "chipsKey", "amount", "chips");
        String to = str(d, "", "receiverIdKey", "receiverId", "=To", "=ToUserId", "userIdKey", "followerObjectId");
        if (to.isEmpty() && d.optJSONArray(k("receivers")) != null) {
            to = d.optJSONArray(k("receivers")).optString(0);
        }
        User r = users.get(to);
        if (en.equals("SC") && r == null && u.buddies.size() == 1) {
            r = users.get(u.buddies.iterator().next());
        }
        if (amount <= 0 || r == null || r == u) {
            reply(out, error(en, 1, r == null ? "Unknown receiver" : "Invalid amount"));
            return;
        }
        if (u.chips < amount) {
            reply(out, error(en, 1020, "Not enough chips"));
            return;
        }
        u.chips -= amount;
        r.chips += amount;
        record(u, "sent", -amount, r.id);
        record(r, "received", amount, u.id);
        JSONObject o = wallet(u);
        put(o, k("amount"), amount);
        put(o, k("receiverId"), r.id);
        reply(out, put(envelope(en, true, o), k("msg"), amount + " chips sent to " + r.name));
        sendChips(u);
        sendChips(r);
        send(r, envelope("NTF", true, obj("k", "CHIPS_SENT", "m", u.name + " sent you " + amount + " chips")));
    }

    private void buddyAction(Out out, User u, String en, JSONObject d) {
        String other = str(d, "", "=BuddyId", "=BuId", "targetIdKey", "buddyId", "hallRequest", "userIdKey");
        User b = users.get(other);
        if (b == null || b == u) {
            reply(out, error(en, 1, "Unknown user"));
            return;
        }
        switch (en) {
            case "ABRQ":
                if (!u.buddies.contains(b.id)) {
                    b.requests.add(u.id);
                    send(b, envelope("JRC", true, obj(k("notificationCount"), notificationCount(b))));
                }
                break;
            case "HALLR":
                boolean accept = !"0".equals(str(d, "1", "hallStatus")) && !"false".equals(str(d, "1", "hallStatus"));
                if (b.requests.remove(u.id) | u.requests.remove(b.id) && accept) {
                    u.buddies.add(b.id);
                    b.buddies.add(u.id);
                }
                send(u, envelope("JRC", true, obj(k("notificationCount"), notificationCount(u))));
                break;
            case "RB":
                u.buddies.remove(b.id);
                b.buddies.remove(u.id);
                break;
            case "BU":
                u.blocked.add(b.id);
                break;
            default:
                u.blocked.remove(b.id);
        }
        JSONObject o = obj(k("BuddyId"), b.id, ApiKeys.unKey, b.name, k("isBuddy"), u.buddies.contains(b.id),
                k("requested"), b.requests.contains(u.id), k("blocked"), u.blocked.contains(b.id));
        JSONObject res = envelope(en, true, o);
        put(res, k("success"), true);
        put(res, k("message"), b.name + (u.buddies.contains(b.id) ? " is your buddy" : " is not your buddy"));
        reply(out, res);
    }

    /** GU: another user's public card for the chip bank's look-up. */
    private void lookUp(Out out, User u, JSONObject d) {
        User b = users.get(str(d, "", "USER_ID_KEY", "userIdKey"));
        if (b == null) {
            reply(out, error("GU", 1, "No user with this id"));
            return;
        }
        reply(out, envelope("GU", true, obj(ApiKeys.userIdKey, b.id, ApiKeys.unKey, b.name, ApiKeys.ppKey, b.avatar,
                k("chipsKey"), b.chips, k("isBuddy"), u.buddies.contains(b.id))));
    }

    // ---------------------------------------------------------------- store and coupons

    /** The store's plans (a fixed catalogue: chips "cs", coins "cns", bundles "bs", audio-call minutes), with the user's wallet, coupons and buddies. */
    private JSONObject store(User u) {
        JSONArray chips = new JSONArray(), coins = new JSONArray(), bundles = new JSONArray(), audio = new JSONArray();
        long[] prices = {80, 400, 1600};
        for (int i = 0; i < prices.length; i++) {
            long amount = prices[i] * 125 * (i + 1);
            chips.put(obj(k("idKey"), "cs" + (i + 1), k("inAppIdKey"), "chips_" + (i + 1), k("priceKey2"), String.valueOf(prices[i]),
                    k("priceKey"), String.valueOf(prices[i]), "PlanTitle", amount + " Chips", k("chipsKey"), amount, k("bonusKey"), 10 * i));
            coins.put(obj(k("idKey"), "cns" + (i + 1), k("inAppIdKey"), "coins_" + (i + 1), k("priceKey2"), String.valueOf(prices[i]),
                    k("priceKey"), String.valueOf(prices[i]), "PlanTitle", prices[i] + " Coins", k("coinsKey"), prices[i]));
            audio.put(obj(k("idKey"), "ac" + (i + 1), k("inAppIdKey"), "audio_" + (i + 1), k("priceKey2"), String.valueOf(prices[i]),
                    "PlanTitle", 30 * (i + 1) + " minutes", "audioTime", 30 * (i + 1)));
        }
        bundles.put(obj(k("idKey"), "bs1", k("inAppIdKey"), "bundle_1", k("priceKey2"), "999", k("priceKey"), "999",
                "PlanTitle", "Bundle", k("chipsKey"), 500_000, k("coinsKey"), 500, k("bonusKey"), 20));
        JSONObject o = withCoupons(wallet(u), u);
        put(o, "cs", chips);
        put(o, "cns", coins);
        put(o, "bs", bundles);
        // the promoted offer: a web offer (its page is the config's LINKS.OFFER), twice the largest plan's chips
        put(o, k("promoOffer"), obj(k("id"), "web1", k("planType"), k("planTypeWeb"), k("planName"), "Web offer",
                k("stores"), new JSONArray(List.of("chip_store")), k("chips"), 2 * chips.optJSONObject(prices.length - 1).optLong(k("chipsKey")),
                "StoreImage", url + "/offer.png", "DashImage", url + "/offer.png"));
        put(o, k("audioChatKey"), audio);
        put(o, k("buddiesKey"), buddyList(u));
        return o;
    }

    /** OPS: the premium offer's plans on sale, as Premium_popup_offer reads them (it shows the one with its SKU); billing's stand-in leaves them unpaid. */
    private static JSONArray offerPlans() {
        return new JSONArray().put(obj(k("planIdKey"), "pt1", k("inAppIdKey"), "tpplayontable", k("priceKey2"), "80", "PlanTitle", "10000 Chips",
                k("chipsValueKey"), 10_000, k("coinsValueKey"), 0));
    }

    static final Map<String, Long> COUPONS = Map.of("WELCOME500", 500L, "BONUS1000", 1000L);

    /** The user's coupons as the store's coupon tab lists them: the redeemed ones are in force, none expires. */
    private static JSONObject withCoupons(JSONObject o, User u) {
        JSONArray active = new JSONArray();
        for (String code : u.coupons) {
            active.put(obj(k("couponNameKey"), COUPONS.get(code) + " chips", k("couponCode"), code, k("status"), "Redeemed", k("redirectKey"), ""));
        }
        put(o, k("activeCoupanKey"), active);
        return put(o, k("expireCoupanKey"), new JSONArray());
    }

    /** RDCN: a known coupon credits its chips once per user. */
    private void redeemCoupon(Out out, User u, JSONObject d) {
        String code = str(d, "", "couponCode").trim().toUpperCase();
        Long amount = COUPONS.get(code);
        if (amount == null || !u.coupons.add(code)) {
            reply(out, error("RDCN", 1, amount == null ? "Invalid coupon code" : "Coupon already redeemed"));
            return;
        }
        u.chips += amount;
        record(u, "coupon", amount, null);
        JSONObject o = withCoupons(wallet(u), u);
        put(o, k("type"), "chips");
        put(o, k("amount"), amount);
        reply(out, put(envelope("RDCN", true, o), k("msg"), "Coupon redeemed: " + amount + " chips added, balance " + u.chips));
        sendChips(u);
    }

    /** RDCN with an offer's image and schedule (My Offer's Redeem, the table's offer): the special offer credits its chips and extra chips once per user. */
    private void redeemOffer(Out out, User u, JSONObject d) {
        JSONObject offer = asPlan(specialOffer());
        boolean known = !System.getProperty("standin.specialOffer", "").isEmpty() && offer.optString(k("imageKey")).equals(str(d, "", "imageKey"))
                && offer.optString(k("scheduleKey")).equalsIgnoreCase(str(d, "", "scheduleKey"));
        if (!known || !u.redeemedOffers.add(offer.optString(k("categoryKey")))) {
            reply(out, error("RDCN", 1, known ? "Offer already redeemed" : "Invalid offer"));
            return;
        }
        long amount = offer.optLong(k("durationKey")) + offer.optLong(k("restKey"));
        u.chips += amount;
        record(u, "offer", amount, null);
        JSONObject o = wallet(u);
        put(o, k("type"), "chips");
        put(o, k("amount"), amount);
        reply(out, put(envelope("RDCN", true, o), k("msg"), offer.optString("PlanTitle") + " redeemed: " + amount + " chips added, balance " + u.chips));
        sendChips(u);
    }

    /** HP: a receipt for a plan of the store or the lobby's special offer (its SKU in PurData) credits the plan's chips and coins once per order; the balance follows as UC. */
    private void verifyPurchase(Out out, User u, String en, JSONObject d) {
        String receipt = str(d, "", "=PurData");
        JSONObject store = store(u), offer = specialOffer();
        if (!System.getProperty("standin.specialOffer", "").isEmpty()) {
            put(store, "so", new JSONArray().put(obj(k("idKey"), offer.optString(k("offerIdKey")), k("inAppIdKey"), offer.optString(k("skuKey")), k("priceKey"), offer.optString(k("priceKey")),
                    "PlanTitle", offer.optString("PlanTitle"), k("chipsKey"), offer.optLong(k("offerChipsKey")) + offer.optLong(k("offerBonusChipsKey")))));
        }
        for (String list : new String[] {"cs", "cns", "bs", "so"}) {
            JSONArray plans = store.optJSONArray(list);
            for (int i = 0; plans != null && i < plans.length(); i++) {
                JSONObject plan = plans.optJSONObject(i);
                if (plan.optString(k("idKey")).equals(str(d, "", "=PlanId")) && receipt.contains("\"productId\":\"" + plan.optString(k("inAppIdKey")) + "\"")
                        && u.orders.add(str(d, "", "=OrderId"))) {
                    u.chips += plan.optLong(k("chipsKey"));
                    u.coins += plan.optLong(k("coinsKey"));
                    record(u, "purchase", plan.optLong(k("chipsKey")), null);
                    JSONObject o = wallet(u);
                    put(o, k("priceKey"), plan.optString(k("priceKey")));
                    reply(out, put(put(envelope(en, true, o), k("msg"), plan.optString("PlanTitle") + " added"), k("successKey"), true));
                    sendChips(u);
                    return;
                }
            }
        }
        reply(out, put(error(en, 1, "Purchase not verified"), k("successKey"), false));
    }

    /**
     * GCR: the coins-to-chips rate and step; D2C {Coins}: that many coins become chips at the rate.
     * The convert screen shows the chips under "diamonds"; the balance follows as UC.
     */
    private void convertCoins(Out out, User u, String en, JSONObject d) {
        long amount = num(d, 0, "coinsKey");
        if (en.equals("D2C") && (amount <= 0 || amount > u.coins)) {
            reply(out, put(put(error(en, 1, "Not enough coins"), k("successKey"), false), k("messageKey"), "Not enough coins"));
            return;
        }
        u.coins -= amount;
        u.chips += amount * CHIPS_PER_COIN;
        JSONObject o = obj(k("coinsKey"), u.coins, k("diamondsKey"), u.chips, k("rateKey"), CHIPS_PER_COIN, k("stepsKey"), CONVERT_STEP);
        reply(out, put(put(envelope(en, true, o), k("successKey"), true), k("messageKey"), amount + " coins converted to " + amount * CHIPS_PER_COIN + " chips"));
        if (amount > 0) {
            record(u, "convert", amount * CHIPS_PER_COIN, null);
            sendChips(u);
        }
    }

    /** A purchase the client reports (AFP): a user whose mobile number is not verified yet is asked for it. */
    private void askForPhone(Out out, User u, String en) {
        JSONObject o = u.mobile.isEmpty() ? obj(k("prefixKey"), "+91", k("messageKey"), "Verify your mobile number") : obj(k("mobileKey"), u.mobile);
        reply(out, put(envelope(en, true, o), k("messageKey"), "We send a one-time code to your mobile number"));
    }

    /** GOTP / ROTP: a new one-time code for the number given, kept to check VOTP against (the SMS itself is the stand-in's: otpSentTo). */
    private void sendOtp(Out out, User u, String en, JSONObject d) {
        String number = str(d, "", "prefixKey") + str(d, "", "mobileKey");
        if (str(d, "", "mobileKey").isEmpty()) {
            reply(out, error(en, 1, "Enter your mobile number"));
            return;
        }
        u.otpMobile = number;
        u.otp = String.format("%06d", random.nextInt(1_000_000));
        reply(out, envelope(en, true, obj(k("chipsKey"), num(d, 0, "chipsKey"), k("bonusKey"), num(d, 0, "bonusKey"))));
    }

    /** VOTP: the code last sent verifies the number (COTP success); any other code is refused. */
    private void checkOtp(Out out, User u, String en, JSONObject d) {
        if (u.otp.isEmpty() || !u.otp.equals(str(d, "", "otpKey"))) {
            reply(out, put(put(error(en, 1, "Wrong OTP"), k("successKey"), false), k("messageKey"), "Wrong OTP"));
            return;
        }
        u.mobile = u.otpMobile;
        u.otp = "";
        reply(out, put(envelope(en, true, obj(k("mobileKey"), u.mobile)), k("messageKey"), "Mobile number verified"));
    }

    private JSONArray buddyList(User u) {
        JSONArray a = new JSONArray();
        for (String id : u.buddies) {
            User b = users.get(id);
            if (b != null) {
                a.put(obj(k("idKey"), b.id, ApiKeys.unKey, b.name, ApiKeys.ppKey, b.avatar, k("chips"), b.chips,
                        k("isOnline"), b.out != null, "tbid", b.tableId == null ? "" : b.tableId, k("blocked"), u.blocked.contains(b.id)));
            }
        }
        return a;
    }

    /** Feedback chat (FBNM): the message joins the user's thread; the help desk answers with the ticket number. */
    private void feedback(Out out, User u, JSONObject d) {
        String text = str(d, "", "=m");
        if (text.isEmpty()) {
            reply(out, error("FBNM", 1, "Empty message"));
            return;
        }
        String now = String.valueOf(System.currentTimeMillis());
        u.feedback.add(obj("m", text, "cd", now, "fu", u.id, "fun", u.name));
        JSONObject answer = obj("m", "Ticket #" + u.feedback.size() + " received: " + text, "cd", now, "fu", "support", "fun", "Support",
                "_id", obj("$id", "fb" + u.feedback.size()));
        u.feedback.add(answer);
        reply(out, envelope("FBNM", true, answer));
    }

    /** The inbox (NRD): buddy requests waiting for this user's answer (HALLR). */
    private JSONObject inbox(User u) {
        JSONArray requests = new JSONArray();
        for (String r : u.requests) {
            User from = users.get(r);
            if (from != null) {
                requests.put(obj(k("hallInvite"), true, k("hallRequest"), r, "s", r, "sfid", "", ApiKeys.unKey, from.name,
                        ApiKeys.userIdKey, r, ApiKeys.ppKey, from.avatar));
            }
        }
        for (JSONObject i : u.invites) {
            requests.put(i);
        }
        return obj(k("INBOX_ITEMS"), requests, k("requestsKey"), requests, k("inboxGifts"), new JSONArray(),
                k("sentRequestsKey"), new JSONArray(), k("secondaryListKey"), new JSONArray());
    }

    /** The invite screen's rows (GFIT): each buddy's name, chips and id. */
    private JSONArray inviteRows(User u) {
        JSONArray a = new JSONArray();
        for (String id : u.buddies) {
            User b = users.get(id);
            if (b != null) {
                a.put(obj(ApiKeys.KEY_NAME, b.name, ApiKeys.KEY_DETAILS, String.valueOf(b.chips), ApiKeys.KEY_ID, b.id));
            }
        }
        return a;
    }

    /** MJTR: each buddy among ReceiverIds gets an invite to the sender's table in the inbox (HTR joins it), and the new count (JRC). */
    private void invite(Out out, User u, JSONObject d) {
        JSONArray to = d.optJSONArray("ReceiverIds");
        for (int i = 0; to != null && u.tableId != null && i < to.length(); i++) {
            User b = users.get(to.optString(i));
            if (b != null && u.buddies.contains(b.id)) {
                b.invites.add(obj("s", u.id, k("tableId"), u.tableId, ApiKeys.unKey, u.name, ApiKeys.userIdKey, u.id, ApiKeys.ppKey, u.avatar));
                send(b, envelope("JRC", true, obj(k("notificationCount"), notificationCount(b))));
            }
        }
        reply(out, envelope("MJTR", true, obj("ReceiverIds", to == null ? new JSONArray() : to)));
    }

    /** Buddy rows of the buddies screen (V2RP, RF): id, name, chips, online, level, table. */
    private JSONArray buddyRows(User u) {
        JSONArray a = new JSONArray();
        for (String id : u.buddies) {
            User b = users.get(id);
            if (b != null) {
                a.put(obj(k("roomId"), b.id, k("duration"), b.chips, k("privateFlag"), b.out != null ? 1 : 0, k("maxPlayers"), b.level,
                        k("hostName"), b.avatar, k("userName"), b.name, k("tableId"), b.tableId == null ? "" : b.tableId));
            }
        }
        return a;
    }

    private void chat(Out out, User u, JSONObject d) {
        String to = str(d, "", "receiverId", "userIdKey");
        User r = users.get(to);
        String text = str(d, "", "messageText", "message", "=msg");
        Table t = u.tableId == null ? null : tables.get(u.tableId);
        if (to.isEmpty() && t != null && !text.isEmpty()) {
            // chat at the table (no receiver): every seat gets it with the sender's seat, name and text
            broadcast(t, envelope("PC", true, obj(k("userName"), u.id, k("avatar"), u.name, k("message"), text, k("gender"), u.name,
                    k("seat"), seatOf(t, u), k("senderKey"), u.name, k("textKey"), text, "mi", str(d, "-1", "=mi"))));
            return;
        }
        if (r == null || text.isEmpty()) {
            reply(out, error("PC", 1, r == null ? "Unknown receiver" : "Empty message"));
            return;
        }
        JSONObject msg = obj(k("senderId"), u.id, k("senderName"), u.name, k("receiverId"), r.id, k("messageText"), text,
                "mi", str(d, String.valueOf(System.currentTimeMillis()), "=mi"), k("time"), System.currentTimeMillis(), "unread", true);
        // the receiver's client files it under the conversation id, sender and text it reads as userName, avatar, message
        put(msg, k("userName"), u.id);
        put(msg, k("avatar"), u.name);
        put(msg, k("message"), text);
        put(msg, k("gender"), u.name);
        r.inbox.add(msg);
        // the sender's client shows its own message at once; the message goes to the receiver only
        if (!r.blocked.contains(u.id)) {
            send(r, envelope("PC", true, msg));
        }
    }

    // ---------------------------------------------------------------- tables

    private Table newTable(long boot, int maxPlayers, String type) {
        Table t = new Table();
        t.id = "t" + Long.toHexString(ids.incrementAndGet());
        t.boot = Math.max(1, boot);
        t.potLimit = t.boot * 1024;
        t.chaalLimit = t.boot * 128;
        t.maxPlayers = Math.max(3, Math.min(7, maxPlayers)) | 1; // the table screen has 3-, 5- and 7-seat layouts
        t.seats = new Seat[t.maxPlayers];
        t.type = type;
        tables.put(t.id, t);
        return t;
    }

    private void findTable(Out out, User u, JSONObject d) {
        long boot = num(d, 100, "betAmountKey", "bootValue", "amountKey", "levelKey", "bet");
        if (boot < 1) {
            boot = 100;
        }
        String variation = str(d, "classic", "=variation", "gameKey");
        if (refused(out, u, "FTAJ", boot)) {
            return;
        }
        // a player whose seat was kept is sent back to that table
        Table found = u.tableId == null ? null : tables.get(u.tableId);
        for (Table t : tables.values()) {
            if (found == null && !t.isPrivate && t.boot == boot && t.variation.equals(variation) && freeSeat(t) >= 0 && seatOf(t, u) < 0) {
                found = t;
                break;
            }
        }
        if (found == null) {
            found = newTable(boot, (int) num(d, 5, "seatKey", "betCountKey", "seatNumber"), "public");
            found.variation = variation;
        }
        reply(out, envelope("FTAJ", true, obj(k("tableId"), found.id, k("gameMode"), found.variation,
                k("category"), found.type, k("variant"), found.variation, k("boot"), found.boot)));
    }

    /** The chips-for-the-boot rule of every way to a seat: fewer chips than four boots is refused with 2011 (the app then offers its plans). */
    private boolean refused(Out out, User u, String en, long boot) {
        if (u.chips < boot * 4) {
            reply(out, error(en, 2011, "You need at least " + boot * 4 + " chips for this table"));
            return true;
        }
        return false;
    }

    private void createTable(Out out, User u, String en, JSONObject d) {
        d = d.optJSONObject("TableData") != null ? d.optJSONObject("TableData") : d; // PrivateTable sends its choices wrapped
        long boot = num(d, 100, "bootValue", "betKey", "amountKey");
        if (en.equals("GNLT") && refused(out, u, en, boot)) {
            return;
        }
        Table t = newTable(boot, (int) num(d, 5, "playerCount"), en.equals("CPT") ? "private" : "nolimit");
        t.isPrivate = en.equals("CPT");
        if (en.equals("GNLT")) {
            t.potLimit = Long.MAX_VALUE / 4;
            t.chaalLimit = Long.MAX_VALUE / 8;
        } else {
            t.potLimit = num(d, t.potLimit, "potLimit");
            t.chaalLimit = num(d, t.chaalLimit, "chaalLimit");
        }
        if (t.isPrivate) {
            // the private table's host sits at it; its empty seats are for the buddies the host invites (MJTR)
            if (u.tableId != null) {
                leaveTable(u, false);
            }
            t.seats[0] = new Seat(u);
            u.tableId = t.id;
        }
        reply(out, envelope(en, true, obj(k("tableId"), t.id, k("tableCode"), t.id, k("boot"), t.boot)));
    }

    private JSONArray tableList() {
        JSONArray a = new JSONArray();
        for (Table t : tables.values()) {
            if (!t.isPrivate) {
                // a row as PlayOnTables reads it: name = the table id GTI asks for, score = boot, streak = pot limit, rank/losses = seated/seats
                a.put(obj(k("tableId"), t.id, k("name"), t.id, k("nickname"), t.variation, k("score"), t.boot, k("streak"), t.potLimit,
                        k("rank"), playerCount(t), k("losses"), t.maxPlayers, k("wins"), t.round, k("country"), t.type));
            }
        }
        return a;
    }

    private void tableInfo(Out out, User u, JSONObject d) {
        String id = str(d, "", "targetUserKey", "tableId", "tableCodeKey", "tableIdKey", "tableTypeKey", "=tbid", "valueKey", "targetKey");
        Table t = tables.get(id);
        if (t == null && u.tableId != null) {
            t = tables.get(u.tableId);
        }
        if (t == null) {
            reply(out, error("GTI", 1, "Table not found"));
            return;
        }
        // a public table the player is not seated at (e.g. a row of the table list) is a way to a seat
        if (!t.isPrivate && seatOf(t, u) < 0 && refused(out, u, "GTI", t.boot)) {
            return;
        }
        reply(out, envelope("GTI", true, tableJson(t, u)));
    }

    JSONObject tableJson(Table t, User viewer) {
        JSONArray players = new JSONArray();
        for (int i = 0; i < t.seats.length; i++) {
            Seat s = t.seats[i];
            players.put(s != null ? seatJson(t, i, s.user == viewer) : new JSONObject());
        }
        JSONObject dealer = obj(k("id"), "dealer1", "DealerImage", "", "DealerName", "Dealer", "Tip", 0,
                "DealingStartTime", "", "DealerNames", new JSONObject());
        JSONObject o = obj(k("id"), t.id, k("idKey"), t.id, k("tableId"), t.id, k("tableCode"), t.id,
                k("gameMode"), t.variation, k("gameType"), t.maxPlayers, k("tableType"), t.type,
                k("players"), players, k("dealer"), dealer, k("playerCount"), playerCount(t),
                k("maxPlayers"), t.maxPlayers, k("seatCount"), t.maxPlayers, k("playerLimit"), t.maxPlayers,
                k("blindAmount"), t.stake == 0 ? t.boot : t.stake, k("smallBlind"), t.boot, k("bigBlind"), t.boot * 2,
                k("ante"), t.boot, k("boot"), t.boot, k("potLimit"), t.potLimit, k("chaalLimit"), t.chaalLimit,
                k("pot"), t.pot, k("bettingRound"), t.round, k("roundNumber"), t.round, k("roundCount"), t.round,
                k("gameStatus"), t.playing ? "playing" : "waiting", k("timeout"), 30, k("timerEnd"), "",
                "TimersTime", "30", k("seatIndex"), t.turn, k("handNumber"), t.round,
                "totalTableXP", 10, "winnerXPPrize", 10, "looserXPPrize", 2, k("jackpot"), t.boot, // the dealer tip the table offers: one boot
                k("voiceChat"), false, k("textChat"), true, k("gifts"), true, k("speed"), t.speed, k("isAudioTable"), false);
        if (viewer != null) {
            int mine = seatOf(t, viewer);
            put(o, k("selectedSeat"), mine < 0 ? "" : String.valueOf(mine));
        }
        return o;
    }

    // ---------------------------------------------------------------- voice call

    /** The VideoSDK token the call service would issue for this player. */
    private static String videoToken(User u) {
        // A plain string built from the user id, not a signed JWT as VideoSDK tokens are; the
        // RoomClient stub ignores its token argument, so the call still joins.
        return "vsdk-" + u.id;
    }

    private JSONObject audioCallConfig(User u) {
        return obj("token", videoToken(u), "audioCallTime", u.audioCallMs, "audioCallFlowOff", false,
                "callRuningEventTime", CALL_RUNNING_MS, "audioCallRewardArray", acRewards(), "isAudioCallPopupUsed", true,
                "audioCallPopupClaimCounter", u.acClaims, "isTutorial", false, "audioCallTimeSignUpBonus", (int) (AUDIO_CALL_SIGNUP_MS / 60_000L));
    }

    private static JSONArray acRewards() {
        JSONArray a = new JSONArray();
        for (long chips : AC_REWARD_CHIPS) a.put(obj("type", new JSONArray().put("chip"), "logo_url", "", "chip", chips, "diamond", 0, "ac", 0));
        return a;
    }

    /** A call at the table needs two seated players with call time; the room is the table's. */
    private void meetingData(Out out, User u) {
        Table t = u.tableId == null ? null : tables.get(u.tableId);
        int withTime = 0;
        for (int i = 0; t != null && i < t.seats.length; i++) {
            if (t.seats[i] != null && t.seats[i].user.audioCallMs > 0) withTime++;
        }
        if (withTime < 2) {
            reply(out, error("MEETING_DATA", 1, "Please wait for players"));
            return;
        }
        reply(out, envelope("MEETING_DATA", true, obj("roomId", "room-" + t.id, "token", videoToken(u), "tableId", t.id)));
    }

    private void joinCall(Out out, User u, String en) {
        Table t = u.tableId == null ? null : tables.get(u.tableId);
        if (t == null) {
            reply(out, error(en, 1, "Not at a table"));
            return;
        }
        t.inCall.add(u.id);
        reply(out, envelope(en, true, obj("tableId", t.id, "members", new JSONArray(t.inCall), "audioCallTime", u.audioCallMs)));
    }

    private void leaveCall(User u) {
        Table t = u.tableId == null ? null : tables.get(u.tableId);
        if (t != null && t.inCall.remove(u.id)) u.acClaims = Math.min(u.acClaims + 1, AC_REWARD_CHIPS.length);
    }

    private JSONObject seatJson(Table t, int i, boolean own) {
        Seat s = t.seats[i];
        JSONObject info = obj(k("idKey"), s.user.id, ApiKeys.userIdKey, s.user.id, ApiKeys.unKey, s.user.name,
                ApiKeys.ppKey, s.user.avatar, k("chips"), s.user.chips, k("level"), s.user.level, k("isBot"), s.user.bot,
                ApiKeys.audioCallTimeKey, s.user.audioCallMs, ApiKeys.userTokenKey, videoToken(s.user),
                k("userId"), s.user.id, k("isEnableAcPermissionKey"), s.user.acPermission);
        JSONArray cards = new JSONArray();
        for (int c = 0; c < s.cards.size(); c++) {
            cards.put(own && s.seen ? s.cards.get(c) : "B");
        }
        return obj(k("seat"), i, k("seatIndexKey"), i, k("seatIdKey"), i, k("playerInfo"), info, k("userInfoKey"), info, k("uiKey"), info,
                ApiKeys.cardsKey, cards, k("status"), status(s), k("playerStatus"), status(s), k("stateKey"), state(s),
                k("totalBet"), s.totalBet, k("joinTime"), "", k("lastAction"), "");
    }

    private static String status(Seat s) {
        return !s.inHand ? "waiting" : s.packed ? "packed" : s.seen ? "seen" : "blind";
    }

    /** The seat's state as the app's side-show check reads it: seen players can be asked, a blind one stops it. */
    private static String state(Seat s) {
        return !s.inHand || s.packed ? status(s) : s.seen ? k("eligibleState") : k("excludedState");
    }

    private int freeSeat(Table t) {
        for (int i = 0; i < t.seats.length; i++) {
            if (t.seats[i] == null) {
                return i;
            }
        }
        return -1;
    }

    private static int seatOf(Table t, User u) {
        for (int i = 0; i < t.seats.length; i++) {
            if (t.seats[i] != null && t.seats[i].user == u) {
                return i;
            }
        }
        return -1;
    }

    private static int playerCount(Table t) {
        int n = 0;
        for (Seat s : t.seats) {
            n += s != null ? 1 : 0;
        }
        return n;
    }

    private static List<Integer> active(Table t) {
        List<Integer> a = new ArrayList<>();
        for (int i = 0; i < t.seats.length; i++) {
            if (t.seats[i] != null && t.seats[i].inHand && !t.seats[i].packed) {
                a.add(i);
            }
        }
        return a;
    }

    private void broadcast(Table t, JSONObject msg) {
        for (Seat s : t.seats) {
            if (s != null) {
                send(s.user, msg);
            }
        }
    }

    private void join(Out out, User u, JSONObject d) {
        Table t = tables.get(str(d, u.tableId == null ? "" : u.tableId, "tableId", "tableIdKey"));
        if (t == null) {
            reply(out, error("JT", 1, "Table not found"));
            return;
        }
        if (u.tableId != null && !u.tableId.equals(t.id)) {
            leaveTable(u, false);
        }
        int seat = seatOf(t, u);
        if (seat < 0) {
            int wanted = (int) num(d, -1, "seat", "seatKey", "seatIndexKey");
            seat = wanted >= 0 && wanted < t.seats.length && t.seats[wanted] == null ? wanted : freeSeat(t);
            if (seat < 0) {
                reply(out, error("JT", 1, "Table is full"));
                return;
            }
            if (u.chips < t.boot) {
                reply(out, error("JT", 1020, "Not enough chips"));
                return;
            }
            t.seats[seat] = new Seat(u);
        }
        u.tableId = t.id;
        broadcast(t, envelope("JT", true, seatData(t, seat)));
        if (playerCount(t) == 1) {
            timer.schedule(() -> addBot(t.id), stepMillis, TimeUnit.MILLISECONDS);
        }
        maybeStart(t);
    }

    private JSONObject seatData(Table t, int seat) {
        JSONObject o = seatJson(t, seat, false);
        JSONObject info = o.optJSONObject(k("playerInfo"));
        for (java.util.Iterator<String> it = info.keys(); it.hasNext(); ) {
            String key = it.next();
            if (!o.has(key)) {
                put(o, key, info.opt(key));
            }
        }
        put(o, k("tableId"), t.id);
        return o;
    }

    private synchronized void addBot(String tableId) {
        Table t = tables.get(tableId);
        if (t == null || playerCount(t) != 1 || freeSeat(t) < 0) {
            return;
        }
        User b = newUser(null, "Bot" + (users.size() + 1));
        b.bot = true;
        b.chips = Math.max(START_CHIPS, t.boot * 200);
        int seat = freeSeat(t);
        t.seats[seat] = new Seat(b);
        b.tableId = t.id;
        broadcast(t, envelope("JT", true, seatData(t, seat)));
        maybeStart(t);
    }

    private void maybeStart(Table t) {
        if (t.playing || t.startPending) {
            return;
        }
        int ready = 0;
        for (Seat s : t.seats) {
            ready += s != null && s.user.chips >= t.boot ? 1 : 0;
        }
        if (ready < 2) {
            return;
        }
        t.startPending = true;
        broadcast(t, envelope("RTS", true, obj(k("timer"), stepMillis / 1000.0, k("timeout"), stepMillis / 1000, k("tableId"), t.id)));
        timer.schedule(() -> deal(t.id), stepMillis, TimeUnit.MILLISECONDS);
    }

    private synchronized void deal(String tableId) {
        Table t = tables.get(tableId);
        if (t == null) {
            return;
        }
        t.startPending = false;
        List<String> deck = TeenPatti.shuffledDeck(random);
        JSONArray seats = new JSONArray();
        int inHand = 0;
        for (int i = 0; i < t.seats.length; i++) {
            Seat s = t.seats[i];
            if (s == null) {
                continue;
            }
            s.inHand = s.user.chips >= t.boot;
            s.packed = false;
            s.seen = false;
            s.totalBet = 0;
            s.moves = 0;
            s.cards = new ArrayList<>();
            if (s.inHand) {
                inHand++;
            }
        }
        if (inHand < 2) {
            for (Seat s : t.seats) {
                if (s != null) {
                    s.inHand = false;
                }
            }
            return;
        }
        t.playing = true;
        t.round++;
        t.pot = 0;
        t.stake = t.boot;
        t.sideShowFrom = t.sideShowTo = -1;
        for (int i = 0; i < t.seats.length; i++) {
            Seat s = t.seats[i];
            if (s == null || !s.inHand) {
                continue;
            }
            s.cards = new ArrayList<>(deck.subList(0, 3));
            deck = deck.subList(3, deck.size());
            s.user.chips -= t.boot;
            s.totalBet = t.boot;
            t.pot += t.boot;
            seats.put(obj(k("seat"), i, k("seatIndexKey"), i, k("chips"), s.user.chips, k("totalBet"), s.totalBet));
        }
        t.dealer = nextActive(t, t.dealer);
        broadcast(t, envelope("CBV", true, obj(k("pot"), t.pot, k("boot"), t.boot, k("seats"), seats, k("tableId"), t.id)));
        broadcast(t, envelope("SDC", true, obj(k("seats"), seats, k("dealer"), t.dealer, k("cardCount"), 3, k("tableId"), t.id)));
        t.turn = nextActive(t, t.dealer);
        sendTurn(t);
    }

    private int nextActive(Table t, int from) {
        for (int step = 1; step <= t.seats.length; step++) {
            int i = ((from < 0 ? -1 : from) + step) % t.seats.length;
            Seat s = t.seats[i];
            if (s != null && s.inHand && !s.packed) {
                return i;
            }
        }
        return -1;
    }

    private long callAmount(Table t, Seat s) {
        return s.seen ? t.stake * 2 : t.stake;
    }

    private void sendTurn(Table t) {
        Seat s = t.seats[t.turn];
        int n = active(t).size();
        JSONObject d = obj(k("valueKey"), t.turn, k("seat"), t.turn, k("seatIndexKey"), t.turn, ApiKeys.userIdKey, s.user.id,
                k("chaalAmount"), callAmount(t, s), k("blindAmount"), t.stake, k("pot"), t.pot, k("timer"), 30,
                k("canShow"), n == 2, k("canSideShow"), n > 2 && s.seen && previousSeen(t, t.turn) >= 0,
                k("tableId"), t.id, k("status"), status(s));
        broadcast(t, envelope("UTS", true, d));
        if (s.user.bot) {
            final int round = t.round, turn = t.turn;
            timer.schedule(() -> botMove(t.id, round, turn), stepMillis, TimeUnit.MILLISECONDS);
        }
    }

    private synchronized void botMove(String tableId, int round, int turn) {
        Table t = tables.get(tableId);
        if (t == null || !t.playing || t.round != round || t.turn != turn) {
            return;
        }
        Seat s = t.seats[turn];
        if (active(t).size() == 2 && s.moves >= 2) {
            show(s.user);
        } else {
            bet(s.user, new JSONObject());
        }
    }

    private Seat turnSeat(User u, String en) {
        Table t = u.tableId == null ? null : tables.get(u.tableId);
        if (t == null || !t.playing) {
            send(u, error(en, 1, "No hand in play"));
            return null;
        }
        int seat = seatOf(t, u);
        if (seat < 0 || seat != t.turn) {
            send(u, error(en, 1, "Not your turn"));
            return null;
        }
        return t.seats[seat];
    }

    private void bet(User u, JSONObject d) {
        Seat s = turnSeat(u, "TT");
        if (s == null) {
            return;
        }
        Table t = tables.get(u.tableId);
        long base = callAmount(t, s);
        long asked = num(d, base, "chipsKey", "chips");
        String raise = str(d, "", "raiseKey");
        if (raise.equals("plus")) {
            asked = base * 2;
        }
        long amount = asked >= base * 2 ? base * 2 : base;
        long cap = s.seen ? t.chaalLimit * 2 : t.chaalLimit;
        amount = Math.min(amount, Math.max(base, cap));
        if (u.chips < amount) {
            send(u, error("TT", 1031, "Not enough chips"));
            return;
        }
        u.chips -= amount;
        s.totalBet += amount;
        s.moves++;
        t.pot += amount;
        t.stake = s.seen ? amount / 2 : amount;
        int seat = t.turn;
        String action = s.seen ? "chaal" : "blind";
        broadcast(t, envelope("TT", true, obj(k("seatIndexKey"), seat, k("userSeatKey"), seat, k("seat"), seat,
                k("chaalAmount"), amount, k("userChips"), u.chips, k("actionKey"), action, k("pot"), t.pot,
                k("totalBet"), s.totalBet, k("status"), status(s), k("stateKey"), state(s), k("blindAmount"), t.stake)));
        if (t.pot >= t.potLimit) {
            showdown(t, active(t));
            return;
        }
        t.turn = nextActive(t, seat);
        sendTurn(t);
    }

    private void seeCards(User u) {
        Table t = u.tableId == null ? null : tables.get(u.tableId);
        int seat = t == null ? -1 : seatOf(t, u);
        if (seat < 0 || !t.playing || !t.seats[seat].inHand) {
            send(u, error("SMC", 1, "No cards to see"));
            return;
        }
        Seat s = t.seats[seat];
        s.seen = true;
        send(u, envelope("SMC", true, obj(ApiKeys.cardsKey, new JSONArray(s.cards), k("seat"), seat,
                k("handName"), TeenPatti.describe(s.cards), k("chaalAmount"), callAmount(t, s))));
        for (Seat o : t.seats) {
            if (o != null && o != s) {
                send(o.user, envelope("SSTS", true, obj(k("seat"), seat, k("status"), "seen")));
            }
        }
    }

    private void pack(User u) {
        Table t = u.tableId == null ? null : tables.get(u.tableId);
        int seat = t == null ? -1 : seatOf(t, u);
        if (seat < 0 || !t.playing || !t.seats[seat].inHand || t.seats[seat].packed) {
            send(u, error("CP", 1, "Nothing to pack"));
            return;
        }
        t.seats[seat].packed = true;
        broadcast(t, envelope("CP", true, obj(k("seat"), seat, k("seatIndexKey"), seat, k("status"), "packed", k("actionKey"), "packed", k("pot"), t.pot)));
        afterFold(t, seat);
    }

    private void afterFold(Table t, int seat) {
        List<Integer> left = active(t);
        if (left.size() == 1) {
            finish(t, left, false);
        } else if (t.turn == seat) {
            t.turn = nextActive(t, seat);
            sendTurn(t);
        }
    }

    private void show(User u) {
        Seat s = turnSeat(u, "SOG");
        if (s == null) {
            return;
        }
        Table t = tables.get(u.tableId);
        List<Integer> a = active(t);
        if (a.size() != 2) {
            send(u, error("SOG", 1, "Show needs two players left"));
            return;
        }
        long amount = callAmount(t, s);
        if (u.chips < amount) {
            send(u, error("SOG", 1031, "Not enough chips"));
            return;
        }
        u.chips -= amount;
        s.totalBet += amount;
        t.pot += amount;
        broadcast(t, envelope("SOG", true, obj(k("seat"), t.turn, k("seatIndexKey"), t.turn, k("actionKey"), "show", k("chaalAmount"), amount, k("pot"), t.pot, k("userChips"), u.chips)));
        showdown(t, a);
    }

    /** Compares the hands in play, shows them (CDS) and declares the winner(s) (WD). */
    private void showdown(Table t, List<Integer> seats) {
        List<Integer> best = new ArrayList<>();
        for (int i : seats) {
            if (best.isEmpty()) {
                best.add(i);
                continue;
            }
            int c = TeenPatti.compare(t.seats[i].cards, t.seats[best.get(0)].cards);
            if (c > 0) {
                best.clear();
                best.add(i);
            } else if (c == 0) {
                best.add(i);
            }
        }
        JSONArray shown = new JSONArray();
        for (int i : seats) {
            for (String c : t.seats[i].cards) {
                shown.put(obj(k("rankField"), i, ApiKeys.cardsKey, c, k("seat"), i));
            }
        }
        broadcast(t, envelope("CDS", true, obj(k("seatField"), 0, k("countField"), 3, k("cardsField"), shown,
                k("hands"), handsJson(t, seats))));
        finish(t, best, true);
    }

    private JSONArray handsJson(Table t, Collection<Integer> seats) {
        JSONArray a = new JSONArray();
        for (int i : seats) {
            a.put(obj(k("seatIndexKey"), i, k("seat"), i, ApiKeys.cardsKey, new JSONArray(t.seats[i].cards),
                    k("seatValueKey"), TeenPatti.score(t.seats[i].cards)[0], k("handName"), TeenPatti.describe(t.seats[i].cards),
                    k("playerKey"), userJson(t.seats[i].user)));
        }
        return a;
    }

    private JSONObject userJson(User u) {
        return obj(ApiKeys.userIdKey, u.id, k("idKey"), u.id, ApiKeys.unKey, u.name, k("imageKey"), u.avatar, ApiKeys.ppKey, u.avatar);
    }

    private void finish(Table t, List<Integer> winners, boolean shown) {
        long share = t.pot / winners.size();
        JSONArray w = new JSONArray();
        for (int i : winners) {
            Seat s = t.seats[i];
            s.user.chips += share;
            s.user.handsWon++;
            w.put(obj(k("seatIndexKey"), i, k("seat"), i, k("winAmountKey"), share, k("userInfoKey"), userJson(s.user),
                    ApiKeys.cardsKey, shown ? new JSONArray(s.cards) : new JSONArray(), k("userChips"), s.user.chips));
        }
        List<Integer> all = new ArrayList<>();
        for (int i = 0; i < t.seats.length; i++) {
            Seat s = t.seats[i];
            if (s != null && s.inHand) {
                s.user.handsPlayed++;
                // stand-in setting standin.xpPerHand: the experience each hand gives instead of 10 (won) / 2
                s.user.xp += Long.getLong("standin.xpPerHand", winners.contains(i) ? 10 : 2);
                while (s.user.xp >= xpForLevel(s.user.level + 1)) {
                    s.user.level++;
                    // the new level pays its reward (as the level detail lists it)
                    long chips = 1000L * s.user.level, coins = s.user.level % 2 == 0 ? 10L * s.user.level : 0;
                    s.user.chips += chips;
                    s.user.coins += coins;
                    send(s.user, envelope("LU", true, obj(k("level"), s.user.level, k("levelProgress"), 0,
                            k("keyLevel"), s.user.level, k("keyProgress"), 0, k("keyChipsRemaining"), chips, k("keyCoinsRemaining"), coins,
                            k("keyReward"), obj(k("keyMax"), 100, k("keyFirst"), coins, k("keySecond"), chips),
                            k("wallet"), obj(k("walletCoins"), s.user.coins, k("walletChips"), s.user.chips))));
                }
                all.add(i);
            }
        }
        JSONObject d = obj("Winners", w, "CardsInfo", shown ? handsJson(t, all) : new JSONArray(), k("pot"), t.pot,
                "winXPReward", 10, "looseXPReward", 2, k("tableId"), t.id, k("winnerKey"), w.optJSONObject(0));
        broadcast(t, envelope("WD", true, d));
        t.playing = false;
        t.turn = -1;
        t.pot = 0;
        for (Seat s : t.seats) {
            if (s != null) {
                s.inHand = false;
            }
        }
        dropIdleBots(t);
        maybeStart(t);
    }

    private void dropIdleBots(Table t) {
        boolean human = false;
        for (Seat s : t.seats) {
            human |= s != null && !s.user.bot;
        }
        for (int i = 0; i < t.seats.length; i++) {
            Seat s = t.seats[i];
            if (s != null && s.user.bot && (!human || s.user.chips < t.boot)) {
                t.seats[i] = null;
                users.remove(s.user.id);
                broadcast(t, envelope("LT", true, obj(k("seat"), i, ApiKeys.userIdKey, s.user.id)));
            }
        }
        if (playerCount(t) == 0) {
            tables.remove(t.id);
        }
    }

    private int previousSeen(Table t, int seat) {
        for (int step = 1; step < t.seats.length; step++) {
            int i = ((seat - step) % t.seats.length + t.seats.length) % t.seats.length;
            Seat s = t.seats[i];
            if (s != null && s.inHand && !s.packed) {
                return s.seen ? i : -1;
            }
        }
        return -1;
    }

    private void sideShowRequest(User u) {
        Seat s = turnSeat(u, "SSR");
        if (s == null) {
            return;
        }
        Table t = tables.get(u.tableId);
        int target = previousSeen(t, t.turn);
        if (!s.seen || target < 0 || active(t).size() < 3) {
            send(u, error("SSR", 1, "Side show needs seen players on both sides"));
            return;
        }
        long amount = callAmount(t, s);
        if (u.chips < amount) {
            send(u, error("SSR", 1031, "Not enough chips"));
            return;
        }
        u.chips -= amount;
        s.totalBet += amount;
        t.pot += amount;
        t.sideShowFrom = t.turn;
        t.sideShowTo = target;
        JSONObject d = obj(k("requesterSeat"), t.turn, k("targetSeat"), target, k("targetId"), target, "fsi", t.turn, "tsi", target,
                "ui", u.id, ApiKeys.userIdKey, u.id, k("timeout"), 15, k("pot"), t.pot, k("userChips"), u.chips,
                k("chaalAmount"), amount, k("message"), u.name + " asks " + t.seats[target].user.name + " for a side show");
        broadcast(t, envelope("SSR", true, d));
        if (t.seats[target].user.bot) {
            final int round = t.round;
            timer.schedule(() -> botAnswer(t.id, round), stepMillis, TimeUnit.MILLISECONDS);
        }
    }

    private synchronized void botAnswer(String tableId, int round) {
        Table t = tables.get(tableId);
        if (t != null && t.playing && t.round == round && t.sideShowTo >= 0) {
            sideShowAnswer(t.seats[t.sideShowTo].user, obj(k("accepted"), TeenPatti.score(t.seats[t.sideShowTo].cards)[0] < 3));
        }
    }

    private void sideShowAnswer(User u, JSONObject d) {
        Table t = u.tableId == null ? null : tables.get(u.tableId);
        if (t == null || t.sideShowTo < 0 || seatOf(t, u) != t.sideShowTo) {
            send(u, error("HSSR", 1, "No side show pending"));
            return;
        }
        String acc = str(d, "true", "accepted");
        boolean accepted = acc.equals("true") || acc.equals("1");
        int from = t.sideShowFrom, to = t.sideShowTo;
        t.sideShowFrom = t.sideShowTo = -1;
        // a refusal shows no hands: the table's result reads fewer than two and keeps its panels closed
        JSONObject res = obj(k("accepted"), accepted, k("requesterSeat"), from, k("targetSeat"), to, ApiKeys.cardsKey, new JSONArray());
        if (accepted) {
            int c = TeenPatti.compare(t.seats[from].cards, t.seats[to].cards);
            int winner = c > 0 ? from : to; // a tie goes against the requester
            int loser = winner == from ? to : from;
            t.seats[loser].packed = true;
            List<Integer> pair = List.of(from, to);
            put(res, k("seat"), winner);
            put(res, k("winnerSeat"), winner);
            put(res, k("looserSeat"), loser);
            put(res, ApiKeys.cardsKey, handsJson(t, pair));
            put(res, k("firstPlayer"), handsJson(t, List.of(from)).optJSONObject(0));
            put(res, k("secondPlayer"), handsJson(t, List.of(to)).optJSONObject(0));
        }
        broadcast(t, envelope("HSSR", true, res));
        List<Integer> left = active(t);
        if (left.size() == 1) {
            finish(t, left, false);
            return;
        }
        t.turn = nextActive(t, from);
        sendTurn(t);
    }

    private void leaveTable(User u, boolean answer) {
        Table t = u.tableId == null ? null : tables.get(u.tableId);
        u.tableId = null;
        if (t != null) {
            t.inCall.remove(u.id);
            int seat = seatOf(t, u);
            if (seat >= 0) {
                Seat s = t.seats[seat];
                boolean wasInHand = t.playing && s.inHand && !s.packed;
                s.packed = true;
                broadcast(t, envelope("LT", true, obj(k("seat"), seat, ApiKeys.userIdKey, u.id, k("userLeft"), true)));
                if (wasInHand) {
                    afterFold(t, seat);
                }
                t.seats[seat] = null;
                dropIdleBots(t);
            }
        }
        if (answer) {
            JSONObject w = wallet(u);
            put(w, k("level"), u.level);
            put(w, k("wallet"), wallet(u));
            put(w, ApiKeys.userIdKey, u.id);
            send(u, envelope("LT", true, w));
        }
    }

    private void switchTable(Out out, User u) {
        Table old = u.tableId == null ? null : tables.get(u.tableId);
        long boot = old == null ? 100 : old.boot;
        String oldId = old == null ? "" : old.id;
        leaveTable(u, false);
        Table found = null;
        for (Table t : tables.values()) {
            if (!t.isPrivate && t.boot == boot && !t.id.equals(oldId) && freeSeat(t) >= 0) {
                found = t;
            }
        }
        if (found == null) {
            found = newTable(boot, 5, "public");
        }
        reply(out, envelope("SWT", true, obj(k("tableId"), found.id)));
        reply(out, envelope("GTI", true, tableJson(found, u)));
    }

    private void tip(Out out, User u, JSONObject d) {
        long amount = num(d, 0, "=TipAmount");
        if (amount <= 0 || u.chips < amount) {
            reply(out, error("GTD", amount <= 0 ? 1 : 1020, amount <= 0 ? "Invalid tip" : "Not enough chips"));
            return;
        }
        u.chips -= amount;
        record(u, "tip", -amount, null);
        JSONObject o = wallet(u);
        put(o, "TipAmount", amount);
        put(o, k("seat"), u.tableId == null ? -1 : seatOf(tables.get(u.tableId), u));
        Table t = u.tableId == null ? null : tables.get(u.tableId);
        if (t != null) {
            broadcast(t, envelope("GTD", true, o));
        } else {
            reply(out, envelope("GTD", true, o));
        }
    }

    private void gift(Out out, User u, JSONObject d) {
        Table t = u.tableId == null ? null : tables.get(u.tableId);
        String giftId = str(d, "g1", "=GiftId");
        long price = 50;
        try {
            price = 50L * Integer.parseInt(giftId.replaceAll("\\D", ""));
        } catch (NumberFormatException ignored) {
            // keeps 50
        }
        if (t == null || u.chips < price) {
            reply(out, error("VSGT", t == null ? 1 : 1020, t == null ? "Not at a table" : "Not enough chips"));
            return;
        }
        // To lists seats, or "all" for every seated player; SentTo the seats the gift reaches
        JSONArray to = d.optJSONArray("To") == null ? new JSONArray().put(num(d, -1, "=To")) : d.optJSONArray("To");
        JSONArray sentTo = new JSONArray();
        for (int i = 0; i < t.seats.length; i++) {
            if (t.seats[i] != null && (to.toString().contains("all") || to.toString().matches(".*\\b" + i + "\\b.*"))) {
                sentTo.put(i);
            }
        }
        u.chips -= price * sentTo.length();
        JSONObject o = obj("GiftId", giftId, "To", to, "SentTo", sentTo, "FromSeat", seatOf(t, u), k("seat"), seatOf(t, u), k("price"), price, k("userChips"), u.chips, k("timerKey"), u.chips);
        broadcast(t, envelope("VSGT", true, o));
    }
}
