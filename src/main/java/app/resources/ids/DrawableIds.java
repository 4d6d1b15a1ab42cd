/*
 * Holds 45 non-final public static ints, drawableRes0 to drawableRes44, declared in alphabetical
 * order of the names, so drawableRes2 follows drawableRes19. Because they are not final, each read
 * fetches the current value, and a reassignment anywhere changes what every later reader sees.
 * Suffix order does not follow value order: drawableRes1 (2131230804) is below drawableRes0
 * (2131230819).
 */
package app.resources.ids;

/**
 * Abstract, so it cannot be instantiated directly; the fields are reached through the class name.
 */
public abstract class DrawableIds {
    public static int drawableRes0 = 2131230819;
    public static int drawableRes1 = 2131230804;
    public static int drawableRes10 = 2131230821;
    public static int drawableRes11 = 2131230823;
    public static int drawableRes12 = 2131230825;
    public static int drawableRes13 = 2131230824;
    public static int drawableRes14 = 2131230828;
    public static int drawableRes15 = 2131230830;
    public static int drawableRes16 = 2131230833;
    public static int drawableRes17 = 2131230831;
    public static int drawableRes18 = 2131230834;
    public static int drawableRes19 = 2131230854;
    public static int drawableRes2 = 2131230806;
    public static int drawableRes20 = 2131230841;
    public static int drawableRes21 = 2131230835;
    public static int drawableRes22 = 2131230852;
    public static int drawableRes23 = 2131230853;
    public static int drawableRes24 = 2131230856;
    public static int drawableRes25 = 2131230855;
    public static int drawableRes26 = 2131230862;
    public static int drawableRes27 = 2131230864;
    public static int drawableRes28 = 2131230863;
    public static int drawableRes29 = 2131230865;
    public static int drawableRes3 = 2131230807;
    public static int drawableRes30 = 2131230866;
    public static int drawableRes31 = 2131230878;
    public static int drawableRes32 = 2131230870;
    public static int drawableRes33 = 2131230867;
    public static int drawableRes34 = 2131230868;
    public static int drawableRes35 = 2131230869;
    public static int drawableRes36 = 2131230871;
    public static int drawableRes37 = 2131230873;
    public static int drawableRes38 = 2131230875;
    public static int drawableRes39 = 2131230874;
    public static int drawableRes4 = 2131230808;
    public static int drawableRes40 = 2131230876;
    public static int drawableRes41 = 2131230877;
    public static int drawableRes42 = 2131230880;
    public static int drawableRes43 = 2131230879;
    public static int drawableRes44 = 2131230881;
    public static int drawableRes5 = 2131230812;
    /**
     * drawableRes6 is one below drawableRes5, another case where suffix and value order differ.
     */
    public static int drawableRes6 = 2131230811;
    public static int drawableRes7 = 2131230813;
    public static int drawableRes8 = 2131230814;
    public static int drawableRes9 = 2131230820;
}
