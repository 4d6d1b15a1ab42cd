package app.serialization;

import app.pool.Pool;

/** Provides access to a pool. */
public interface PoolOwner {
    /**
     * Converter extends this, so every converter also exposes a pool.
     */
    public Pool getPool();
}
