/*
 * Holds a flat table of integer identifiers as public static int fields on one holder type, so
 * other code can read them by field name. Each field is set to the same number that appears in its
 * name, and nothing else is declared here. There is no state besides these fields and no method,
 * so no order of calls is needed. The class is initialized on the first read of any field, and
 * every field is assigned in textual order during that step. No field depends on another, so that
 * order has no effect on the values.
 */
package com.miraria;

/**
 * The class is abstract and declares no abstract members, so it cannot be instantiated directly.
 * It is only useful as a namespace reached through static access such as
 * ResourceIds2.resourceId2131951636. Adding instance state here would not fit how it is used.
 */
public abstract class ResourceIds2 {

    /**
     * None of these fields is final, so a read of ResourceIds2.resourceIdN is not a compile-time
     * constant. Each caller therefore loads the current field value at run time instead of having
     * the number copied into its own code. A write to one of these fields from any code would be
     * seen by every later reader in the same class loader. Keeping the name and the value equal,
     * for example resourceId2131951636 holding 2131951636, is the rule that lets a reader trust
     * the name.
     */
    public static int resourceId2131951636 = 2131951636;

    public static int resourceId2131951617 = 2131951617;

    public static int resourceId2131951618 = 2131951618;

    public static int resourceId2131951620 = 2131951620;

    public static int resourceId2131951621 = 2131951621;

    public static int resourceId2131951632 = 2131951632;

    public static int resourceId2131951624 = 2131951624;

    public static int resourceId2131951633 = 2131951633;

    public static int resourceId2131951634 = 2131951634;

    public static int resourceId2131951637 = 2131951637;

    public static int resourceId2131951641 = 2131951641;

    public static int resourceId2131951642 = 2131951642;

    public static int resourceId2131951644 = 2131951644;

    public static int resourceId2131951643 = 2131951643;

    public static int resourceId2131951645 = 2131951645;

    public static int resourceId2131951649 = 2131951649;

    public static int resourceId2131951652 = 2131951652;

    public static int resourceId2131951651 = 2131951651;

    public static int resourceId2131951653 = 2131951653;

    public static int resourceId2131951662 = 2131951662;

    public static int resourceId2131951655 = 2131951655;

    public static int resourceId2131951654 = 2131951654;

    public static int resourceId2131951660 = 2131951660;

    public static int resourceId2131951661 = 2131951661;

    public static int resourceId2131951671 = 2131951671;

    public static int resourceId2131951670 = 2131951670;

    public static int resourceId2131951672 = 2131951672;

    public static int resourceId2131951674 = 2131951674;

    public static int resourceId2131951673 = 2131951673;

    public static int resourceId2131951675 = 2131951675;

    public static int resourceId2131951676 = 2131951676;

    public static int resourceId2131951703 = 2131951703;

    public static int resourceId2131951687 = 2131951687;

    public static int resourceId2131951678 = 2131951678;

    public static int resourceId2131951685 = 2131951685;

    public static int resourceId2131951686 = 2131951686;

    public static int resourceId2131951688 = 2131951688;

    public static int resourceId2131951690 = 2131951690;

    public static int resourceId2131951693 = 2131951693;

    public static int resourceId2131951692 = 2131951692;

    public static int resourceId2131951698 = 2131951698;

    public static int resourceId2131951702 = 2131951702;

    public static int resourceId2131951710 = 2131951710;

    public static int resourceId2131951706 = 2131951706;

    public static int resourceId2131951705 = 2131951705;

    public static int resourceId2131951707 = 2131951707;

    public static int resourceId2131951712 = 2131951712;

    public static int resourceId2131951718 = 2131951718;

    public static int resourceId2131951719 = 2131951719;

    public static int resourceId2131951720 = 2131951720;

    public static int resourceId2131951722 = 2131951722;

    public static int resourceId2131951725 = 2131951725;

    public static int resourceId2131951726 = 2131951726;

    public static int resourceId2131951730 = 2131951730;

    public static int resourceId2131951732 = 2131951732;

    public static int resourceId2131951735 = 2131951735;

    public static int resourceId2131951736 = 2131951736;

    public static int resourceId2131951742 = 2131951742;

    public static int resourceId2131951738 = 2131951738;

    public static int resourceId2131951743 = 2131951743;

    public static int resourceId2131951744 = 2131951744;

