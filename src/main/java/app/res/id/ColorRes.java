/*
 * Holds three public static, non-final ints; colorPrimary and colorAccent also end
 * IdStyleables.cardAttrs.
 */
package app.res.id;

public abstract class ColorRes {

    public static int colorPrimary = 2130968640;
    public static int colorAccent = 2130969274;
    public static int colorSurface = 2130969542;
}
