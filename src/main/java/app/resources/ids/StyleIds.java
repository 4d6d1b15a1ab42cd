/*
 * Holds five non-final public static ints, styleRes0 to styleRes4, in ascending value order.
 */
package app.resources.ids;

public abstract class StyleIds {
    public static int styleRes0 = 2132017371;
    public static int styleRes1 = 2132017635;
    public static int styleRes2 = 2132017729;
    public static int styleRes3 = 2132017741;
    public static int styleRes4 = 2132017742;
}