    /**
     * The fields are not in numeric order; this one is larger than its neighbours on either side.
     * Lookups are by name, never by position, so inserting or moving a field does not change any
     * value that callers get.
     */
    public static int resourceId2131952826 = 2131952826;

    public static int resourceId2131952077 = 2131952077;

    public static int resourceId2131951908 = 2131951908;

    public static int resourceId2131951815 = 2131951815;

    public static int resourceId2131951791 = 2131951791;

    public static int resourceId2131951784 = 2131951784;

    public static int resourceId2131951787 = 2131951787;

    public static int resourceId2131951789 = 2131951789;

    public static int resourceId2131951804 = 2131951804;

    public static int resourceId2131951797 = 2131951797;

    public static int resourceId2131951807 = 2131951807;

    public static int resourceId2131951809 = 2131951809;

    public static int resourceId2131951810 = 2131951810;

    public static int resourceId2131951812 = 2131951812;

    public static int resourceId2131951814 = 2131951814;

    public static int resourceId2131951832 = 2131951832;

    public static int resourceId2131951823 = 2131951823;

    public static int resourceId2131951816 = 2131951816;

    public static int resourceId2131951830 = 2131951830;

    public static int resourceId2131951834 = 2131951834;

    public static int resourceId2131951833 = 2131951833;

    public static int resourceId2131951835 = 2131951835;

    public static int resourceId2131951838 = 2131951838;

    public static int resourceId2131951891 = 2131951891;

    public static int resourceId2131951861 = 2131951861;

    public static int resourceId2131951892 = 2131951892;

    public static int resourceId2131951811 = 2131951811;

    public static int resourceId2131951902 = 2131951902;

    public static int resourceId2131951893 = 2131951893;

    public static int resourceId2131951899 = 2131951899;

    public static int resourceId2131951901 = 2131951901;

    public static int resourceId2131951821 = 2131951821;

    public static int resourceId2131951903 = 2131951903;

    public static int resourceId2131951904 = 2131951904;

    public static int resourceId2131951905 = 2131951905;

    public static int resourceId2131951820 = 2131951820;

    public static int resourceId2131951906 = 2131951906;

    public static int resourceId2131951907 = 2131951907;

    public static int resourceId2131951955 = 2131951955;

    public static int resourceId2131951932 = 2131951932;

    public static int resourceId2131951923 = 2131951923;

    public static int resourceId2131951909 = 2131951909;

    public static int resourceId2131951930 = 2131951930;

    public static int resourceId2131951918 = 2131951918;

    public static int resourceId2131951939 = 2131951939;

    public static int resourceId2131951934 = 2131951934;

    public static int resourceId2131951916 = 2131951916;

    public static int resourceId2131951950 = 2131951950;

    public static int resourceId2131951953 = 2131951953;

    public static int resourceId2131951954 = 2131951954;

    public static int resourceId2131951831 = 2131951831;

    public static int resourceId2131951962 = 2131951962;

    public static int resourceId2131951938 = 2131951938;

    public static int resourceId2131951976 = 2131951976;

    public static int resourceId2131951977 = 2131951977;

    public static int resourceId2131951782 = 2131951782;

    public static int resourceId2131951979 = 2131951979;

    public static int resourceId2131951982 = 2131951982;

    public static int resourceId2131951989 = 2131951989;

    public static int resourceId2131951921 = 2131951921;

    public static int resourceId2131951983 = 2131951983;

    public static int resourceId2131951985 = 2131951985;

    public static int resourceId2131951986 = 2131951986;

    public static int resourceId2131951910 = 2131951910;

    public static int resourceId2131951990 = 2131951990;

    public static int resourceId2131951991 = 2131951991;

    public static int resourceId2131951917 = 2131951917;

    public static int resourceId2131951993 = 2131951993;

    public static int resourceId2131951996 = 2131951996;

    public static int resourceId2131952005 = 2131952005;

    public static int resourceId2131952015 = 2131952015;

    public static int resourceId2131952014 = 2131952014;

    public static int resourceId2131952016 = 2131952016;

    public static int resourceId2131952018 = 2131952018;

    public static int resourceId2131952022 = 2131952022;

    public static int resourceId2131952021 = 2131952021;

    public static int resourceId2131952024 = 2131952024;

    public static int resourceId2131952025 = 2131952025;

    public static int resourceId2131952035 = 2131952035;

