/*
 * Holds eight non-final public static ints, colorRes0 to colorRes7; suffix order is not value
 * order, as colorRes5 is one below colorRes4.
 */
package app.resources.ids;

public abstract class ColorIds {
    public static int colorRes0 = 2131099656;
    public static int colorRes1 = 2131099657;
    public static int colorRes2 = 2131099670;
    public static int colorRes3 = 2131099671;
    public static int colorRes4 = 2131099673;
    public static int colorRes5 = 2131099672;
    public static int colorRes6 = 2131099674;
    public static int colorRes7 = 2131099675;
}
