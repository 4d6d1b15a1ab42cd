/*
 * Holds five non-final public static ints, dimenRes0 to dimenRes4, in ascending value order.
 */
package app.resources.ids;

public abstract class DimenIds {
    public static int dimenRes0 = 2131168426;
    public static int dimenRes1 = 2131168427;
    public static int dimenRes2 = 2131168463;
    public static int dimenRes3 = 2131168464;
    public static int dimenRes4 = 2131168465;
}
