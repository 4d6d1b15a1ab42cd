/*
 * Declares no members, so it serves only as a common supertype.
 */
package app.serialization2;

public abstract class AbstractEncoder {
}
