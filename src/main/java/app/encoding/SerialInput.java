/*
 * An empty interface that declares no methods for implementers to supply.
 */
package app.encoding;

public interface SerialInput {
}
