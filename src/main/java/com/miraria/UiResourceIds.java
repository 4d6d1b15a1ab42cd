/*
 * Holds 38 public static int identifiers, each given a fixed literal value in a static
 * initializer. The class is abstract and has no members other than these, so it serves only as a
 * holder of values.
 */
package com.miraria;

public abstract class UiResourceIds {
    /**
     * These fields are not final, so they are not compile-time constants: code reads them at run
     * time after class initialization, and any class can overwrite them.
     */
    public static int uiResource01;
    public static int uiResource02;
    public static int uiResource03;
    public static int uiResource04;
    public static int uiResource05;
    public static int uiResource06;
    public static int uiResource07;
    public static int uiResource08;
    public static int uiResource09;
    public static int uiResource10;
    public static int uiResource11 ;
    public static int uiResource12 ;
    public static int uiResource13 ;
    public static int uiResource14 ;
    public static int uiResource15 ;
    public static int uiResource16 ;
    public static int uiResource17 ;
    public static int uiResource18 ;
    public static int uiResource19 ;
    public static int uiResource20 ;
    public static int uiResource21 ;
    public static int uiResource22 ;
    public static int uiResource23 ;
    public static int uiResource24 ;
    public static int uiResource25 ;
    public static int uiResource26 ;
    public static int uiResource27 ;
    public static int uiResource28 ;
    public static int uiResource29 ;
    public static int uiResource30 ;
    public static int uiResource31 ;
    public static int uiResource32 ;
    public static int uiResource33 ;
    public static int uiResource34 ;
    public static int uiResource35 ;
    public static int uiResource36 ;
    public static int uiResource37 ;
    public static int uiResource38 ;

    static {
        // Runs once, when the class is first initialized, before any outside code can read a
        // field. The values are not sorted in field order; for example, uiResource01 (2131099775)
        // is larger than uiResource02 (2131099714), so a field's number says nothing about its
        // value.
        uiResource01 = 2131099775;
        uiResource02 = 2131099714;
        uiResource03 = 2131099715;
        uiResource04 = 2131099719;
        uiResource05 = 2131099720;
        uiResource06 = 2131099743;
        uiResource07 = 2131099721;
        uiResource08 = 2131099773;
        uiResource09 = 2131099774;
        uiResource10 = 2131099776;
        uiResource11 = 2131099777;
        uiResource12 = 2131099827;
        uiResource13 = 2131099829;
        uiResource14 = 2131099828;
        uiResource15 = 2131099830;
        uiResource16 = 2131099833;
        uiResource17 = 2131099851;
        uiResource18 = 2131099834;
        uiResource19 = 2131099879;
        uiResource20 = 2131100625;
        uiResource21 = 2131099883;
        uiResource22 = 2131099880;
        uiResource23 = 2131099897;
        uiResource24 = 2131099898;
        uiResource25 = 2131100630;
        uiResource26 = 2131100626;
        uiResource27 = 2131100649;
        uiResource28 = 2131100653;
        uiResource29 = 2131100652;
        uiResource30 = 2131100659;
        uiResource31 = 2131100672;
        uiResource32 = 2131100678;
        uiResource33 = 2131100673;
        uiResource34 = 2131100675;
        uiResource35 = 2131100676;
        uiResource36 = 2131100681;
        uiResource37 = 2131100683;
        uiResource38 = 2131100718;
    }}
