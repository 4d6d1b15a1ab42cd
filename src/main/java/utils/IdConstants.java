/*
 * Defines integer codes, many named after server events and screen actions, and extends
 * MessageCodes so some entries reuse its values. A few codes are static. Most are instance fields,
 * so code reads them through an IdConstants object or a subclass. Many later entries are aliases
 * set from earlier fields in declaration order, so several names carry the same number and a
 * receiver cannot tell them apart by value alone. Some codes are final and some are not, which
 * decides where each can be used.
 */
package utils;

/**
 * Instance fields are initialized top to bottom after the MessageCodes constructor has run. An
 * alias may therefore name only a field declared above it; a forward reference by simple name does
 * not compile.
 */
public class IdConstants extends MessageCodes {
    /**
     * Static and non-final, so these codes are shared by every instance, and a reassignment from
     * anywhere applies to the whole process.
     */
    public static int staticId8102 = 8102;

    /**
     * staticId40238a and staticId40238b start with the same value, 40238. They are separate
     * fields, so reassigning one leaves the other unchanged.
     */
    public static int staticId40238a = 40238;
    public static int staticId40238b = 40238;
    public static int staticId30212 = 30212;


    /**
     * These instance codes are not final. Each object holds its own copy that can be reassigned,
     * and none of them can serve as a switch case label.
     */
    public int id8109 = 8109;
    public int id52552 = 52552;
    public int id30207 = 30207;
    public int id30208 = 30208;



    /**
     * Final fields initialized with literals are constant variables, so a subclass can use them by
     * simple name as switch case labels. Two names with the same value, such as id1005 and
     * id1005b, cannot both appear as labels in one switch.
     */
    public final int id500 = 500;
    public final int id501 = 501;
    public final int id502 = 502;
    public final int id503 = 503;
    public final int id504 = 504;
    public final int id505 = 505;
    public final int id506 = 506;
    public final int id508 = 508;
    public final int id509 = 509;
    public final int id510 = 510;
    public final int id511 = 511;

    public final int id1592 = 1592;
    public final int id1000 = 1000;
    public final int id1001 = 1001;
    public final int id1002 = 1002;
    public final int id1003 = 1003;
    public final int id1004 = 1004;
    public final int id1005 = 1005;
    public final int id1006 = 1006;
    public final int id10061 = 10061;
    public final int id10062 = 10062;
    public final int id1007 = 1007;
    public final int id1008 = 1008;
    public final int id1009 = 1009;
    public final int id1010 = 1010;
    public final int id1011 = 1011;
    public final int id1012 = 1012;
    public final int id1013 = 1013;
    public final int id1014 = 1014;
    public final int id1015 = 1015;
    public final int id1016 = 1016;
    public final int id1017 = 1017;
    public final int id1018 = 1018;
    public final int id1019 = 1019;
    public final int id1020 = 1020;
    public final int id1021 = 1021;
    public final int id1022 = 1022;
    public final int id1023 = 1023;
    public final int id1024 = 1024;
    public final int id1025 = 1025;
    public final int id1026 = 1026;
    public final int id1027 = 1027;
    public final int id1030 = 1030;
    public final int id1031 = 1031;
    public final int id1032 = 1032;
    public final int id1033 = 1033;
    public final int id1035 = 1035;
    public final int id1036 = 1036;
    public final int id1037 = 1037;
    public final int id1038 = 1038;

