/*
 * Marker interface that declares no methods for implementers to provide.
 */
package listeners;

public interface ServerResponseListener {
}
