/*
 * Holds 13 non-final public static ints, stringRes0 to stringRes12. Suffix order is not value
 * order: stringRes1 (2131951865) is the lowest, and stringRes6 is one below stringRes5.
 */
package app.resources.ids;

public abstract class StringIds {
    public static int stringRes0 = 2131951877;
    public static int stringRes1 = 2131951865;
    public static int stringRes10 = 2131951879;
    public static int stringRes11 = 2131951880;
    public static int stringRes12 = 2131951881;
    public static int stringRes2 = 2131951870;
    public static int stringRes3 = 2131951871;
    public static int stringRes4 = 2131951872;
    public static int stringRes5 = 2131951874;
    public static int stringRes6 = 2131951873;
    public static int stringRes7 = 2131951875;
    public static int stringRes8 = 2131951876;
    public static int stringRes9 = 2131951878;
}
