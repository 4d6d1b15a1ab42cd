/*
 * Holds one public static int, value, which any code may reassign.
 */
package app.res.styleable;

public abstract class ThemeRes {

    public static int value = 2130968959;
}
