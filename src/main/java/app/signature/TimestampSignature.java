/*
 * An empty class with no state and no behavior of its own.
 */
package app.signature;

public class TimestampSignature {
}
