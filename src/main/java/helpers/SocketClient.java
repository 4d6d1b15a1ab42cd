/*
 * An empty class; it defines no members and no behaviour.
 */
package helpers;

public class SocketClient {
}
