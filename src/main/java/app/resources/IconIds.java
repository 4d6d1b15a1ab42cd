/*
 * Holds one public, non-final static icon identifier that callers can reassign.
 */
package app.resources;

public abstract class IconIds {
    public static int iconId = 0x7f08076e;
}
