/*
 * Exposes a mutable static id and a one-element static id array.
 */
package app.attrs;

public abstract class AttrIds {
    public static int attrId;
    public static int[] attrIds = {0x010100c4};
}