    /**
     * id1 holds 1 although it sits among the 1040s, so position in this list says nothing about a
     * code's value.
     */
    public final int id1 = 1;
    public final int id1041 = 1041;
    public final int id1042 = 1042;
    public final int id1043 = 1043;
    public final int id1044 = 1044;
    public final int id1045 = 1045;
    public final int id1046 = 1046;
    public final int id1047 = 1047;
    public final int id1048 = 1048;
    public final int id1049 = 1049;
    public final int id1051 = 1051;
    public final int id1052 = 1052;
    public final int id1053 = 1053;
    public final int id1055 = 1055;
    public final int id1056 = 1056;
    public final int id1057 = 1057;
    public final int id1060 = 1060;
    public final int id1061 = 1061;
    public final int id1062 = 1062;
    public final int id1063 = 1063;
    public final int id1064 = 1064;
    public final int id1065 = 1065;
    public final int id1066 = 1066;
    public final int id1067 = 1067;
    public final int id1068 = 1068;
    public final int id1069 = 1069;
    public final int id1070 = 1070;
    public final int id1071 = 1071;
    public final int id1072 = 1072;
    public final int id1073 = 1073;
    public final int id1074 = 1074;
    public final int id1075 = 1075;
    public final int id1077 = 1077;
    public final int id1078 = 1078;
    public final int id1079 = 1079;
    public final int id1085 = 1085;
    public final int id1086 = 1086;
    public final int id1087 = 1087;
    public final int id1088 = 1088;
    public final int id1089 = 1089;
    public final int id1090 = 1090;
    public final int id1091 = 1091;
    public final int id1093 = 1093;
    public final int id1096 = 1096;
    public final int id1106 = 1106;
    /**
     * id2096 and id2097 sit among the 1090s but hold 2096 and 2097.
     */
    public final int id2096 = 2096;
    public final int id2097 = 2097;
    public final int id1097 = 1097;
    public final int id1098 = 1098;
    public final int id1099 = 1099;
    public final int id1100 = 1100;
    public final int id1101 = 1101;
    public final int id1102 = 1102;
    public final int id1104 = 1104;
    public final int id1105 = 1105;
    /**
     * Repeats 1005, the value of id1005, as its own literal, so editing either line does not
     * change the other.
     */
    public final int id1005b = 1005;
    public final int id2002 = 2002;
    public final int id2003 = 2003;
    public final int id2004 = 2004;
    public final int id2005 = 2005;
    public final int id2006 = 2006;
    public final int id2007 = 2007;
    public final int id2008 = 2008;
    public final int id2009 = 2009;
    public final int id2011 = 2011;
    public final int id2012 = 2012;
    public final int id2511 = 2511;

    /**
     * Small codes 11 to 21 with gaps at 16 and 17. resultCode further down repeats 12 as a
     * literal.
     */
    public final int id11 = 11;
    public final int id12 = 12;
    public final int id13 = 13;
    public final int id14 = 14;
    public final int id15 = 15;
    public final int id18 = 18;
    public final int id19 = 19;
    public final int id20 = 20;
    public final int id21 = 21;

    public final int id3001 = 3001;
    public final int id3002 = 3002;
    public final int id3003 = 3003;
    public final int id3004 = 3004;
    public final int id3005 = 3005;
    public final int id4002 = 4002;
    /**
     * id20018 sits among the 10010s; its value follows its name, not its position.
     */
    public final int id10012 = 10012;
    public final int id10013 = 10013;
    public final int id10014 = 10014;
    public final int id10015 = 10015;
    public final int id10016 = 10016;
    public final int id10017 = 10017;
    public final int id20018 = 20018;
    public final int id10018 = 10018;
    public final int id10019 = 10019;
    public final int id10020 = 10020;
    public final int id20000 = 20000;
    public final int id20001 = 20001;
    public final int id20002 = 20002;
    public final int id20003 = 20003;
    public final int id20004 = 20004;
    public final int id20006 = 20006;
    public final int id20007 = 20007;
    public final int id20008 = 20008;
    public final int id20010 = 20010;
    public final int id20011 = 20011;
    public final int id20012 = 20012;
    public final int id20013 = 20013;
    public final int id20015 = 20015;
    public final int id20016 = 20016;
    public final int id20017 = 20017;
    public final int id20019 = 20019;
    public final int id20020 = 20020;
    public final int id20021 = 20021;
    public final int id20022 = 20022;

    /**
     * This group mixes final and non-final fields. Only id30005, id30017 and id30018 can be case
     * labels.
     */
    public final int id30005 = 30005;
    public int id30006 = 30006;
    public int id30008 = 30008;
    public int id30009 = 30009;
    public int id30010 = 30010;
    public int id30011 = 30011;
    public int id30012 = 30012;
    public int id30013 = 30013;
    public int id30014 = 30014;
    public final int id30017 = 30017;
    public final int id30018 = 30018;
    public int id30019 = 30019;


