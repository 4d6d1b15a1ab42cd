/*
 * Interface for any object that supplies an ActivityResultRegistry through a single getter.
 */
package app.launcher;

import androidx.activity.result.ActivityResultRegistry;

public interface ActivityResultRegistryOwner {
    ActivityResultRegistry getActivityResultRegistry();
}