    public static int resourceId2131952027 = 2131952027;

    public static int resourceId2131952040 = 2131952040;

    public static int resourceId2131952053 = 2131952053;

    public static int resourceId2131951715 = 2131951715;

    public static int resourceId2131952054 = 2131952054;

    public static int resourceId2131952063 = 2131952063;

    public static int resourceId2131952056 = 2131952056;

    public static int resourceId2131952055 = 2131952055;

    public static int resourceId2131952060 = 2131952060;

    public static int resourceId2131952062 = 2131952062;

    public static int resourceId2131952068 = 2131952068;

    public static int resourceId2131952066 = 2131952066;

    public static int resourceId2131952069 = 2131952069;

    public static int resourceId2131952073 = 2131952073;

    public static int resourceId2131952070 = 2131952070;

    public static int resourceId2131952075 = 2131952075;

    public static int resourceId2131952076 = 2131952076;

    /**
     * Another field that breaks numeric order. Finding a given number means searching for its
     * name, not scanning for a sorted position.
     */
    public static int resourceId2131952270 = 2131952270;

    public static int resourceId2131952158 = 2131952158;

    public static int resourceId2131952087 = 2131952087;

    public static int resourceId2131952085 = 2131952085;

    public static int resourceId2131952078 = 2131952078;

    public static int resourceId2131952086 = 2131952086;

    public static int resourceId2131952088 = 2131952088;

    public static int resourceId2131952093 = 2131952093;

    public static int resourceId2131952094 = 2131952094;

    public static int resourceId2131952146 = 2131952146;

    public static int resourceId2131952100 = 2131952100;

    public static int resourceId2131952147 = 2131952147;

    public static int resourceId2131951752 = 2131951752;

    public static int resourceId2131952165 = 2131952165;

    public static int resourceId2131952162 = 2131952162;

    public static int resourceId2131952173 = 2131952173;

    public static int resourceId2131952174 = 2131952174;

    public static int resourceId2131952187 = 2131952187;

    public static int resourceId2131952176 = 2131952176;

    public static int resourceId2131952189 = 2131952189;

    public static int resourceId2131952191 = 2131952191;

    public static int resourceId2131952195 = 2131952195;

    public static int resourceId2131952192 = 2131952192;

    public static int resourceId2131952196 = 2131952196;

    public static int resourceId2131952199 = 2131952199;

    public static int resourceId2131952210 = 2131952210;

    public static int resourceId2131952202 = 2131952202;

    public static int resourceId2131952200 = 2131952200;

    public static int resourceId2131952205 = 2131952205;

    public static int resourceId2131952206 = 2131952206;

    public static int resourceId2131952234 = 2131952234;

    public static int resourceId2131952235 = 2131952235;

    public static int resourceId2131952239 = 2131952239;

    public static int resourceId2131952264 = 2131952264;

    public static int resourceId2131952255 = 2131952255;

    public static int resourceId2131952265 = 2131952265;

    public static int resourceId2131952308 = 2131952308;

    public static int resourceId2131952293 = 2131952293;

    public static int resourceId2131952276 = 2131952276;

    public static int resourceId2131952280 = 2131952280;

    public static int resourceId2131952283 = 2131952283;

    public static int resourceId2131952295 = 2131952295;

    public static int resourceId2131952294 = 2131952294;

    public static int resourceId2131952297 = 2131952297;

    public static int resourceId2131952303 = 2131952303;

    public static int resourceId2131952299 = 2131952299;

    public static int resourceId2131952304 = 2131952304;

    public static int resourceId2131952305 = 2131952305;

    public static int resourceId2131952323 = 2131952323;

    public static int resourceId2131952312 = 2131952312;

    public static int resourceId2131952311 = 2131952311;

    public static int resourceId2131952314 = 2131952314;

    public static int resourceId2131952327 = 2131952327;

    public static int resourceId2131952325 = 2131952325;

    public static int resourceId2131952333 = 2131952333;

    public static int resourceId2131952339 = 2131952339;

    public static int resourceId2131952336 = 2131952336;

    public static int resourceId2131952341 = 2131952341;

    public static int resourceId2131952346 = 2131952346;

    public static int resourceId2131952350 = 2131952350;

    public static int resourceId2131952354 = 2131952354;

    public static int resourceId2131952376 = 2131952376;

    public static int resourceId2131951753 = 2131951753;

