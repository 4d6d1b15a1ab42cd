/*
 * Returns PoolHolder's default pool, so every call yields the same instance.
 */
package app.pool;

public abstract class PoolProvider {
    public static final Pool getPool() {
        return PoolHolder.getDefaultPool();
    }
}
