/*
 * Holds string constants and a few string arrays as public fields, and declares no methods of its
 * own. Static fields are read through the class name and exist once for the whole program; the
 * rest need an ApiKeys object and are set up again on every construction. Most fields are not
 * final, so any code can reassign them, and a change to a static one is seen by every later
 * reader. Many values repeat across differently named fields, and each such field remains an
 * independent variable.
 */
package utils;

/**
 * Constructing an ApiKeys runs KeysBase's construction first, then every instance field
 * initializer below in the order written; the static initializers have already run once, when the
 * class was first initialized. Since nearly every field here is set from a literal, that order
 * matters only for gameIds, which reads gameSlugs.
 */
public class ApiKeys extends KeysBase {
    /**
     * Static, so readable as ApiKeys.userIdKey without an instance; the first such read
     * initializes the class if that hasn't happened yet. Its value "UserId" differs by case from
     * userIdKey2 ("userId") and by form from userIdKey4 ("user_id"). String.equals and hash
     * lookups are case-sensitive, so these three never match one another. userIdKey3 holds the
     * same "UserId", but as a per-instance field.
     */
    public static String userIdKey = "UserId";
    /**
     * A separate literal that starts with the text of userIdKey followed by two underscores. It is
     * not built from userIdKey, so reassigning userIdKey leaves this value unchanged.
     */
    public static String userIdChooseKey = "UserId__Choose";
    public static String userTokenKey = "userToken";
    public static String audioCallTimeKey = "audioCallTime";
    public static String requestsKey = "requests";
    public static String uidKey = "uid";
    public static String fbKey = "FB";
    public static String unKey = "un";
    public static String cardsKey = "cards";
    public static String placeKey = "Place";
    /**
     * Holds "guest", the same text as the instance field guestKey; guestNameKey holds
     * "guest_name", which is a different string.
     */
    public static String guestName = "guest";
    public static String ppKey = "pp";
    /**
     * First non-static field. From here on, fields without the static modifier are reached through
     * an object, e.g. new ApiKeys().vInfoKey, and each object gets its own variable. Static fields
     * are interleaved below (dealerKey, dataKey, typeKey, idKey and others), so whether a field
     * needs an instance has to be checked per declaration.
     */
    public String vInfoKey = "vinfo";
    /**
     * "tbId" differs by the case of one letter from "tbid" in tbidKey and tbidKey2, so under
     * String.equals it matches neither of them.
     */
    public String tbIdKey = "tbId";
    public String collectTimeKey = "collect_time";
    public String isVipCallKey = "is_vip_call";
    public String cancelKey = "cancel";
    public String vipStoreKey = "vip_store";
    public String addBuddyKey = "add_buddy";
    public String followerKey = "follower";
    public String globKey = "glob";
    public String isVideoKey = "isVideo";
    public String triggerPointKey = "trigger_point";
    public String videoIdKey = "video_id";
    public String vipGameKey = "VIP_GAME";
    public String subscriptionKey = "subscription";
    public String rpcKey = "rpc";
    public String buyKey = "buy";
    /**
     * "bv" is also held by bvKey2; the two fields start equal but are separate variables.
     */
    public String bvKey = "bv";
    public String sthbtKey = "STHBT";
    public String isEmptyKey = "isEmpty";
    public String rootKey = "root";
    /**
     * Several values here begin with an underscore ("_ir", "_if", "_iff", "_fl" and more). The
     * underscore is part of the string, so a lookup with "ir" would not find an entry stored under
     * "_ir".
     */
    public String irKey = "_ir";
    public String taskIdKey = "task_id";
    public String taskNameKey = "task_name";
    public String nickNameKey = "nick_name";
    public String tpointKey = "tpoint";
    public String epointKey = "epoint";
    public String completedKey = "completed";
    /**
     * rChipsKey, rewardChipsKey ("rewardChips") and rewardChipsKey2 ("reward_chips") are three
     * distinct strings, and the same holds for their coins counterparts.
     */
    public String rChipsKey = "rChips";
    public String rCoinsKey = "rCoins";
    public String isClaimKey = "isClaim";
    public String rTypeKey = "r_type";
    public String todayTaskKey = "today_task";
    public String achiTaskKey = "achi_task";
    public String dailyKey = "daily";
    public String achievementKey = "achievement";
    public String utTimeKey = "ut_time";
    public String dtcKey = "dtc";
    public String atcKey = "atc";
    public String noOfXRemoveKey = "noOfXRemove";
    public String premiumNormalKey = "premium_normal";
    public String premiumNormalBlindKey = "premium_normal_blind";
    public String premiumHukumKey = "premium_hukum";
    public String premiumHukumBlindKey = "premium_hukum_blind";
    public String nextRoundKey = "next_round";
    public String unlockBtnTitleKey = "unlock_btn_title";
    public String cTextKey = "c_text";
    public String rewardIdKey = "reward_id";
    public String rewardXTimeKey = "reward_x_time";
    public String rewardXValueKey = "reward_x_value";
    public String featureKey = "feature";
    public String topVipKey = "topVIP";
    public String lvlDetailsKey = "lvl_details";
    public String tbidKey = "tbid";
    public String taskTypeKey = "task_type";
    public String audioChatKey = "audio_chat";
    public String rateAppKey = "rate_app";
    public String ramKey = "ram";
    public String dbetChipsKey = "dbetChips";
    public String btnImgKey = "btnImg";
    public String avtarKey = "avtar";
    public String multiplierKey = "multiplier";
    /**
     * A static field placed among instance fields. It is set with the other statics at class
     * initialization, in their textual order, not when an object is built, whatever its position
     * in the list.
     */
    public static String dealerKey = "dealer";
    public String chipsMultiKey = "chipsMulti";
    public String coinsMultiKey = "coinsMulti";
    public static String dataKey = "data";
    public String kGenConfigKey = "kGenConfig";
    public String adsdKey = "ADSD";
    public String animKey = "anim";
    public String rhKey = "rh";
    public String tablesKey = "tables";
    public String catsKey = "cats";
    public String flagKey = "flag";
    public String msgKey = "msg";
    public String newRnbmKey = "NEW_RNBM";
    public String fidKey = "fid";
    /**
     * Static "type". typeKey2 and typeKey3 hold the same text as instance fields, while typeCapKey
     * holds "Type", which does not equal "type" under String.equals.
     */
    public static String typeKey = "type";
    /**
     * tKey, tKey2 and tKey3 all hold "t". Identical string literals refer to one interned String
     * object, so tKey == tKey2 is true right after construction. That stops holding once either
     * field is reassigned to a string built at runtime, while String.equals compares content in
     * both cases.
     */
    public String tKey = "t";
    public String typeCapKey = "Type";
    public String tKey2 = "t";
    public String ueKey = "ue";
    /**
     * Camel-case "userId", distinct from the static userIdKey ("UserId") and from userIdKey4
     * ("user_id").
     */
    public String userIdKey2 = "userId";
    public String tableIdKey = "tableId";
    public String questionKey = "question";
    public String numberKey = "number";
    public String answerKey = "answer";
    /**
     * Static "_id", distinct from idKey2 ("id") because of the leading underscore.
     */
    public static String idKey = "_id";
    public String ultKey = "ult";
    public String dsKey = "ds";
    public String campKey = "camp";
    public String adsetKey = "adset";
    public String adKey = "ad";
    public String oftKey = "oft";
    public String detKey = "det";
    /**
     * "DeviceId" and didKey's "did" are different strings; neither is derived from the other.
     */
    public String deviceIdKey = "DeviceId";
    public String didKey = "did";
    public String mKey = "m";
    public String uiKey = "ui";
    public String toUserIdKey = "ToUserId";
    public String flagTypeKey = "FlagType";
    public String ifKey = "_if";
    public String iffKey = "_iff";
    public String bonusKey = "Bonus";
    public String ffcKey = "ffc";
    public String ctKey = "ct";
    public String kKey = "k";
    /**
     * Capitalized "Chips"; chipsKey2 and chipsKey3 hold lowercase "chips", and the two forms do
     * not match each other.
     */
    public String chipsKey = "Chips";
    public String audioCallPopupClaimCounterKey = "audioCallPopupClaimCounter";
    public String cvKey = "cv";
    public String lvcKey = "lvc";
    public String pperKey = "pper";
    /**
     * Repeats buyKey's "buy" as a separate variable.
     */
    public String buyKey2 = "buy";
    public String priceKey = "price";
    /**
     * Static "Title", as opposed to the instance field titleKey2, which holds lowercase "title".
     */
    public static String titleKey = "Title";
    public String fcoiKey = "FCOI";
    public String fcopKey = "FCOP";
    public String betChipsKey = "betChips";
    public String wincKey = "winc";
    public String cdKey = "cd";
    public String hwKey = "hw";
    public String thpKey = "thp";
    public String hpwKey = "hpw";
    public String bhKey = "bh";
    public String hclKey = "hcl";
    public String icKey = "ic";
    public String dbcKey = "dbc";
    public String lcKey = "lc";
    public String flKey = "_fl";
    public String tfKey = "_tf";
    public String iarKey = "_iar";
    public String ioKey = "_io";
    public String ftpKey = "_ftp";
    public String anKey = "_an";
    public String flagValueKey = "FlagValue";
    public String gtKey = "gt";
    public String gutKey = "gut";
    public String tsKey = "ts";
    public String tbidKey2 = "tbid";
    public String siKey = "si";
    public String leavingTableKey = "LeavingTable";
    public String anovKey = "anov";
    public String nwtKey = "nwt";

