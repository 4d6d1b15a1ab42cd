/*
 * Holds public static, non-final small ints and attribute arrays. Five arrays match an
 * IdStyleables array element by element: buttonAttrs and chipAttrs, colorPickerAttrs and
 * cardAttrs, sliderAttrs and rowAttrs, toolbarAttrs and cellAttrs, viewAttrs and tabAttrs. They
 * are distinct objects, so writing into one leaves its twin unchanged.
 */
package app.res.styleable;

public abstract class StyleableRes {

    public static int valueZero = 0;
    /**
     * valueOne and valueOneAlt both hold 1, and valueZeroAlt holds the default 0 like valueZero,
     * so two names share each of these values.
     */
    public static int valueOne = 1;
    public static int valueOneAlt = 1;
    public static int valueTwo = 2;
    public static int valueThree = 3;
    public static int valueFour = 4;
    public static int valueFive = 5;
    public static int valueSix = 6;
    public static int valueZeroAlt;
    public static int[] buttonAttrs = {
        16843173,
        16844052
    };
    public static int[] colorPickerAttrs = {
        16843173,
        16843551,
        16844359,
        2130968640,
        2130969274
    };
    /**
     * dialogAttrs and listItemAttrs have no matching array in IdStyleables.
     */
    public static int[] dialogAttrs = {
        2130969273,
        2130969767
    };
    public static int[] listItemAttrs = {
        16842931,
        2130969285,
        2130969286,
        2130969287,
        2130969336,
        2130969346,
        2130969347
    };
    public static int[] sliderAttrs = {
        2130969146,
        2130969147,
        2130969148,
        2130969149,
        2130969150,
        2130969151,
        2130969152
    };
    public static int[] toolbarAttrs = {
        16844082,
        16844083,
        16844095,
        16844143,
        16844144,
        2130969144,
        2130969154,
        2130969155,
        2130969156,
        2130969987
    };
    public static int[] viewAttrs = {
        16843165,
        16843166,
        16843169,
        16843170,
        16843171,
        16843172,
        16843265,
        16843275,
        16844048,
        16844049,
        16844050,
        16844051
    };
}
