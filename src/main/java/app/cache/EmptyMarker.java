package app.cache;

/**
 * Empty marker interface.
 */
public interface EmptyMarker {
}