    /**
     * Four entries; levelNames below also has four. For each index i, levelNames[i] is
     * levelSlugs[i] with its first letter capitalized, e.g. index 2 gives "amateur" and "Amateur".
     * Neither field is final, so either reference can be replaced, and the array elements can be
     * overwritten in any case.
     */
    public String[] levelSlugs = {"newbie", "junior", "amateur", "senior"};
    public String[] levelNames = {"Newbie", "Junior", "Amateur", "Senior"};


    /**
     * Eight entries, indexes 0 to 7, e.g. gameSlugs[4] is "twenty_one". final stops the field from
     * being pointed at another array but does not stop writes like gameSlugs[0] = "x". Such a
     * write is also visible through gameIds, since both fields refer to this same array object.
     */
    public final String[] gameSlugs = {"normal", "hukum", "royal", "bluff", "twenty_one", "variation", "flash", "instant"};
    /**
     * Eleven entries, indexes 0 to 10, so its length differs from gameSlugs. An index from 8 to 10
     * is valid here but throws ArrayIndexOutOfBoundsException on gameSlugs or gameIds, and nothing
     * in this class pairs gameNames[i] with gameSlugs[i].
     */
    public final String[] gameNames = {"AK47", "JOKER", "999", "BIG JOKER", "LITTLE JOKER", "FACEOFF", "muflis", "10X BOOT", "HIGHEST JOKER", "LOWEST JOKER", "X BOOT"};


    /**
     * Unlike most fields, final, so any assignment to modeKey outside its declaration fails to
     * compile. Each instance still has its own field, and every instance's field refers to the
     * interned "mode".
     */
    public final String modeKey = "mode";

    public String andriodIdKey = "androidId";
    public String avKey = "av";
    public String buIdKey = "BuId";
    /**
     * Same "pp" as the static ppKey, but per instance, so ApiKeys.ppKey and an object's ppKey2 can
     * differ once either is reassigned.
     */
    public String ppKey2 = "pp";


    /**
     * These five values are capitalized, and two contain a space ("Time Out", "Card Seen"). The
     * space and case are part of the value and must appear exactly in any string compared against
     * them.
     */
    public String packedKey = "Packed";
    public String timeOutKey = "Time Out";
    public String cardSeenKey = "Card Seen";
    public String blindKey = "Blind";
    public String chaalKey = "Chaal";

