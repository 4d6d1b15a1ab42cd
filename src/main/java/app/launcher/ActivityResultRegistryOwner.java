package app.launcher;

/**
 * Implemented by components that expose a shared activity result registry.
 */
public interface ActivityResultRegistryOwner {
    ActivityResultRegistry getActivityResultRegistry();
}
