/*
 * Holds one public static int, value, which any code may reassign.
 */
package app.res.styleable;

public abstract class StringRes {

    public static int value = 2132018345;
}