    public String lfpKey = "lfp";
    public String apKey = "ap";
    public String ttKey = "tt";
    public String bvKey2 = "bv";
    public String dtpKey = "dtp";
    /**
     * cardsKey2, cardsKey3 and the static cardsKey all hold "cards", while the static cardKey
     * holds singular "card".
     */
    public String cardsKey2 = "cards";
    public String bluffKey = "bluff";
    public String flashKey = "flash";
    public String ccKey = "cc";


    public String ctKey2 = "ct";
    public String cttKey = "ctt";
    public String diKey = "di";
    public String ifKey2 = "_if";
    public String ipKey = "_ip";
    public String mbvKey = "mbv";
    public String mpvKey = "mpv";
    public String msKey = "ms";
    public String piKey = "pi";
    public String jtKey = "jt";
    public String sKey = "s";
    public String pvKey = "pv";
    public String tnKey = "tn";
    public String tstKey = "tst";
    public String tosKey = "tos";
    public String meetingDataKey = "meetingData";
    public String cdKey2 = "cd";
    public String sKey2 = "s";
    public String hcKey = "hc";
    public String ciKey = "ci";
    public String dayKey = "Day";
    public String cdKey3 = "cd";
    public String maintenanceModeKey = "MAINTAINANCE_MODE";
    public String ifrKey = "IFR";
    public String vprKey = "VPR";
    public String rstKey = "RST";
    public String dctKey = "DCT";
    public String sttKey = "STT";
    public String fttKey = "FTT";
    public String smtKey = "SMT";
    public String sspdKey = "SSPD";
    public String rabuKey = "RABU";
    public String ifbcKey = "IFBC";
    public String baseUrlKey = "BASE_URL";
    public String mtsaKey = "MTSA";
    public String flrKey = "FLR";
    public String fprKey = "FPR";
    public String arrKey = "ARR";
    public String tsKey2 = "ts";
    public String ucKey = "uc";
    public String fidKey2 = "fid";
    public String fuidKey = "fuid";
    public String funKey = "fun";
    public String ntKey = "nt";
    public String ptKey = "pt";
    public String fsiKey = "fsi";
    public String tsiKey = "tsi";
    public String iaKey = "ia";
    public String seKey = "se";
    public String tunKey = "tun";
    public String tuKey = "tu";
    public String fuKey = "fu";
    public String textKey = "text";
    public String ridKey = "rid";
    public String ibKey = "_ib";
    public String lootKey = "loot";
    public String inlKey = "_inl";
    public String ccKey2 = "cc";
    public String bcKey = "bc";
    /**
     * SCC1 to SCC3 and WW1R to WW3R are six separate fields rather than arrays, so they cannot be
     * looped over by index; each must be named directly.
     */
    public String scc1Key = "SCC1";
    public String scc2Key = "SCC2";
    public String scc3Key = "SCC3";
    public String ww1rKey = "WW1R";
    public String ww2rKey = "WW2R";
    public String ww3rKey = "WW3R";
    public String rfcKey = "rfc";
    public String rflKey = "rfl";
    public String winnersKey = "winners";
    public String wcKey = "wc";
    public String rankKey = "rank";
    public String usersKey = "users";
    public String icmKey = "_icm";
    public String prompKey = "promp";
    public String freeChipsKey = "FreeChips";
    public String freeCoinsKey = "FreeCoins";
    public String basePriceKey = "BasePrice";
    /**
     * Capitalized "Price", not equal to priceKey's lowercase "price".
     */
    public String priceKey2 = "Price";
    public String inAppIdKey = "InAppId";
    public String actionKey = "action";
    public String sendKey = "send";
    public String toKey = "to";
    public String plusKey = "plus";
    public String bnstKey = "bnst";
    public String tRequestsKey = "tRequests";
    public String sentKey = "sent";
    public String lwrKey = "LWR";
    public String prmsKey = "prms";
    public String bccwKey = "BCCW";
    public String encuKey = "encu";
    public String isFreeKey = "isFree";
    public String keyKey = "key";
    /**
     * Static and not final, so assigning ApiKeys.indexKey anywhere changes what every later reader
     * sees, across all ApiKeys objects.
     */
    public static String indexKey = "index";
    public String slotsKey = "slots";
    public String actKey = "act";
    public String coinsKey = "Coins";
    /**
     * "_isClaimed" also appears in isClaimedKey2 and isClaimedKey3. isClaimKey holds "isClaim",
     * which lacks both the leading underscore and the trailing "ed".
     */
    public String isClaimedKey = "_isClaimed";
    public String tucKey = "TUC";
    public String uccKey = "UCC";
    public String noLimitKey = "noLimit";
    public String ischatKey = "ischat";
    public String poffKey = "poff";
    public String poKey = "_po";
    public String boKey = "_bo";
    public String tcnKey = "tcn";
    public String sdcKey = "sdc";
    public String trKey = "tr";
    public String pdrKey = "pdr";
    public String cwrKey = "cwr";
    public String crdcKey = "crdc";
    public String winChipsKey = "winChips";
    public String iwinKey = "_iwin";
    public String nrtKey = "nrt";
    public String slideShowKey = "slideShow";
    public String cidKey = "cid";
    /**
     * Lowercase "chips" and "coins"; chipsKey and coinsKey hold "Chips" and "Coins", and coinsKey3
     * repeats lowercase "coins".
     */
    public String chipsKey2 = "chips";
    public String coinsKey2 = "coins";
    public String diamondsKey = "diamonds";
    public String hiLoKey = "hi_lo";
    public String matkaKey = "matka";
    public String scratchKey = "scratch";
    public String fbLoginKey = "fb_login";
    public String luckyDrawKey = "lucky_draw";
    public String offerKey = "offer";
    public String playOpenKey = "play_open";
    public String playInstantKey = "play_instant";
    public String playNormalKey = "play_normal";
    public String playBlindKey = "play_blind";
    public String playBluffKey = "play_bluff";
    public String hukumNormalKey = "hukum_normal";
    public String hukumBlindKey = "hukum_blind";
    public String royalNormalKey = "royal_normal";
    public String royalBlindKey = "royal_blind";
    public String playTournamentKey = "play_tournament";
    public String privateTableKey = "private_table";
    public String playOnTableKey = "play_on_table";
    public String playNoLimitKey = "play_nolimit";
    public String magicBoxKey = "magic_box";
    public String freeChipsKey2 = "free_chips";
    public String weeklyContestKey = "weekly_contest";
    public String leaderboardKey = "leaderboard";
    public String inviteKey = "invite";
    public String bhBuddiesKey = "bh_buddies";
    public String bhFriendsKey = "bh_friends";
    public String bhBlockedKey = "bh_blocked";
    public String closeKey = "close";
    public String fbLoginKey2 = "fb_login";
    public String isCoinKey = "isCoin";
    public String categoryKey = "category";
    public String labelKey = "label";
    public static String nameKey = "name";
    public String valueKey = "value";
    /**
     * Three spellings of the same words appear: "order_id" here, "Order_id" in orderIdKey2 and
     * "OrderId" in orderIdKey3. No two of them are equal.
     */
    public String orderIdKey = "order_id";
    public String reasonKey = "reason";
    public String reasonCodeKey = "reason_code";
    public static String playerKey = "player";
    public String iapKey = "IAP";
    public String viralityKey = "virality";
    public String chatKey = "chat";
    public String actionKey2 = "action";
    public String modelKey = "model";
    public String brandKey = "brand";
    public String shownKey = "shown";
    public String ftuePopUpKey = "ftue_pop_up";
    public String noKey = "No";
    public String getRewardKey = "get_reward";
    public String claimKey = "claim";
    public String lobbyBonusAdKey = "lobby_bonus_ad";
    public String isFromPlayingKey = "isFromPlaying";
    public String isFromBacktolobbyKey = "isFromBacktolobby";
    public String isFromNotificationKey = "isFromNotification";
    public String utcKey = "utc";
    public String orderKey = "order";
    public String bootKey = "boot";
    public String guiKey = "gui";
    public String settingsKey = "settings";
    public String clickKey = "click";
    public String clickedKey = "clicked";
    public String triggerKey = "trigger";
    public String offKey = "off";
    public String onKey = "on";
    public String fbFriendsKey = "fb_friends";
    public String weeklyContestKey2 = "weekly_contest";
    public String transKey = "trans";
    public String msgKey2 = "msg";
    public String btnKey = "btn";
    public String typeKey2 = "type";
    public String packNameKey = "pack_name";
    public String roomKey = "room";
    public String planDescriptionKey = "PlanDescription";
    public String platformKey = "Platform";
    public String planImageKey = "PlanImage";
    public String isBundleOfferKey = "IsBundleOffer";
    public String inrPriceKey = "InrPrice";
    public String offerImageKey = "OfferImage";
    public String offerHeaderImageKey = "OfferHeaderImage";
    public String offerPricingButtonImageKey = "OfferPricingButtonImage";
    public String offerSpecialityImageKey = "OfferSpecialityImage";
    public String offerBodyTextKey = "OfferBodyText";
    public String offerHeaderTextKey = "OfferHeaderText";
    public String gameTimerKey = "GameTimer";
    public String lobbyTimerKey = "LobbyTimer";
    public String offerMessageKey = "OfferMessage";
    /**
     * "PlanId" here versus "plan_id" in planIdKey2; the two do not match.
     */
    public String planIdKey = "PlanId";
    public String offerIconKey = "OfferIcon";
    public String singleImageOfferKey = "SingleImageOffer";
    public String inGameOfferTimerKey = "InGameOfferTimer";
    public String lobbyScreenMyOfferExpiryTimerKey = "LobbyScreenMyOfferExpiryTimer";
    public String myOfferTimerKey = "MyOfferTimer";
    public String sideMenuOfferTimerKey = "SideMenuOfferTimer";
    public String offerHeaderFontKey = "OfferHeaderFont";
    public String offerHeaderColorKey = "OfferHeaderColor";
    public String offerBodyFontKey = "OfferBodyFont";
    public String offerBodyColorKey = "OfferBodyColor";
    public String myofferKey = "myoffer";
    public String onLoadRetargetingKey = "OnLoadRetargeting";
    public String onSummaryRetargetingKey = "OnSummaryRetargeting";
    public String onTableRetargetingKey = "OnTableRetargeting";
    public String priorityKey = "Priority";
    public String timerKey = "Timer";
    public String offerIdKey = "OfferId";
    public String sliderImageKey = "SliderImage";
    public String cronNameKey = "CronName";
    public String targetPointKey = "TargetPoint";
    public String offerNameKey = "OfferName";
    public String isFromDashBoardKey = "isFromDashBoard";
    public String lobbyKey = "lobby";
    public String offshoreApkTestKey = "Offshore_APK_Test";
    /**
     * Static "Message", while messageKey2 holds lowercase "message" per instance.
     */
    public static String messageKey = "Message";
    public String disqualifyKey = "Disqualify";
    public String disTitleKey = "Dis_Title";
    public String disMsgKey = "Dis_msg";
    public String showFlagKey = "showflag";
    public String actionKey3 = "Action";
    public String successKey = "success";
    public String summaryKey = "summary";
    public String sessionStartKey = "session_start";
    public String sessionStopKey = "session_stop";
    public String userCardsKey = "userCards";
    public String turnerKey = "turner";
    public String ttKey2 = "TT";
    public String errorCodeKey = "errorCode";
    public String bodyKey = "Body";
    public String userIdKey3 = "UserId";
    public String fastKey = "fast";
    public String storeTypeKey = "StoreType";
    public String isChipKey = "isChip";
    public String afIdKey = "af_id";
    public String installTypeKey = "InstallType";
    public String vKey = "v";
    public String rateKey = "rate";
    public String isDiwaliKey = "IS_DIWALI";
    public String chipBlockKey = "chip_block";
    public String suspendKey = "suspend";
    public String adminIdKey = "ADMIN_ID";
    public String fromKey = "from";
    public String userTypeKey = "user_type";
    public String timerKey2 = "timer";
    public String isClaimedKey2 = "_isClaimed";
    public String extraKey = "extra";
    public String popupKey = "Popup";
    public String conRateKey = "Con_Rate";
    public String ctaKey = "CTA";
    public String fbKey2 = "fb";
    public String chipStoreKey = "chip_store";
    public String convertKey = "convert";
    public String saleKey = "SALE";
    public String stepsKey = "Steps";
    public String locKey = "loc";
    public String whatsappKey = "whatsapp";
    public String followKey = "follow";
    public String d2cKey = "d2c";
    public String d2cFbKey = "d2c_fb";
    public String planTypeKey = "PlanType";
    /**
     * Three independent literals. "Limited Edition Stock" is written out in full rather than
     * joined from the other two, so changing one field leaves the others as they were.
     */
    public String limitedEditionKey = "Limited Edition";
    public String limitedStockKey = "Limited Stock";
    public String limitedEditionStockKey = "Limited Edition Stock";
    public String stockKey = "Stock";
    public String soldKey = "Sold";
    public String multiOfferKey = "Multi Offer";
    public String hrefKey = "href";
    public String spinnerIdKey = "spinner_id";
    public String spinnerKey = "Spinner";
    public String ispreviewKey = "ispreview";
    public String spinnerDataKey = "spinnerData";
    public static String resultKey = "result";
    public String idKey2 = "id";
    public String spinnerImageKey = "SpinnerImage";
    public String spinnerArrowKey = "SpinnerArrow";
    public String spinnerButtonKey = "SpinnerButton";
    public String orderIdKey2 = "Order_id";
    public String orderIdKey3 = "OrderId";
    public String headerKey = "Header";
    public String dialogTitleKey = "dialogTitle";
    /**
     * These values end in an underscore that belongs to the string. Concatenating a suffix gives,
     * for example, "lt_" + "5" = "lt_5", whereas "lt" + "5" would give "lt5".
     */
    public String ltKey = "lt_";
    public String lsKey = "ls_";
    public String lelscomboKey = "lelscombo_";
    public String mKey2 = "m_";
    public String spinnerKey2 = "spinner";
    public String tagKey = "tag";
    public String offerKey2 = "offer";
    public String linkedInAppIdKey = "LinkedInAppId";
    public String item2Key = "item2";
    public String linkedOfferKey = "LinkedOffer";
    public String headingKey = "heading";
    public String onloadKey = "onload";
    public String isBundleKey = "isBundle";
    public String isConvertKey = "isConvert";
    public String bundleKey = "bundle";
    public String blinkTimerKey = "BlinkTimer";
    public String minKey = "Min";
    public String secKey = "Sec";
    public String hrKey = "Hr";
    public String effectKey = "EFFECT";
    public String splashKey = "splash";
    public String languageKey = "language";
    public String loadingKey = "loading";
    public String registrationKey = "registration";
    public String reloadKey = "reload";
    /**
     * Snake-case "user_id", the fourth distinct form alongside userIdKey, userIdKey2 and
     * userIdKey3.
     */
    public String userIdKey4 = "user_id";
    public String platformKey2 = "platform";
    public String optCounterKey = "opt_counter";
    public String sessionIdKey = "session_id";
    public String sessionDurationKey = "session_duration";
    public String categoryKey2 = "category";
    public String screenKey = "screen";
    public String attemptKey = "attempt";
    public String isNewKey = "IsNew";
    public String baseAmountKey = "BaseAmount";
    public String extraAmountKey = "ExtraAmount";
    public String extraKey2 = "Extra";
    public String sdKey = "sd";
    public String linkKey = "link";
    public String faKey = "fa";
    public String stKey = "st";
    public String storeKey = "store";
    public String facKey = "FAC";
    /**
     * "exclusive_" also ends in an underscore that is part of the value, like ltKey and its
     * neighbours.
     */
    public String exclusiveKey = "exclusive_";
    public String ptccKey = "PTCC";
    public String planTitleKey = "plan_title";
    public String planIdKey2 = "plan_id";
    public String inAppIdKey2 = "in_app_id";
    /**
     * "table_id", unequal to tableIdKey's "tableId".
     */
    public String tableIdKey2 = "table_id";
    public String ifpKey = "_ifp";
    public String impKey = "_imp";
    public String hbKey = "hb";
    public String offersKey = "Offers";
    public String isPlayingKey = "isplaying";
    public String playersKey = "PLAYERS";
    public String ibpKey = "IBP";
    public String ptNoteKey = "PT_NOTE";
    public String cCodeKey = "c_code";
    public String testingKey = "testing";
    public String gtKey2 = "gt";
    public String joinTableKey = "join_table";
    public String buddiesKey = "buddies";
    public String notificationKey = "notification";
    public String storeDisplayPointsKey = "StoreDisplayPoints";
    public String summaryOfferIconKey = "SummaryOfferIcon";
    public String dashboardOfferImageKey = "DashboardOfferImage";
    public String playingTableOfferImageKey = "PlayingTableOfferImage";
    public String offerValueImageKey = "OfferValueImage";
    public String buttonImageKey = "ButtonImage";
    public String offerTypeKey = "OfferType";
    public String offerSpecialityTextKey = "OfferSpecialityText";
    public String gameKey = "game";
    public String autoClickKey = "auto_click";
    public String sitKey = "sit";
    public String roundStartKey = "round_start";
    public String userDataFetchKey = "user_data_fetch";
    public String loadKey = "load";
    public String facebookKey = "facebook";
    public String guestKey = "guest";
    public String guestNameKey = "guest_name";
    public String subRoomKey = "sub_room";
    public String versionKey = "version";
    public String trackErrKey = "TRACK_ERR";
    public String bragProfileKey = "BRAG_PROFILE";
    public String bragBtlKey = "BRAG_BTL";
    public String bragHiloKey = "BRAG_HILO";
    public String bragPlayingKey = "BRAG_PLAYING";
    public String bragLeaderboardKey = "BRAG_LEADERBOARD";
    public String bragTrailKey = "BRAG_TRAIL";
    public String bragPlayingAttachKey = "BRAG_PLAYING_ATTACH";
    public String hilowKey = "hilow";
    public String winxKey = "winx";
    public String winChipsKey2 = "winChips";
    public String cresultKey = "cresult";
    public String strengthKey = "strength";
    public String istmKey = "_istm";
    public String rcTutorialKey = "rc_tutorial";
    public String cardReplaceKey = "cardReplace";
    public String rcifKey = "rcif";
    public String isFreeReplaceKey = "isFreeReplace";
    public String replaceCostKey = "replaceCost";
    public String rccKey = "rcc";
    public String rcfcKey = "rcfc";
    public String frcKey = "frc";
    public String chtKey = "cht";
    public String hlwcKey = "HLWC";
    public String cardsKey3 = "cards";
    public String playersKey2 = "players";
    public String betKey = "bet";
    public String chatHistoryKey = "chat_history";
    public String redKey = "red";
    public String blackKey = "black";
    public String betCategoryKey = "betCategory";
    public String betCatKey = "betCat";
    /**
     * streamUrlKey and streamUrlKey2 hold "stream_url" and "streamUrl", and streamNameKey and
     * streamNameKey2 split the same way. Each pair's members never compare equal.
     */
    public String streamUrlKey = "stream_url";
    public String streamUrlKey2 = "streamUrl";
    public String bnrstKey = "BNRST";
    public String rewardxKey = "rewardx";
    public String teamKey = "team";
    public String playerBetsKey = "playerBets";
    public String playerDetailsKey = "playerDetails";
    public String presenterKey = "presenter";
    public String bnretKey = "BNRET";
    public String streamNameKey = "stream_name";
    public String streamNameKey2 = "streamName";
    public String jidKey = "jid";
    public String timeKey = "time";
    /**
     * Static singular "card"; the several cards fields hold "cards".
     */
    public static String cardKey = "card";
    public String betTimerKey = "bet_timer";
    public String winnerCaseKey = "WinnerCase";
    public String winnerTeamKey = "WinnerTeam";
    public String loserCaseKey = "LoserCase";
    public String looserTeamKey = "LooserTeam";
    public String viralShareKey = "viral_share";
    public String winShareKey = "win_share";
    public String globalLeaderboardShareKey = "global_leaderboard_share";
    public String profileBragKey = "profile_brag";
    public String sessionEndShareKey = "session_end_share";
    public String hiLoShareKey = "hi_lo_share";
    public String offerShareKey = "offer_share";
    public String photoShareKey = "photo_share";
    public String trailBragKey = "Trail_Brag";
    public String freeChipsKey3 = "free_chips";
    /**
     * Five values with a capitalized name after the "andriod_" prefix. messengerKey, twitterKey
     * and instagramKey below hold plain lowercase names, and whatsappKey and facebookKey do the
     * same, so none of those equal these prefixed forms.
     */
    public String andriodFacebookKey = "andriod_Facebook";
    public String andriodWhatsAppKey = "andriod_WhatsApp";
    public String andriodTwitterKey = "andriod_Twitter";
    public String andriodMessengerKey = "andriod_Messenger";
    public String andriodInstagramKey = "andriod_Instagram";
    public String messengerKey = "messenger";
    public String twitterKey = "twitter";
    public String instagramKey = "instagram";
    public String gpimglinkKey = "gpimglink";
    public String betCatKey2 = "betCat";
    public String userBetKey = "user_bet";
    public String totalBetKey = "totalBet";
    public String playerRewardKey = "playerReward";
    public String fKey = "f";
    public String giftDetailsKey = "giftDetails";
    public String chatsKey = "chats";
    public String userKey = "user";
    public String giftIdKey = "GiftId";
    public String giftImageKey = "GiftImage";
    public String giftPriceKey = "GiftPrice";
    public String isVipKey = "IsVIP";
    public String giftTitleKey = "GiftTitle";
    public String minKey2 = "min";
    public String maxKey = "max";
    public String potKey = "pot";
    public String rewardKey = "reward";
    public String videoKey = "video";
    public String buttonKey = "button";
    public String headerKey2 = "header";
    public String isPayerKey = "IsPayer";
    public String lpKey = "lp";
    public String winKey = "win";
    public String isRejoinKey = "isRejoin";
    public String rcKey = "rc";
    public static String imageKey = "image";
    /**
     * The ampersand is a literal character of these four values. Written unencoded into a URL
     * query string, it would be read as a parameter separator; URLEncoder.encode turns it into
     * "%26".
     */
    public String blackRedKey = "black&red";
    public String blackRedMiniKey = "black&red_mini";
    public String redBlackKey = "red&black";
    public String rbKey = "r&b";
    public String helpKey = "help";
    /**
     * Capitalized "Open" and "Close"; openKey2 and closeKey hold lowercase "open" and "close",
     * which differ under String.equals.
     */
    public String openKey = "Open";
    public String closeKey2 = "Close";
    public String chatKey2 = "Chat";
    public String giftKey = "Gift";
    public String websocketUrlKey = "websocketurl";
    public String bootKey2 = "boot";
    public String isHostKey = "IsHost";
    public String isNextBetKey = "isNextBet";
    public String newRnbSpinnerKey = "NEW_RNB_SPINNER";
    public String apotiaKey = "APOTIA";
    public String presenterNameKey = "presenterName";
    public String shareRewardKey = "shareReward";
    public String presenterImageKey = "presenterImage";
    public String etmKey = "etm";
    public String hostKey = "host";
    public String uncKey = "unc";
    public String shareKey = "share";
    public String adsKey = "ads";
    public String premiumKey = "premium";
    public String ppaidKey = "PPAID";
    public String ppaid2Key = "PPAID2";
    public String phoneNumberKey = "phone_number";
    public String classicKey = "classic";
    /**
     * "Phone_number" differs from phoneNumberKey's "phone_number" only in its first letter.
     */
    public String phoneNumberKey2 = "Phone_number";
    public String iapPrizeChipsKey = "Iap_prize_chips";
    public String paymentSuccessfulKey = "Payment_successful";
    public String getOtpKey = "get_otp";
    public String otpSentFromServerKey = "otp_sent_from_server";
    public String otpConfirmKey = "otp_confirm";
    public String prizeReceivedOkKey = "Prize_received_ok";
    public String variationsKey = "variations";
    public String variationKey = "variation";
    public String otpKey = "otp";
    public String otpRewardKey = "OTPREWARD";
    public String countryCodeKey = "country_code";
    public String spdataKey = "spdata";
    public String isCancleKey = "isCancle";
    public String rewardChipsKey = "rewardChips";
    public String rewardCoinsKey = "rewardCoins";
    public String isCanceledKey = "is_canceled";
    public String isFromStoreKey = "is_from_store";
    public String errorCodeKey2 = "error_code";
    public String glbKey = "GLB";
    public String rcKey2 = "rc";
    public String blackCardsKey = "black_cards";
    public String redCardsKey = "red_cards";
    public String userBetCountKey = "user_bet_count";
    public String maxBetCountKey = "max_bet_count";
    public String btimerKey = "btimer";
    public String bonusKey2 = "bonus";
    public String tableKey = "table";
    public String tableImageKey = "table_image";
    public String extraCoinsKey = "ExtraCoins";
    public String baseCoinsKey = "BaseCoins";
    public String game2bankKey = "game2bank";
    public String fkpackKey = "fkpack";
    public String packCountKey = "packCount";
    public String csbKey = "csb";
    public String bhKey2 = "bh";
    public String tTypeKey = "t_type";
    public String receiveKey = "receive";
    public String bbKey = "bb";
    public String buddyKey = "buddy";
    public String bankKey = "bank";
    public String fidKey3 = "fid";
    public String tidKey = "tid";
    public String typeKey3 = "type";
    public String bankChipsKey = "Bank_Chips";
    public String bankHelpKey = "BANK_HELP";
    public String lvcKey2 = "lvc";
    public String minBchipsKey = "MIN_BCHIPS";
    public String activeCoupanKey = "active_coupan";
    public String expireCoupanKey = "expire_coupan";
    public String couponNameKey = "coupon_name";
    public String dayKey2 = "day";
    public String senttoBuddyKey = "SenttoBuddy";
    public String senttoUserIdKey = "SenttoUserID";
    public String tpKey = "tp";
    public String isBankKey = "isBank";
    public String purTimeKey = "pur_time";
    public String bigKey = "big";
    public String smallKey = "small";
    public String toasterTimerKey = "toaster_timer";
    public String toasterSwitchKey = "toaster_switch";
    public String yesKey = "yes";
    public String tableBonusKey = "tablebonus";
    /**
     * Capitalized "Bank", unequal to bankKey's "bank".
     */
    public String bankKey2 = "Bank";
    public String exitKey = "Exit";
    public String sendToUidKey = "SendToUID";
    public String sendToBuddyKey = "SendToBuddy";
    public String sendChipsToBankKey = "SendChipsToBank";
    public String sendChipsToGameKey = "SendChipsToGame";
    public String redeemCouponKey = "RedeemCoupon";
    public String rewardCouponCodeKey = "reward_coupon_code";
    public String rewardTypeKey = "reward_type";
    public String rewardAmountKey = "reward_amount";
    public String isSubScriptionKey = "isSubScription";
    public String banksystemKey = "banksystem";
    public String btnSizeKey = "btnSize";
    public String isBuddyKey = "isBuddy";
    public String isSuccessKey = "is_success";
    public String redeemCouponKey2 = "redeem_coupon";
    public String addChipsKey = "add_chips";
    public String sendChipsKey = "send_chips";
    public String historyKey = "history";
    public String gtbKey = "gtb";
    public String stbKey = "stb";
    public String stuKey = "stu";
    public String animationKey = "animation";
    public String bankChipReciKey = "BANK_CHIP_RECI";
    public String redirectKey = "redirect";
    public String tKey3 = "t";
    public String lastPlayedKey = "last_played";
    public String variationModeKey = "variation_mode";
    public String vowKey = "vow";
    public String vowTextKey = "vow_text";
    public String openKey2 = "open";
    public String blindKey2 = "blind";
    public String tdataKey = "tdata";
    public String titleKey2 = "title";
    public String chipsKey3 = "chips";
    public String ngtKey = "ngt";
    public String vipKey = "vip";
    public String listKey = "list";
    public String sgtflKey = "SGTFL";
    public String topVipKey2 = "top_vip";
    public String fcKey = "fc";
    public String lwfcKey = "lwfc";
    public String pcKey = "pc";
    public String saluteKey = "salute";
    public String hlKey = "hl";
    public String rdsKey = "rds";
    /**
     * "isVIP" differs from isVipKey's "IsVIP" only in the case of the first letter.
     */
    public String isVipKey2 = "isVIP";
    public String vipBonusKey = "vip_bonus";
    public String descriptionKey = "description";
    public String bnstKey2 = "bnst";
    public String dayDiffKey = "dayDiff";
    public String renualChipKey = "renual_chip";
    public String upgradeChipKey = "upgrade_chip";
    public String packKey = "pack";
    public String instantKey = "instant";
    public String variationOtherHelpKey = "VARIATION_OTHER_HELP";
    public String acceptBuddyRequestKey = "ACCEPT_BUDDY_REQUEST";
    public String dealerModeKey = "dealer_mode";
    public String bnrLiveKey = "bnr_live";
    public String closingRnbGamesKey = "Closing RnB Games";
    public String bgImageKey = "bg_image";
    public String btnImageKey = "btn_image";
    public String ctaKey2 = "cta";
    public String profileKey = "profile";
    /**
     * "dealerMode", "dealer_mode" in dealerModeKey and "dealerModeSelect" in dealerModeSelectKey
     * are three distinct strings.
     */
    public String dealerModeKey2 = "dealerMode";
    public String winRewardKey = "win_reward";
    public String nextRoundCoinsKey = "next_round_coins";
    public String playDiamondKey = "play_diamond";
    public String isFreeKey2 = "isFree";
    public String arsKey = "ARS";
    public String isGiftKey = "_isGift";
    public String isClaimedKey3 = "_isClaimed";
    public String dbArrKey = "dbArr";
    public String dealerModeSelectKey = "dealerModeSelect";
    public String isVariationOfTheWeekKey = "isVariationOfTheWeek";
    public String isNotVariationOfTheWeekKey = "isNotVariationOfTheWeek";
    public String miniGameKey = "mini_game";
    public String disconnectionKey = "disconnection";
    public String triggerReconnectKey = "trigger_reconnect";
    public String reconnectKey = "reconnect";
    public String triggerTryagainKey = "trigger_tryagain";
    public String tryagainKey = "tryagain";
    public String tutorialKey = "tutorial";
    public String dateKey = "date";
    public String rwKey = "rw";
    public String cardsValueKey = "cards_value";
    public String isTutorKey = "is_tutor";
    public String ftueKey = "ftue";
    public String autoKey = "auto";
    public String feedbackKey = "feedback";
    public String joinRequestKey = "join_request";
    public String resetKey = "reset";
    public String bankRedeemCouponKey = "bank_redeem_coupon";
    public String bankAddChipsKey = "bank_add_chips";
    public String bankSendChipsKey = "bank_send_chips";
    public String bankHistoryKey = "bank_history";
    public String bankHelpKey2 = "bank_help";
    public String likeRewardKey = "LIKE_REWARD";
    public String bandwidthKey = "bandwidth";
    public String serverKey = "server";
    public String normalKey = "normal";
    public String trackErrNewKey = "TRACK_ERR_NEW";
    public String pathKey = "path";
    public String nextLevelDetailKey = "next_levelDetail";
    public String pointKey = "point";
    public String rewardChipsKey2 = "reward_chips";
    public String rewardCoinsKey2 = "reward_coins";
    public String rewardMultiplierKey = "reward_multiplier";
    public String levelKey = "level";
    public String pperKey2 = "pper";
    public String swtTimerKey = "SWT_TIMER";
    public String infoKey = "info";
    public String rpKey = "rp";
    public String actInfoKey = "act_info";
    public String rwChipsKey = "rw_chips";
    public String rwCoinsKey = "rw_coins";
    public String currentLevelKey = "current_level";
    public String rPointKey = "r_point";
    public String keyKey2 = "key";
    public String ernPointKey = "ern_point";
    public String lvlBonusKey = "lvl_bonus";
    public String coinsKey3 = "coins";
    public String bonusChipsKey = "bonus_chips";
    public String levelDetailsKey = "level_details";
    public String tbKey = "t_b";
    public String feedbackImageKey = "feedback_image";
    public String winnerSeatKey = "WinnerSeat";
    public String looserSeatKey = "LooserSeat";
    public String sideshowKey = "sideshow";
    public String isShowKey = "isShow";
    public String btnKey2 = "btn";
    public String sheaderKey = "sheader";
    public String pvcKey = "pvc";
    public String faccKey = "FACC";
    public String minBlindKey = "MIN_BLIND";
    public String maxBlindKey = "MAX_BLIND";
    public String mainKey = "main";
    public String playingKey = "playing";
    /**
     * These values mix case and contain a hyphen; a match must reproduce "LOC_Pop-up" exactly, and
     * the "_fb" variant is a separate string.
     */
    public String locPopUpKey = "LOC_Pop-up";
    public String locPopUpFbKey = "LOC_Pop-up_fb";
    public String autoOpenKey = "auto_open";
    public String onClickKey = "on_click";
    public String giftboxKey = "Giftbox";
    public String lobbyButtonKey = "lobby_button";
    public String btnKey3 = "btn_key";
    public String lockedKey = "locked";
    public String lnmKey = "lnm";
    public String unlockedLobbyKey = "unlocked_lobby";
    public String unlockBtnMsgKey = "unlock_btn_msg";
    public String giftKey2 = "gift";
    public String vipGtKey = "vipGT";
    public String isChipsKey = "_isChips";
    public String sortOrderKey = "SortOrder";
    public String assGtKey = "assGT";
    public String isChipsKey2 = "isChips";
    public String isAudioKey = "isAudio";
    public String stateKey = "state";
    public String dayBonusKey = "dayBonus";
    public String textKey2 = "text";
    public String fKey2 = "f";
    public String connectionDataKey = "connectionData";
    public String peerIdKey = "peerId";
    public String btnTextKey = "btn_text";
    public String renewKey = "renew";
    public String expireKey = "expire";
    public String payloadKey = "payload";
    public String messageKey2 = "message";
    public String peerKey = "peer";
    public String centerKey = "center";
    public String soundKey = "sound";
    public String freeKey = "free";
    public String planTypeKey2 = "plan_type";
    public String tipTextKey = "tip_text";
    public String noOfXRewardKey = "noOfXReward";
    public String dailyTaskNewKey = "DAILY_TASK_NEW";
    public String vrptKey = "VRPT";
    public String diamondKey = "diamond";
    public String totalTimeKey = "totalTime";
    public String isEnableAcPermissionKey = "isEnableACPermission";
    /**
     * Static "seatIndex", readable without creating an ApiKeys object.
     */
    public static String seatIndexKey = "seatIndex";
    public String roomIdKey = "roomId";
    public String isStartKey = "isStart";
    public String isTutorialShowKey = "isTutorialShow";


    /**
     * Initialized from gameSlugs, so both fields reference one array of eight entries, not a copy;
     * gameIds[0] = "x" also changes gameSlugs[0]. The declaration must stay below gameSlugs,
     * because an initializer that reads a later-declared field by its simple name is an illegal
     * forward reference and won't compile. Since gameIds is not final, reassigning it ends the
     * sharing and leaves gameSlugs unchanged.
     */
    public String[] gameIds = gameSlugs;
    /**
     * Four numeric strings, not ints: seatIds[i] equals String.valueOf(i + 2) for i from 0 to 3,
     * e.g. seatIds[1] is "3". Comparing with an int needs Integer.parseInt or String.valueOf
     * first; "3".equals(3) is false because the argument is boxed to an Integer.
     */
    public String[] seatIds = {"2", "3", "4", "5"};
}