    public static int resourceId2131952362 = 2131952362;

    public static int resourceId2131952359 = 2131952359;

    public static int resourceId2131952363 = 2131952363;

    public static int resourceId2131952365 = 2131952365;

    public static int resourceId2131952364 = 2131952364;

    public static int resourceId2131952366 = 2131952366;

    public static int resourceId2131952368 = 2131952368;

    public static int resourceId2131952367 = 2131952367;

    public static int resourceId2131952369 = 2131952369;

    public static int resourceId2131952372 = 2131952372;

    public static int resourceId2131952380 = 2131952380;

    public static int resourceId2131952378 = 2131952378;

    public static int resourceId2131952377 = 2131952377;

    public static int resourceId2131952379 = 2131952379;

    public static int resourceId2131952391 = 2131952391;

    public static int resourceId2131952382 = 2131952382;

    public static int resourceId2131952393 = 2131952393;

    public static int resourceId2131952394 = 2131952394;

    public static int resourceId2131952396 = 2131952396;

    public static int resourceId2131952395 = 2131952395;

    public static int resourceId2131952356 = 2131952356;

    public static int resourceId2131952397 = 2131952397;

    public static int resourceId2131951754 = 2131951754;

    public static int resourceId2131952399 = 2131952399;

    public static int resourceId2131952398 = 2131952398;

    public static int resourceId2131952400 = 2131952400;

    public static int resourceId2131952406 = 2131952406;

    public static int resourceId2131952409 = 2131952409;

    public static int resourceId2131952408 = 2131952408;

    public static int resourceId2131952410 = 2131952410;

    public static int resourceId2131952412 = 2131952412;

    public static int resourceId2131952415 = 2131952415;

    public static int resourceId2131952416 = 2131952416;

    public static int resourceId2131952620 = 2131952620;

    public static int resourceId2131952495 = 2131952495;

    public static int resourceId2131952477 = 2131952477;

    public static int resourceId2131952420 = 2131952420;

    public static int resourceId2131952417 = 2131952417;

    public static int resourceId2131952474 = 2131952474;

    public static int resourceId2131952475 = 2131952475;

    public static int resourceId2131952478 = 2131952478;

    public static int resourceId2131952480 = 2131952480;

    public static int resourceId2131952482 = 2131952482;

    public static int resourceId2131952481 = 2131952481;

    public static int resourceId2131952484 = 2131952484;

    public static int resourceId2131952494 = 2131952494;

    public static int resourceId2131951755 = 2131951755;

    public static int resourceId2131952497 = 2131952497;

    public static int resourceId2131952496 = 2131952496;

    public static int resourceId2131952499 = 2131952499;

    public static int resourceId2131952502 = 2131952502;

    public static int resourceId2131952500 = 2131952500;

    public static int resourceId2131952503 = 2131952503;

    public static int resourceId2131952505 = 2131952505;

    public static int resourceId2131952509 = 2131952509;

    public static int resourceId2131952508 = 2131952508;

    public static int resourceId2131952510 = 2131952510;

    public static int resourceId2131952511 = 2131952511;

    public static int resourceId2131952542 = 2131952542;

    public static int resourceId2131952512 = 2131952512;

    public static int resourceId2131952513 = 2131952513;

    public static int resourceId2131952514 = 2131952514;

    public static int resourceId2131952544 = 2131952544;

    public static int resourceId2131952543 = 2131952543;

    public static int resourceId2131952571 = 2131952571;

    public static int resourceId2131952572 = 2131952572;

    public static int resourceId2131952574 = 2131952574;

    public static int resourceId2131952573 = 2131952573;

    public static int resourceId2131952575 = 2131952575;

    public static int resourceId2131952629 = 2131952629;

    public static int resourceId2131952624 = 2131952624;

    public static int resourceId2131952626 = 2131952626;

    public static int resourceId2131952627 = 2131952627;

    public static int resourceId2131951763 = 2131951763;

    public static int resourceId2131952630 = 2131952630;

    public static int resourceId2131951759 = 2131951759;

    public static int resourceId2131952634 = 2131952634;

    public static int resourceId2131952698 = 2131952698;

    public static int resourceId2131952702 = 2131952702;

    public static int resourceId2131952703 = 2131952703;

    public static int resourceId2131952201 = 2131952201;

    public static int resourceId2131952704 = 2131952704;

