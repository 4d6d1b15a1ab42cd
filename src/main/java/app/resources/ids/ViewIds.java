/*
 * Holds 31 non-final public static ints, viewRes0 to viewRes30, read at run time and open to
 * reassignment. They are declared in alphabetical order of the names, so viewRes2 follows
 * viewRes19 and viewRes30 follows viewRes3. Suffix order is not value order: viewRes1 (2131361880)
 * is the lowest, below viewRes0 (2131361895).
 */
package app.resources.ids;

public abstract class ViewIds {
    public static int viewRes0 = 2131361895;
    public static int viewRes1 = 2131361880;
    public static int viewRes10 = 2131362452;
    public static int viewRes11 = 2131362687;
    public static int viewRes12 = 2131362709;
    public static int viewRes13 = 2131362688;
    public static int viewRes14 = 2131362710;
    public static int viewRes15 = 2131362863;
    public static int viewRes16 = 2131364452;
    /**
     * viewRes17 is below viewRes16, another case where suffix and value order differ.
     */
    public static int viewRes17 = 2131363220;
    public static int viewRes18 = 2131364844;
    public static int viewRes19 = 2131365052;
    public static int viewRes2 = 2131361881;
    public static int viewRes20 = 2131364846;
    public static int viewRes21 = 2131364845;
    public static int viewRes22 = 2131364945;
    public static int viewRes23 = 2131365022;
    public static int viewRes24 = 2131365235;
    public static int viewRes25 = 2131365185;
    public static int viewRes26 = 2131365236;
    public static int viewRes27 = 2131365332;
    public static int viewRes28 = 2131365331;
    public static int viewRes29 = 2131365336;
    public static int viewRes3 = 2131361882;
    public static int viewRes30 = 2131365346;
    public static int viewRes4 = 2131361885;
    public static int viewRes5 = 2131361888;
    public static int viewRes6 = 2131361886;
    public static int viewRes7 = 2131361892;
    public static int viewRes8 = 2131361894;
    public static int viewRes9 = 2131361977;
}