    public final int id1922 = 1922;
    public final int id1923 = 1923;

    public int id5001 = 5001;
    public int id5002 = 5002;
    public int id5003 = 5003;


    public int id40227 = 40227;
    /**
     * id40227b starts equal to id40227 (40227) but is a separate mutable field.
     */
    public int id40227b = 40227;
    public int id40228 = 40228;
    public int id40229 = 40229;
    public int id40230 = 40230;
    public int id40231 = 40231;
    public int id40232 = 40232;
    public int id40233 = 40233;
    public int id40234 = 40234;
    public int id40235 = 40235;
    /**
     * id4078, id4079, id4037, id4073 and id4006 are final, unlike their neighbours, so only these
     * can be case labels here.
     */
    public final int id4078 = 4078;
    public final int id4079 = 4079;
    public final int id4037 = 4037;
    public final int id4073 = 4073;
    public final int id4006 = 4006;

    public int id40024 = 40024;
    public int id40023 = 40023;
    public int id40022 = 40022;
    public int id40021 = 40021;
    public int id40020 = 40020;

    public int id40026 = 40026;
    public int id40025 = 40025;
    public int id40027 = 40027;
    public int id40069 = 40069;

    public int  id30028 = 30028;
    public int id40028 = 40028;
    public int id40029 = 40029;

    public int id40226 = 40226;
    public int id30040 = 30040;
    public int id30042 = 30042;
    public int id30043 = 30043;
    public int id30045 = 30045;
    public int id30049 = 30049;
    public int id30050 = 30050;
    public int id30052 = 30052;
    public int id30039 = 30039;
    public int id30056 = 30056;
    public int id30057 = 30057;
    public int id30059 = 30059;
    public int id30068 = 30068;
    public int id30173 = 30173;
    public int id30069 = 30069;
    public int id30060 = 30060;
    public int id30061 = 30061;
    public int id30062 = 30062;
    public int id30063 = 30063;
    public int id30064 = 30064;
    public int id30065 = 30065;
    public int id30066 = 30066;
    public int id30067 = 30067;
    /**
     * id30068b and id30069b repeat the values of id30068 and id30069 declared above. Because all
     * four are non-final, either pair can drift apart if one field is reassigned.
     */
    public int id30068b = 30068;
    public int id30069b = 30069;
    public int id30070 = 30070;
    public int id30072 = 30072;
    public int id30073 = 30073;
    public int id30074 = 30074;
    public int id30075 = 30075;
    public int id30076 = 30076;
    public int id30077 = 30077;
    public int id30179 = 30179;
    public int id30180 = 30180;
    public int id30181 = 30181;
    public int id30182 = 30182;
    public int id30183 = 30183;
    public int id30184 = 30184;
    public int id30185 = 30185;
    public int id30186 = 30186;
    public int id30187 = 30187;
    public int id30188 = 30188;
    public int id30189 = 30189;
    public int id30190 = 30190;

    public int id30191 = 30191;
    public int id30192 = 30192;

    public int id30508 = 30508;
    public int id30509 = 30509;
    public int id30510 = 30510;
    public int id30511 = 30511;
    public int id30512 = 30512;
    public int id30196 = 30196;
    public int id30200 = 30200;
    public int id30202 = 30202;
    public int id30203 = 30203;
    public int id30204 = 30204;
    public int id30206 = 30206;
    public int id30210 = 30210;
    public int id30211 = 30211;

