/*
 * An empty interface that SimplePool implements; it requires no methods.
 */
package app.pool;

public interface Pool {
}
