/*
 * Holds one public, non-final static drawable identifier that callers can reassign.
 */
package app.resources;

public abstract class DrawableIds {
    public static int drawableId = 0x7f020022;
}