    public int id30220 = 30220;
    public int id30221 = 30221;
    public int id30222 = 30222;
    public int id30224 = 30224;
    public int id30225 = 30225;
    public int id30226 = 30226;
    public int id30213 = 30213;
    public int id30214 = 30214;
    public int id30228 = 30228;
    public int id30229 = 30229;
    /**
     * id30232 is final, while the 302xx codes around it are not.
     */
    public final int id30232 = 30232;
    public int id30233 = 30233;
    public int id30234 = 30234;
    public int id30241 = 30241;
    public int id30242 = 30242;
    public int id30243 = 30243;
    public int id30245 = 30245;
    public int id30246 = 30246;
    public int id30247 = 30247;
    public int id30249 = 30249;
    public int id30250 = 30250;
    public int id30251 = 30251;
    public int id30252 = 30252;
    public int id30254 = 30254;
    public int id30255 = 30255;
    public int id30256 = 30256;
    public int id30257 = 30257;
    public int id30258 = 30258;
    public int id30259 = 30259;
    public int id30260 = 30260;
    public int id30261 = 30261;
    public int id30262 = 30262;
    public int id30263 = 30263;
    public int id30266 = 30266;
    public int id30267 = 30267;
    public int id30271 = 30271;
    public int id30272 = 30272;
    public int id30273 = 30273;
    public int id40273 = 40273;
    /**
     * id40274 is the only final field in the run from id40273 to id40293.
     */
    public final int id40274 = 40274;
    public int id40275 = 40275;
    public int id40276 = 40276;
    public int id40277 = 40277;
    public int id40278 = 40278;
    public int id40279 = 40279;
    public int id40280 = 40280;
    public int id40281 = 40281;
    public int id40282 = 40282;
    public int id40283 = 40283;
    public int id40284 = 40284;
    public int id40285 = 40285;
    public int id40286 = 40286;
    public int id40287 = 40287;
    public int id40288 = 40288;
    public int id40289 = 40289;
    public int id40290 = 40290;
    public int id40291 = 40291;
    public int id40292 = 40292;
    public int id40293 = 40293;

    /**
     * What codes ConnectionHub gives to the screens, named after the server event. Codes that the
     * lobby handler reads under a MessageCodes name take that value.
     */
    public final int ACDT = REWARD_DATA;
    /**
     * This entry and several below take their number from a MessageCodes field rather than from a
     * literal in this file, so their value changes with that class.
     */
    public final int AC_FEEDBACK_POPUP = AUDIO_CALL_EVENT;
    /**
     * The literal codes in this block start at 9103 and rise in declaration order, with some
     * numbers skipped. Nothing checks that a newly added literal is not already in use elsewhere
     * in the file.
     */
    public final int ADD_AC_FEEDBACK = 9103;
    public final int ADR = AD_REWARD;
    public final int AFP = OTP_ADD_PHONE;
    public final int BHD = 9106;
    public final int BLB = 9107;
    public final int BNRGACM = 9108;
    public final int BNRMBB = 9109;
    public final int BNRPRHC = 9110;
    public final int BNRSHARE = 9111;
    public final int BNRSHARECB = 9112;
    public final int BUSC = 9113;
    public final int CADR = 9114;
    public final int CALL_END = 9115;
    public final int CALL_REJOIN = 9116;
    public final int CCH = 9117;
    /**
     * CDTR copies id1099, a final field, so it holds 1099 rather than a 91xx code.
     */
    public final int CDTR = id1099;
    public final int CFLB = 9119;
    public final int CLOCGT = 9120;
    public final int CNDB = 9121;
    public final int CPNR = COUPON_ERROR;
    public final int CSB = 9122;
    public final int CUSB = 9123;
    public final int DFTUE = 9124;
    public final int DTC = 9125;
    public final int DTPOP = TASKS_DATA;
    public final int END_AUDIO_CALL = 9126;
    public final int FA = 9127;
    public final int FINISH_STORE = 9128;
    public final int FSP = 9129;
    public final int FTPID = 9130;
    public final int FVIP = 9131;
    public final int GBD = GLOBAL_BANNER_DATA;
    public final int GEAL = 9132;
    public final int GET_AUDIO_CALL_MEMBERS = 9133;
    public final int GLB = MINI_GAME_STATE;
    public final int GLOB = GLOBAL_EVENTS;
    public final int GLPO = 9134;
    public final int GMAD = 9135;
    public final int GOTP = OTP_GET;
    public final int GRCC = 9137;
    public final int GSCD = 9138;
    public final int GSTVIP = 9139;
    public final int GTB = 9140;
    public final int GTUT = 9141;
    public final int GU = 9142;
    public final int GVFL = 9143;
    public final int HINFO = 9144;
    public final int HP_OFFER = 9145;
    public final int JRBM = MINI_GAME_JOIN;
    public final int LBTVIP = 9146;
    public final int LOCGT = GIFT_BOX;
    public final int MEETING_DATA = 9147;
    public final int NDB = DAILY_BONUS;
    public final int NVDT = 9148;
    public final int PRGU = 9149;
    public final int PRGU_UPDATE = 9150;
    public final int PUBLISH = 9151;
    public final int RDCN = COUPON_RESULT;
    public final int RNBMBET = 9152;
    public final int RNBMCOT = 9153;
    public final int RNBMLT = 9154;
    public final int RNBMRH = 9155;
    public final int RNBMRST = 9156;
    public final int RNBMSDC = 9157;
    public final int RNBMSLC = 9158;
    public final int RNBMWD = 9159;
    public final int ROFR = REMOVE_OFFER;
    public final int ROTP = OTP_RESENT;
    public final int SCBG = 9161;
    public final int SD = 9162;
    public final int SGTF = 9163;
    public final int SPINUSERS = 9164;
    public final int START_AUDIO_CALL = 9165;
    public final int SWTHBT = 9166;
    public final int TDTPOP = 9167;
    public final int TSC = 9168;
    public final int TUC = 9169;
    public final int UDT = 9170;
    public final int UFVIP = 9171;
    public final int UHS = 9172;
    public final int UPDATE_AC_CLAIM_CUNT = AUDIO_CALL_COUNT;
    public final int UPDATE_AC_TIME = 9173;
    public final int URC = 9174;
    public final int USB = 9175;
    public final int UUN = 9176;
    public final int UVM = 9177;
    public final int VCDB = 9178;
    public final int VCDB_VIP = 9179;
    public final int VCFDB = 9180;
    public final int VCMI = 9181;
    public final int VIPCOT = 9182;
    public final int VOTP = OTP_CONFIRM;
    public final int WTN = 9184;

