/*
 * An empty interface passed to codec factory methods; it declares nothing.
 */
package app.serialization.context;

public interface SerialContext {
}
