/*
 * An empty interface taken by the pool-based codec factory methods; no members.
 */
package app.types;

public interface SerialOptions {
}