    /** What codes the screens pass among themselves. */
    public final int BONUS_DATA = 9185;
    public final int PROMPT_DIALOG = 9186;
    public final int BACK_TO_LOBBY = 9187;
    public final int SHOW_AD = 9188;
    public final int SERVER_TIME = 9189;
    public final int BUY = 9190;
    public final int PACK_CLICK = 9191;
    public final int MORE_GAMES = 9192;
    public final int activityRequestCode = 9193;
    public final int pickImageRequest = 9194;
    public final int settingsRequestCode = 9195;
    public final int resumeRequest = 9196;
    /**
     * avatarCode reuses GMAD, so it equals 9135, and a handler sees it as the same message as
     * GMAD.
     */
    public final int avatarCode = GMAD;
    public final int bundleUpdateMessage = 9198;
    public final int buyChipPlan = 9199;
    public final int buyCoins = 9200;
    public final int buyOffer = 9201;
    public final int buyOfferPack = 9202;
    public final int hideSpinnerMessage = 9203;
    public final int showSpinnerMessage = 9204;
    public final int offerPurchaseMessage = 9205;
    public final int offerUpdate = 9206;
    public final int updateLayout = 9207;
    /**
     * updatePopup reuses MORE_GAMES (9192), so a receiver cannot distinguish the two by code.
     */
    public final int updatePopup = MORE_GAMES;
    public final int clickableList = 9209;
    public final int clickWhat = 9210;
    public final int templateMessage = 9211;
    public final int closeGame = 9212;
    public final int closeGameAck = 9213;
    /**
     * closePopup and dailyBonusClosed take their numbers from MessageCodes, not from the 92xx run
     * around them.
     */
    public final int closePopup = LAUNCH_OFFER_CLOSED;
    public final int couponRedirect = 9215;
    public final int dailyBonusClosed = NEXT_POPUP;
    public final int deleteAccountMessage = 9217;
    public final int maintenance = 9218;
    public final int returnMessage = 9219;
    public final int dashboardEvent = 9220;
    public final int dashboardEventAlt = 9221;
    public final int dashboardNotice = 9222;
    public final int dashboardRequest = 9223;
    public final int moreGameClosed = 9224;
    public final int openUnlockedMode = 9225;
    public final int unlockModes = 9226;
    public final int triggerMessageCode = 9227;
    public final int loadMessage = 9228;
    public final int finishLogin = 9229;
    public final int defaultMessage = 9230;
    public final int messageReceived = 9231;
    public final int fastMessageCode = 9232;
    public final int slowMessageCode = 9233;
    public final int sessionTimeoutCode = 9234;
    public final int timerFinished = 9235;
    public final int clockUpdate = 9236;
    public final int levelUpWhat = 9237;
    public final int timerUpdate = 9238;
    public final int refreshTable = 9239;
    public final int tableMessage = 9240;
    public final int pauseCode = 9241;
    public final int resumeCode = 9242;
    public final int removeBuddyCode = 9243;
    public final int searchUserCode = 9244;
    public final int refreshBalanceWhat = 9245;
    public final int misMessageShow = 9246;
    public final int hideOffer = 9247;
    public final int acceptRequest = 9248;
    public final int friendTableResult = 9249;
    public final int findFriendTable = 9250;
    public final int fullAccessResponse = 9251;
    public final int notificationClosed = 9252;
    public final int purchaseComplete = 9253;
    public final int purchaseUpdate = 9254;
    public final int chatUpdated = 9255;
    public final int closeChat = 9256;
    public final int showDashboard = 9257;
    public final int showSpinWheel = 9258;
    public final int showCardsTable = 9259;

