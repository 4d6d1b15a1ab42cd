/*
 * Abstract launcher taking an Object input and optional ActivityOptionsCompat; the one-argument
 * launch forwards to the two-argument form with null options.
 */
package app.launcher;

import androidx.core.app.ActivityOptionsCompat;
import app.contract.ResultContract;

public abstract class ActivityLauncher {
    public abstract ResultContract getContract();

    public abstract void launch(Object obj, ActivityOptionsCompat options);

    public abstract void unregister();

    public void launch(Object obj) {
        launch(obj, null);
    }
}
