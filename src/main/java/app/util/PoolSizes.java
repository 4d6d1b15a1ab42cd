package app.util;

/**
 * Sizes of the default object pool.
 */
public class PoolSizes {
    public static int defaultSize() {
        return 16;
    }
}