    /** Other names the screens read for the codes above. */
    public final int table = 1006;
    /**
     * table, tableInfo, msg2005 to msg2007 and msg10012 repeat the values of id1006, id2002,
     * id2005 to id2007 and id10012 as separate literals, so editing one copy leaves the other
     * unchanged.
     */
    public final int tableInfo = 2002;
    public final int msg2005 = 2005;
    public final int msg2006 = 2006;
    public final int msg2007 = 2007;
    public final int msg10012 = 10012;
    /**
     * All four AFP names resolve to one number, so a handler that tests any one of them has
     * handled all four. The ROTP, GOTP and VOTP groups below work the same way.
     */
    public final int afpEvent = AFP;
    public final int msgAfp = AFP;
    public final int afp = AFP;
    public final int afpResponse = AFP;
    public final int rotpEvent = ROTP;
    /**
     * msgClearInput shares ROTP's value, so a receiver sees it as the same message as the other
     * ROTP names.
     */
    public final int msgClearInput = ROTP;
    public final int rotp = ROTP;
    public final int rotpResponse = ROTP;
    public final int gotpEvent = GOTP;
    public final int msgGotp = GOTP;
    public final int gotp = GOTP;
    public final int gotpResponse = GOTP;
    public final int cotpEvent = VOTP;
    public final int msgCotp = VOTP;
    public final int cotp = VOTP;
    public final int cotpResponse = VOTP;
    /**
     * Each readable name here equals the short code on its right. For example, rewardMessageWhat
     * is CADR (9114), collectDailyBonus is CNDB (9121) and collectVipBonus is VCDB (9178).
     */
    public final int rewardMessageWhat = CADR;
    public final int collectDailyBonus = CNDB;
    public final int collectVipBonus = VCDB;
    public final int MSG_SERVER_RESPONSE = SGTF;
    public final int roundHistory = BNRPRHC;
    public final int shareResult = BNRSHARE;
    public final int shareCallback = BNRSHARECB;
    public final int publish = PUBLISH;
    public final int chatMessage = RNBMCOT;
    public final int roundTimerStarted = RNBMRST;
    /**
     * Each name equals the RNBM code on its right: roundStarted is 9157, winnerDeclared 9159,
     * winnerPayout 9158, gameResult 9154 and gameError 9152.
     */
    public final int roundStarted = RNBMSDC;
    public final int winnerDeclared = RNBMWD;
    public final int winnerPayout = RNBMSLC;
    public final int gameResult = RNBMLT;
    public final int gameError = RNBMBET;
    /**
     * loginResponse equals ADR, which comes from AD_REWARD in MessageCodes. dashboardCode is UUN
     * (9176) and profileCode is TSC (9168).
     */
    public final int loginResponse = ADR;
    public final int dashboardCode = UUN;
    public final int profileCode = TSC;
    /**
     * resultCode is the literal 12, the same value as id12.
     */
    public final int resultCode = 12;
    /**
     * Eleven names, from here down to pushNotification, all equal messageReceived (9231). A switch
     * on the code treats them as one case and cannot tell them apart by the code alone.
     */
    public final int serverMessage = messageReceived;
    public final int dataCode = messageReceived;
    public final int serverMessageCode = messageReceived;
    public final int errorCode = messageReceived;
    public final int errorEvent = messageReceived;
    public final int MSG_SERVER_MESSAGE = messageReceived;
    public final int toastMessage = messageReceived;
    public final int msgJsonResult = messageReceived;
    public final int numberSlotBetFaceId = messageReceived;
    public final int tableFound = messageReceived;
    public final int pushNotification = messageReceived;
    /**
     * retryMessage is fastMessageCode (9232) and slowNetworkMessage is slowMessageCode (9233).
     */
    public final int retryMessage = fastMessageCode;
    public final int slowNetworkMessage = slowMessageCode;
    /**
     * The five pause names equal pauseCode (9241), and the five resume names below equal
     * resumeCode (9242). Sending any name in a group is the same as sending the others.
     */
    public final int pauseMessageCode = pauseCode;
    public final int tipScreenPaused = pauseCode;
    public final int pauseMessage = pauseCode;
    public final int screenPaused = pauseCode;
    public final int chatPaused = pauseCode;
    public final int resumeMessageCode = resumeCode;
    public final int tipScreenResumed = resumeCode;
    public final int resumeMessage = resumeCode;
    public final int screenResumed = resumeCode;
    public final int chatResumed = resumeCode;
    /**
     * The three refresh names share REFRESH_USER from MessageCodes.
     */
    public final int dashboardRefresh = REFRESH_USER;
    public final int dashboardRefreshMessage = REFRESH_USER;
    public final int msgDashboardRefresh = REFRESH_USER;
    /**
     * MSG_OPEN_CHAT and MSG_SHOW_FOLLOWER get new literals, 9260 and 9261, which
     * followerPrimaryAction and followerSecondaryAction reuse below. They must stay above those
     * aliases, because an alias may only name a field declared before it.
     */
    public final int MSG_OPEN_CHAT = 9260;
    public final int MSG_SHOW_FOLLOWER = 9261;
    /**
     * promoCloseMessage and promoExpired both equal hideOffer (9247).
     */
    public final int promoCloseMessage = hideOffer;
    public final int promoExpired = hideOffer;
    /**
     * unlockMode equals unlockModes (9226), while unlockModesMessage further down has its own
     * value, 9272.
     */
    public final int unlockMode = unlockModes;
    public final int settingsRequest = settingsRequestCode;
    public final int followerPrimaryAction = MSG_OPEN_CHAT;
    public final int followerSecondaryAction = MSG_SHOW_FOLLOWER;
    /**
     * refreshStore is static final, so it can be read as IdConstants.refreshStore without an
     * instance. storeRefresh and STORE_REFRESH copy its value, 9262, into each instance.
     */
    public static final int refreshStore = 9262; public final int storeRefresh = refreshStore, STORE_REFRESH = refreshStore;
    /**
     * refreshAdapter and socketDisconnected are also static final and need no instance; they
     * continue the numbering at 9263 and 9264.
     */
    public static final int refreshAdapter = 9263;
    public static final int socketDisconnected = 9264;
    /** The text shown while the lobby waits for a reply. */
    public String getLoadingText() { return "Please wait..."; }
    /** Lobby handler codes: screens opened from server CTAs, mode unlock, and leaving a table (back to lobby). */
    public final int handlerScreenMessage = 9270, secondHandlerScreenMessage = 9271, unlockModesMessage = 9272, tableExit = BACK_TO_LOBBY;
}