    public static int resourceId2131952708 = 2131952708;

    public static int resourceId2131952628 = 2131952628;

    public static int resourceId2131952709 = 2131952709;

    public static int resourceId2131952712 = 2131952712;

    public static int resourceId2131952714 = 2131952714;

    public static int resourceId2131952721 = 2131952721;

    public static int resourceId2131952720 = 2131952720;

    public static int resourceId2131952722 = 2131952722;

    public static int resourceId2131952723 = 2131952723;

    public static int resourceId2131952084 = 2131952084;

    public static int resourceId2131952725 = 2131952725;

    public static int resourceId2131952710 = 2131952710;

    public static int resourceId2131952727 = 2131952727;

    public static int resourceId2131952759 = 2131952759;

    public static int resourceId2131952730 = 2131952730;

    public static int resourceId2131952623 = 2131952623;

    public static int resourceId2131952728 = 2131952728;

    public static int resourceId2131952735 = 2131952735;

    public static int resourceId2131952732 = 2131952732;

    public static int resourceId2131952731 = 2131952731;

    public static int resourceId2131952741 = 2131952741;

    public static int resourceId2131952752 = 2131952752;

    public static int resourceId2131952751 = 2131952751;

    public static int resourceId2131952755 = 2131952755;

    public static int resourceId2131952768 = 2131952768;

    public static int resourceId2131952763 = 2131952763;

    public static int resourceId2131952761 = 2131952761;

    public static int resourceId2131952764 = 2131952764;

    public static int resourceId2131952766 = 2131952766;

    public static int resourceId2131952775 = 2131952775;

    public static int resourceId2131952774 = 2131952774;

    public static int resourceId2131952776 = 2131952776;

    public static int resourceId2131952786 = 2131952786;

    public static int resourceId2131952782 = 2131952782;

    public static int resourceId2131952793 = 2131952793;

    public static int resourceId2131952796 = 2131952796;

    public static int resourceId2131951756 = 2131951756;

    public static int resourceId2131952803 = 2131952803;

    public static int resourceId2131952799 = 2131952799;

    public static int resourceId2131952804 = 2131952804;

    public static int resourceId2131952805 = 2131952805;

    public static int resourceId2131952808 = 2131952808;

    public static int resourceId2131952810 = 2131952810;

    public static int resourceId2131952815 = 2131952815;

    public static int resourceId2131952818 = 2131952818;

    public static int resourceId2131952817 = 2131952817;

    public static int resourceId2131952822 = 2131952822;

    public static int resourceId2131952823 = 2131952823;

    /**
     * A value that sits above most of the fields that follow it. This again shows that the
     * declaration order carries no meaning.
     */
    public static int resourceId2131953041 = 2131953041;

    public static int resourceId2131952839 = 2131952839;

    public static int resourceId2131952830 = 2131952830;

    public static int resourceId2131952827 = 2131952827;

    public static int resourceId2131952828 = 2131952828;

    public static int resourceId2131952829 = 2131952829;

    public static int resourceId2131952831 = 2131952831;

    public static int resourceId2131952833 = 2131952833;

    public static int resourceId2131952836 = 2131952836;

    public static int resourceId2131952835 = 2131952835;

    public static int resourceId2131952838 = 2131952838;

    public static int resourceId2131952845 = 2131952845;

    public static int resourceId2131952840 = 2131952840;

    public static int resourceId2131952842 = 2131952842;

    public static int resourceId2131952849 = 2131952849;

    public static int resourceId2131952850 = 2131952850;

    public static int resourceId2131952853 = 2131952853;

    public static int resourceId2131952857 = 2131952857;

    public static int resourceId2131952858 = 2131952858;

    public static int resourceId2131952872 = 2131952872;

    public static int resourceId2131952414 = 2131952414;

    public static int resourceId2131952862 = 2131952862;

    public static int resourceId2131952864 = 2131952864;

    public static int resourceId2131952871 = 2131952871;

    public static int resourceId2131952876 = 2131952876;

    public static int resourceId2131951776 = 2131951776;

    public static int resourceId2131952878 = 2131952878;

    public static int resourceId2131952886 = 2131952886;

    public static int resourceId2131952892 = 2131952892;

    public static int resourceId2131952887 = 2131952887;

    public static int resourceId2131952893 = 2131952893;

    public static int resourceId2131952894 = 2131952894;

