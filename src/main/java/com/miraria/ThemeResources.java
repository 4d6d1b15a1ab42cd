/*
 * Keeps thirty-three integer values in static fields that are read by class name; the abstract
 * class has no instance members.
 */
package com.miraria;

public abstract class ThemeResources {
    /**
     * Field numbering does not follow the stored values. ThemeResource1 holds 2131886096, which is
     * larger than ThemeResource2 through ThemeResource9, so code should use the field names and
     * not rely on their order.
     */
    public static int ThemeResource1 = 2131886096;
    public static int ThemeResource2 = 2131886082;
    public static int ThemeResource3 = 2131886083;
    public static int ThemeResource4 = 2131886089;
    public static int ThemeResource5 = 2131886090;
    public static int ThemeResource6 = 2131886092;
    /**
     * ThemeResource7 holds a smaller value than ThemeResource6. Later pairs do the same, such as
     * 13 and 14, 17 and 18, 25 and 26, and 28 and 29.
     */
    public static int ThemeResource7 = 2131886091;
    public static int ThemeResource8 = 2131886094;
    public static int ThemeResource9 = 2131886095;
    public static int ThemeResource10 = 2131886097;
    public static int ThemeResource11 = 2131886098;
    public static int ThemeResource12 = 2131886099;
    public static int ThemeResource13 = 2131886101;
    public static int ThemeResource14 = 2131886100;
    public static int ThemeResource15 = 2131886102;
    public static int ThemeResource16 = 2131886103;
    public static int ThemeResource17 = 2131886105;
    public static int ThemeResource18 = 2131886104;
    public static int ThemeResource19 = 2131886106;
    /**
     * ThemeResource20 holds 2131886111, which is above the values in ThemeResource21 through
     * ThemeResource24.
     */
    public static int ThemeResource20 = 2131886111;
    public static int ThemeResource21 = 2131886108;
    public static int ThemeResource22 = 2131886107;
    public static int ThemeResource23 = 2131886109;
    public static int ThemeResource24 = 2131886110;
    public static int ThemeResource25 = 2131886113;
    public static int ThemeResource26 = 2131886112;
    public static int ThemeResource27 = 2131886114;
    public static int ThemeResource28 = 2131886116;
    public static int ThemeResource29 = 2131886115;
    public static int ThemeResource30 = 2131886117;
    public static int ThemeResource31 = 2131886118;
    public static int ThemeResource32 = 2131886119;
    public static int ThemeResource33 = 2131886120;
}
