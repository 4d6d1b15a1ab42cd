/*
 * Empty marker interface that declares no methods.
 */
package app.marker2;

public interface Marker {
}