    public static int resourceId2131952918 = 2131952918;

    public static int resourceId2131952905 = 2131952905;

    public static int resourceId2131952909 = 2131952909;

    public static int resourceId2131952924 = 2131952924;

    public static int resourceId2131952922 = 2131952922;

    public static int resourceId2131952926 = 2131952926;

    public static int resourceId2131952927 = 2131952927;

    public static int resourceId2131952928 = 2131952928;

    public static int resourceId2131952929 = 2131952929;

    public static int resourceId2131952945 = 2131952945;

    public static int resourceId2131952941 = 2131952941;

    public static int resourceId2131952942 = 2131952942;

    public static int resourceId2131952943 = 2131952943;

    public static int resourceId2131952950 = 2131952950;

    public static int resourceId2131952947 = 2131952947;

    public static int resourceId2131952951 = 2131952951;

    public static int resourceId2131952960 = 2131952960;

    public static int resourceId2131952959 = 2131952959;

    public static int resourceId2131952963 = 2131952963;

    public static int resourceId2131952946 = 2131952946;

    public static int resourceId2131952758 = 2131952758;

    public static int resourceId2131952974 = 2131952974;

    public static int resourceId2131952967 = 2131952967;

    public static int resourceId2131952965 = 2131952965;

    public static int resourceId2131952968 = 2131952968;

    public static int resourceId2131952973 = 2131952973;

    public static int resourceId2131952981 = 2131952981;

    public static int resourceId2131952983 = 2131952983;

    public static int resourceId2131952984 = 2131952984;

    public static int resourceId2131952992 = 2131952992;

    public static int resourceId2131952988 = 2131952988;

    public static int resourceId2131952996 = 2131952996;

    public static int resourceId2131952998 = 2131952998;

    public static int resourceId2131953006 = 2131953006;

    public static int resourceId2131953002 = 2131953002;

    public static int resourceId2131953004 = 2131953004;

    public static int resourceId2131953005 = 2131953005;

    public static int resourceId2131953008 = 2131953008;

    public static int resourceId2131953007 = 2131953007;

    public static int resourceId2131953010 = 2131953010;

    public static int resourceId2131953015 = 2131953015;

    public static int resourceId2131953012 = 2131953012;

    public static int resourceId2131953030 = 2131953030;

    public static int resourceId2131953031 = 2131953031;

    public static int resourceId2131953034 = 2131953034;

    public static int resourceId2131953032 = 2131953032;

    public static int resourceId2131953009 = 2131953009;

    public static int resourceId2131953000 = 2131953000;

    public static int resourceId2131952885 = 2131952885;

    public static int resourceId2131952081 = 2131952081;

    public static int resourceId2131953035 = 2131953035;

    public static int resourceId2131953036 = 2131953036;

    public static int resourceId2131953038 = 2131953038;

    public static int resourceId2131953037 = 2131953037;

    public static int resourceId2131953039 = 2131953039;

    public static int resourceId2131953040 = 2131953040;

    public static int resourceId2131953125 = 2131953125;

    public static int resourceId2131953066 = 2131953066;

    public static int resourceId2131953042 = 2131953042;

    public static int resourceId2131953043 = 2131953043;

    public static int resourceId2131951774 = 2131951774;

    public static int resourceId2131953046 = 2131953046;

    public static int resourceId2131953058 = 2131953058;

    public static int resourceId2131953063 = 2131953063;

    public static int resourceId2131953059 = 2131953059;

    public static int resourceId2131953047 = 2131953047;

    public static int resourceId2131953073 = 2131953073;

    public static int resourceId2131953077 = 2131953077;

    public static int resourceId2131953079 = 2131953079;

    public static int resourceId2131953083 = 2131953083;

    public static int resourceId2131953098 = 2131953098;

    public static int resourceId2131953091 = 2131953091;

    public static int resourceId2131953085 = 2131953085;

    public static int resourceId2131953092 = 2131953092;

    public static int resourceId2131953095 = 2131953095;

    public static int resourceId2131953114 = 2131953114;

    public static int resourceId2131953112 = 2131953112;

    public static int resourceId2131953117 = 2131953117;

    public static int resourceId2131953119 = 2131953119;

    public static int resourceId2131953120 = 2131953120;

    public static int resourceId2131953122 = 2131953122;

    public static int resourceId2131953123 = 2131953123;

