/*
 * Groups public static, non-final int fields and int arrays that other code reads by name. Small
 * values repeat across the groups, so a value alone does not identify its field. Each array has
 * the same elements in the same order as one array in StyleableRes, but is a separate object.
 */
package app.res.id;

public abstract class IdStyleables {

    /**
     * Fields with no initializer, here and at baseCap, itemZero and typeTen, hold Java's default
     * 0.
     */
    public static int actionTop;
    public static int actionBottom;
    public static int actionStart = 1;
    public static int actionEnd = 3;
    public static int actionCenter = 2;
    public static int actionBaseline = 4;
    public static int inactive = 1;
    public static int pressed = 2;
    public static int selected = 3;
    public static int focused = 5;
    public static int disabled = 4;
    public static int drag = 6;
    public static int minCap = 1;
    public static int baseCap;
    public static int midCap = 2;
    public static int maxCap = 7;
    public static int minCol = 4;
    public static int midCol = 3;
    public static int maxCol = 5;
    public static int minRow = 6;
    public static int midRow = 9;
    public static int maxRow = 8;
    public static int itemOne = 1;
    public static int itemZero;
    public static int itemTwo = 2;
    public static int itemThree = 3;
    /**
     * typeOne to typeTen take each value from 0 to 11 except 2 and 3, and their declaration order
     * does not follow their values.
     */
    public static int typeOne = 1;
    public static int typeTwo = 7;
    public static int typeThree = 4;
    public static int typeFour = 5;
    public static int typeFive = 6;
    public static int typeSix = 8;
    public static int typeSeven = 9;
    public static int typeEight = 11;
    public static int typeNine = 10;
    public static int typeTen;
    public static int[] panelAttrs = {2130969615, 2130969699};
    /**
     * Its last two elements equal ColorRes.colorPrimary and colorAccent, but the array holds its
     * own copies, so reassigning those fields later does not change it.
     */
    public static int[] cardAttrs = {16843173, 16843551, 16844359, 2130968640, 2130969274};
    public static int[] rowAttrs = {2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152};
    public static int[] cellAttrs = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969144, 2130969154, 2130969155,
            2130969156, 2130969987};
    public static int[] tabAttrs = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
            16844048, 16844049, 16844050, 16844051};
    public static int[] chipAttrs = {16843173, 16844052};
}
