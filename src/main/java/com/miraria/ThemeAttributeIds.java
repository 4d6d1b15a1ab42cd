package com.miraria;

/**
 * Fixed attribute resource IDs, set once when the class is loaded. Each value must equal the ID
 * that the packaged resources assign; if the resources are rebuilt and the IDs shift, these fields
 * point at the wrong attributes or at none. The fields are public and non-final, so any class can
 * overwrite them.
 */
public abstract class ThemeAttributeIds {
    public static int themeAttr01;
    public static int themeAttr02;
    public static int themeAttr03;
    public static int themeAttr04;
    public static int themeAttr05;
    public static int themeAttr06;
    public static int themeAttr07;
    public static int themeAttr08;
    public static int themeAttr09;
    public static int themeAttr10;
    public static int themeAttr11;
    public static int themeAttr12;
    public static int themeAttr13;
    public static int themeAttr14;
    public static int themeAttr15;
    public static int themeAttr16;
    public static int themeAttr17;
    public static int themeAttr18;
    public static int themeAttr19;
    public static int themeAttr20;
    public static int themeAttr21;
    public static int themeAttr22;
    public static int themeAttr23;
    public static int themeAttr24;
    public static int themeAttr25;
    public static int themeAttr26;
    public static int themeAttr27;
    public static int themeAttr28;
    public static int themeAttr29;
    public static int themeAttr30;
    public static int themeAttr31;
    public static int themeAttr32;
    public static int themeAttr33;
    public static int themeAttr34;
    public static int themeAttr35;
    public static int themeAttr36;
    public static int themeAttr37;
    public static int themeAttr38;
    public static int themeAttr39;
    public static int themeAttr40;
    public static int themeAttr41;
    public static int themeAttr42;

    static {
        // The assignment order follows the field names, not ascending value, so two adjacent
        // fields are not guaranteed to hold adjacent IDs.
        themeAttr01=com.miraria.R.anim.theme_attr01; // aapt v1 keeps type 0x01 for attr, so anims moved
        themeAttr02=2130771980;
        themeAttr03=com.miraria.R.anim.theme_attr03; // aapt v1 keeps type 0x01 for attr, so anims moved
        themeAttr04=2130771996;
        themeAttr05=2130771997;
        themeAttr06=2130772006;
        themeAttr07=com.miraria.R.anim.theme_attr07; // aapt v1 keeps type 0x01 for attr, so anims moved
        themeAttr08=2130772007;
        themeAttr09=2130772008;
        themeAttr10=2130772010;
        themeAttr11=2130772011;
        themeAttr12=2130772016;
        themeAttr13=com.miraria.R.anim.theme_attr13; // aapt v1 keeps type 0x01 for attr, so anims moved
        themeAttr14=2130772017;
        themeAttr15=com.miraria.R.anim.theme_attr15; // aapt v1 keeps type 0x01 for attr, so anims moved
        themeAttr16=2130772021;
        themeAttr17=2130772036;
        themeAttr18=2130772035;
        themeAttr19=2130772037;
        themeAttr20=2130772042;
        themeAttr21=2130772039;
        themeAttr22=2130772038;
        themeAttr23=com.miraria.R.anim.theme_attr23; // aapt v1 keeps type 0x01 for attr, so anims moved
        themeAttr24=2130772041;
        themeAttr25=2130772044;
        themeAttr26=com.miraria.R.anim.theme_attr26; // aapt v1 keeps type 0x01 for attr, so anims moved
        themeAttr27=2130772045;
        themeAttr28=2130772047;
        themeAttr29=2130772046;
        themeAttr30=com.miraria.R.anim.theme_attr30; // aapt v1 keeps type 0x01 for attr, so anims moved
        themeAttr31=2130772050;
        themeAttr32=2130772063;
        themeAttr33=2130772054;
        themeAttr34=2130772051;
        themeAttr35=com.miraria.R.anim.theme_attr35; // aapt v1 keeps type 0x01 for attr, so anims moved
        themeAttr36=2130772053;
        themeAttr37=2130772055;
        themeAttr38=2130772056;
        themeAttr39=2130772058;
        themeAttr40=com.miraria.R.anim.theme_attr40; // aapt v1 keeps type 0x01 for attr, so anims moved
        themeAttr41=com.miraria.R.anim.theme_attr41; // aapt v1 keeps type 0x01 for attr, so anims moved
        themeAttr42=2130772062;
    }
}
