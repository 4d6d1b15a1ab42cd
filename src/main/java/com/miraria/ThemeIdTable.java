/*
 * Holds a single public static int theme id, read by field name.
 */
package com.miraria;

public abstract class ThemeIdTable {
    public static int appThemeId = 2132148230;
}
