/*
 * A class with no members, so its instances carry no state.
 */
package base;

public class TableEventSource {
}
