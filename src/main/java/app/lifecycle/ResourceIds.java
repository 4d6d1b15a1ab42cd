/*
 * Holds one mutable static resource identifier that any code may reassign.
 */
package app.lifecycle;

public abstract class ResourceIds {
    public static int resourceId = 0x7f0a0f7d;
}
