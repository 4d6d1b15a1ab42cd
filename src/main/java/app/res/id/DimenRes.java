/*
 * Holds two public static, non-final ints; dimenSecondary is exactly one above dimenPrimary.
 */
package app.res.id;

public abstract class DimenRes {

    public static int dimenPrimary = 2131168526;
    public static int dimenSecondary = 2131168527;
}
