/*
 * Holds one shared Pool, a SimplePool built once at class load with all five arguments set to
 * PoolSizes.defaultSize().
 */
package app.pool;

import app.util.PoolSizes;

public abstract class PoolHolder {
    private static final Pool DEFAULT_POOL = new SimplePool(PoolSizes.defaultSize(), PoolSizes.defaultSize(),
        PoolSizes.defaultSize(), PoolSizes.defaultSize(), PoolSizes.defaultSize());

    public static final Pool getDefaultPool() {
        return DEFAULT_POOL;
    }
}
