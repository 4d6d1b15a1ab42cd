/*
 * Holds 37 public static int fields, attrRes0 to attrRes36. They are not final, so they are not
 * compile-time constants: readers get the value at run time and any code can reassign them.
 * Declarations follow alphabetical order of the names as strings, so attrRes2 comes after
 * attrRes19. Suffix order is not value order either: attrRes1 (2130968595) is below attrRes0
 * (2130968625).
 */
package app.resources.ids;

/**
 * Declared abstract, so it cannot be instantiated directly; its fields are reached through the
 * class name.
 */
public abstract class AttrIds {
    public static int attrRes0 = 2130968625;
    public static int attrRes1 = 2130968595;
    public static int attrRes10 = 2130968637;
    public static int attrRes11 = 2130968638;
    public static int attrRes12 = 2130968753;
    public static int attrRes13 = 2130968657;
    public static int attrRes14 = 2130968781;
    public static int attrRes15 = 2130968792;
    public static int attrRes16 = 2130968859;
    public static int attrRes17 = 2130968857;
    public static int attrRes18 = 2130968861;
    public static int attrRes19 = 2130969008;
    public static int attrRes2 = 2130968596;
    public static int attrRes20 = 2130968863;
    public static int attrRes21 = 2130968862;
    public static int attrRes22 = 2130968889;
    public static int attrRes23 = 2130968913;
    public static int attrRes24 = 2130969035;
    public static int attrRes25 = 2130969031;
    public static int attrRes26 = 2130969041;
    public static int attrRes27 = 2130969367;
    public static int attrRes28 = 2130969216;
    public static int attrRes29 = 2130969368;
    public static int attrRes3 = 2130968598;
    public static int attrRes30 = 2130969571;
    public static int attrRes31 = 2130969739;
    public static int attrRes32 = 2130969616;
    public static int attrRes33 = 2130969618;
    public static int attrRes34 = 2130969658;
    public static int attrRes35 = 2130969953;
    public static int attrRes36 = 2130969954;
    public static int attrRes4 = 2130968602;
    public static int attrRes5 = 2130968617;
    public static int attrRes6 = 2130968603;
    public static int attrRes7 = 2130968621;
    public static int attrRes8 = 2130968624;
    public static int attrRes9 = 2130968636;
}
