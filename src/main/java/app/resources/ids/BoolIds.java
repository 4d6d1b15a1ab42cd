/*
 * Holds one non-final public static int, boolRes0, read at run time.
 */
package app.resources.ids;

public abstract class BoolIds {
    public static int boolRes0 = 2131034112;
}
