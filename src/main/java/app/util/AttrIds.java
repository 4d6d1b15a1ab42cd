/*
 * Holds a fourteen-entry int array together with named index constants for reading positions out
 * of it. Every field is public, static and not final, so any caller can reassign them.
 */
package app.util;

/**
 * Resource identifiers
 */
public abstract class AttrIds {

    /**
     * The index constants below assume exactly this order and length, with valid positions 0
     * through 13.
     */
    public static int[] THEME_ATTRS = new int[]{
            16842804,                                                   // 0
            16842901,                                                   // 1
            16842903,                                                   // 2
            16842904,                                                   // 3
            16842927,                                                   // 4
            16843087,                                                   // 5
            16843105,                                                   // 6
            16843106,                                                   // 7
            16843107,                                                   // 8
            16843108,                                                   // 9
            2130969929,                                                 // 10
            2130969930,                                                 // 11
            2130969931,                                                 // 12
            2130969932                                                  // 13
    };

    /**
     * SEVEN and the INDEX_ constants together cover every position from 0 to 13 once, and SEVEN is
     * the only constant for position 7 because there is no INDEX_7.
     */
    public static int SEVEN = 7;
    public static int INDEX_0 = 0;
    public static int INDEX_1 = 1;
    public static int INDEX_2 = 2;
    public static int INDEX_4 = 4;
    public static int INDEX_3 = 3;
    public static int INDEX_5 = 5;
    public static int INDEX_6 = 6;
    public static int INDEX_8 = 8;
    public static int INDEX_9 = 9;
    public static int INDEX_10 = 10;
    public static int INDEX_12 = 12;
    public static int INDEX_11 = 11;
    public static int INDEX_13 = 13;
}
