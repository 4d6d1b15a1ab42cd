/*
 * Declares no fields or methods; the class body is empty.
 */
package signals;

public class SignalCollector {
}