    public static int resourceId2131953146 = 2131953146;

    public static int resourceId2131953138 = 2131953138;

    public static int resourceId2131953141 = 2131953141;

    public static int resourceId2131953162 = 2131953162;

    public static int resourceId2131953158 = 2131953158;

    public static int resourceId2131953163 = 2131953163;

    public static int resourceId2131953164 = 2131953164;

    public static int resourceId2131951768 = 2131951768;

    public static int resourceId2131953166 = 2131953166;

    public static int resourceId2131953168 = 2131953168;

    public static int resourceId2131953169 = 2131953169;

    public static int resourceId2131953179 = 2131953179;

    public static int resourceId2131953176 = 2131953176;

    public static int resourceId2131953174 = 2131953174;

    public static int resourceId2131953178 = 2131953178;

    public static int resourceId2131953185 = 2131953185;

    public static int resourceId2131953181 = 2131953181;

    public static int resourceId2131953186 = 2131953186;

    public static int resourceId2131953187 = 2131953187;

    public static int resourceId2131953188 = 2131953188;

    public static int resourceId2131953171 = 2131953171;

    public static int resourceId2131953189 = 2131953189;

    public static int resourceId2131953203 = 2131953203;

    public static int resourceId2131953195 = 2131953195;

    public static int resourceId2131953190 = 2131953190;

    public static int resourceId2131953199 = 2131953199;

    public static int resourceId2131953201 = 2131953201;

    public static int resourceId2131953206 = 2131953206;

    public static int resourceId2131953204 = 2131953204;

    public static int resourceId2131953208 = 2131953208;

    public static int resourceId2131953211 = 2131953211;

    public static int resourceId2131953210 = 2131953210;

    public static int resourceId2131953213 = 2131953213;

    public static int resourceId2131953214 = 2131953214;

    public static int resourceId2131953218 = 2131953218;

    public static int resourceId2131953215 = 2131953215;

    public static int resourceId2131953220 = 2131953220;

    public static int resourceId2131953222 = 2131953222;

    public static int resourceId2131953227 = 2131953227;

    /**
     * The fields from here to the end of the class repeat no pattern from the lines above them,
     * and some fall below values declared earlier. Each one is still read only by its own name.
     */
    public static int resourceId2131953080 = 2131953080;

    public static int resourceId2131953118 = 2131953118;

    public static int resourceId2131951771 = 2131951771;

    public static int resourceId2131952841 = 2131952841;

    public static int resourceId2131951971 = 2131951971;

    public static int resourceId2131951745 = 2131951745;

    public static int resourceId2131953062 = 2131953062;

    public static int resourceId2131952834 = 2131952834;

    public static int resourceId2131952832 = 2131952832;

    public static int resourceId2131952940 = 2131952940;

    public static int resourceId2131952315 = 2131952315;

    public static int resourceId2131952883 = 2131952883;

    public static int resourceId2131952856 = 2131952856;

    public static int resourceId2131952374 = 2131952374;

    public static int resourceId2131952631 = 2131952631;

    public static int resourceId2131952994 = 2131952994;

    public static int resourceId2131952896 = 2131952896;

    public static int resourceId2131952633 = 2131952633;

    public static int resourceId2131951764 = 2131951764;

    public static int resourceId2131951765 = 2131951765;

    public static int resourceId2131951767 = 2131951767;

    public static int resourceId2131952837 = 2131952837;

    public static int resourceId2131952090 = 2131952090;

    public static int resourceId2131952334 = 2131952334;

    public static int resourceId2131951757 = 2131951757;

    public static int resourceId2131952154 = 2131952154;

    public static int resourceId2131952476 = 2131952476;

    public static int resourceId2131952306 = 2131952306;

    public static int resourceId2131952948 = 2131952948;

    public static int resourceId2131952181 = 2131952181;

    public static int resourceId2131951775 = 2131951775;

    public static int resourceId2131953044 = 2131953044;

    public static int resourceId2131952194 = 2131952194;

    public static int resourceId2131953013 = 2131953013;

    public static int resourceId2131953045 = 2131953045;

    public static int resourceId2131951747 = 2131951747;

    public static int resourceId2131953001 = 2131953001;

    /**
     * The last field in the table. Any new field added after it is assigned during the same class
     * initialization, so it reads the same way as the others.
     */
    public static int resourceId2131952019 = 2131952019;
}
