/*
 * Holds public, non-final static ints that any caller can reassign: state numbers zero to three
 * and two arrays of attribute resource ids.
 */
package resourceids;

public abstract class AttrIds {
    /**
     * There is no initializer, so this starts at zero.
     */
    public static int stateNone;
    public static int stateOne = 1;
    public static int stateThree = 3;
    public static int stateTwo = 2;
    public static int[] themeAttrs = {
            2130968667,
            2130969835,
            2130969879,
            2130969897,
            2130970018
    };
    public static int[] layoutAttrs = {
            2130969192,
            2130969193,
            2130969779,
            2130969782
    };
}
