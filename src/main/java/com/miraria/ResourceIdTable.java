/*
 * Holds two sets of public static values with no behavior: small named ints from 0 to 17, and int
 * arrays of large ids. Nothing here computes or links them. Callers read the fields by name, and
 * the abstract class only serves as a holder for these statics.
 */
package com.miraria;

/**
 * Attribute index constants and attribute id arrays for the app's styleables.
 */
public abstract class ResourceIdTable {
    /**
     * Several names share a value: zeroCode, emptyCode, unsetCode, defaultCode and zeroAltCode all
     * equal 0, so a comparison against any of them also matches the others.
     */
    public static int zeroCode = 0;
    public static int oneCode = 1;
    public static int emptyCode = 0;
    public static int unsetCode = 0;
    public static int twoCode = 2;
    public static int threeCode = 3;
    public static int fiveCode = 5;
    public static int fourCode = 4;
    public static int sixCode = 6;
    public static int sevenCode = 7;
    public static int nineCode = 9;
    public static int eightCode = 8;
    public static int tenCode = 10;
    public static int fifteenCode = 15;
    public static int twelveCode = 12;
    public static int elevenCode = 11;
    public static int thirteenCode = 13;
    public static int fourteenCode = 14;
    public static int seventeenCode = 17;
    public static int sixteenCode = 16;
    /**
     * A second run of the values 0 to 9 under Alt names. Like the first run, these fields are not
     * final, so readers get them at run time rather than as inlined constants.
     */
    public static int defaultCode = 0;
    public static int oneAltCode = 1;
    public static int twoAltCode = 2;
    public static int sixAltCode = 6;
    public static int threeAltCode = 3;
    public static int fourAltCode = 4;
    public static int fiveAltCode = 5;
    public static int sevenAltCode = 7;
    public static int eightAltCode = 8;
    public static int nineAltCode = 9;
    public static int zeroAltCode = 0;
    /**
     * Ids in each array are in ascending order. An index selects a position, so inserting or
     * reordering entries shifts which id every later index reaches.
     */
    public static int[] styleableIdsFirst = new int[]{2130968715, 2130968719, 2130968720, 2130969667};
    public static int[] styleableIdsSecond = new int[]{2130969760};
    public static int[] styleableIdsThird = new int[]{2130969106, 2130969107, 2130969108, 2130969109, 2130969235, 2130969236, 2130969633};
    public static int[] styleableIdsFourth = new int[]{2130969472};
    public static int[] styleableIdsFifth = new int[]{2130969376, 2130969663};
    /**
     * Eighteen entries at positions 0 to 17, exactly the range the index fields above cover.
     */
    public static int[] styleableIdsSixth = new int[]{2130968669, 2130968670, 2130969159, 2130969230, 2130969231, 2130969232, 2130969233, 2130969555, 2130969556, 2130969557, 2130969558, 2130969665, 2130969666, 2130969779, 2130969780, 2130969781, 2130969782, 2130969988};
    public static int[] styleableIdsSeventh = new int[]{2130969454, 2130969600, 2130969603, 2130969604, 2130969605, 2130969606, 2130969607, 2130969608, 2130969609};
    public static int[] styleableIdsEighth = new int[]{2130969638, 2130969639, 2130969640, 2130969641, 2130969642, 2130969643, 2130969644, 2130969645, 2130969646, 2130969647};
    /**
     * Twenty entries, and positions 18 and 19 have no named index field above.
     */
    public static int[] styleableIdsNinth = new int[]{2130969679, 2130969680, 2130969681, 2130969682, 2130969683, 2130969684, 2130969685, 2130969686, 2130969687, 2130969688, 2130969689, 2130969690, 2130969691, 2130969692, 2130969693, 2130969694, 2130969695, 2130969696, 2130969697, 2130969698};
    public static int[] styleableIdsTenth = new int[]{2130969626};
    public static int[] styleableIdsEleventh = new int[]{2130969725, 2130969726, 2130969727, 2130969728, 2130969729, 2130969730, 2130969731, 2130969732, 2130969733, 2130969734, 2130969735};
    public static int[] styleableIdsTwelfth = new int[]{2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968592};
    public static int[] styleableIdsThirteenth = new int[]{2130968824};
    public static int[] styleableIdsFourteenth = new int[]{2130969545};
}
