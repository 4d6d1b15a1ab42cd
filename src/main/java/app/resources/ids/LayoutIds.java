/*
 * Holds 17 non-final public static ints, layoutRes0 to layoutRes16, declared in alphabetical order
 * of the names. Suffix order is not value order: layoutRes1 (2131558400) is the lowest value,
 * below layoutRes0 (2131558415).
 */
package app.resources.ids;

public abstract class LayoutIds {
    public static int layoutRes0 = 2131558415;
    public static int layoutRes1 = 2131558400;
    public static int layoutRes10 = 2131558417;
    public static int layoutRes11 = 2131558418;
    public static int layoutRes12 = 2131558421;
    public static int layoutRes13 = 2131558419;
    public static int layoutRes14 = 2131558422;
    public static int layoutRes15 = 2131558423;
    public static int layoutRes16 = 2131558824;
    public static int layoutRes2 = 2131558402;
    public static int layoutRes3 = 2131558403;
    public static int layoutRes4 = 2131558405;
    public static int layoutRes5 = 2131558412;
    /**
     * layoutRes6 is one below layoutRes5.
     */
    public static int layoutRes6 = 2131558411;
    public static int layoutRes7 = 2131558413;
    public static int layoutRes8 = 2131558414;
    public static int layoutRes9 = 2131558416;
}
