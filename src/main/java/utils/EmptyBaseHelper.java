/*
 * Declares an abstract class with no members.
 */
package utils;

public abstract class EmptyBaseHelper {
}
