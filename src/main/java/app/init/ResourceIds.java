/*
 * Holds one mutable static resource id for the app theme.
 */
package app.init;

public abstract class ResourceIds {
    public static int APP_THEME = 2131951936;
}
