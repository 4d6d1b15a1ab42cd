package app.marker;

/**
 * Marker interface used for other classes.
 */
public interface Marker {
}
