/*
 * An empty class with no members, state or behaviour.
 */
package support;

public class TableSupport {
}
