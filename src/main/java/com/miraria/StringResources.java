/*
 * Keeps five integer values in static fields that are read by class name; the abstract class has
 * no instance members.
 */
package com.miraria;

public abstract class StringResources {
    public static int StringResource1 = 2132017452;
    public static int StringResource2 = 2132017836;
    public static int StringResource3 = 2132017838;
    public static int StringResource4 = 2132017839;
    public static int StringResource5 = 2132017840;
}
