/*
 * Holds two integer identifiers, fixed once by a static initializer.
 */
package com.miraria;

public abstract class LayoutIds {
    public static int layoutId1 ;
    public static int layoutId2 ;

    static {
        layoutId1=2130903040;
        layoutId2=2130903041;
    }
}
