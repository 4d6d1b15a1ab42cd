/*
 * Single-method callback interface through which an Android Context is handed to its implementer.
 */
package app.callback;

import android.content.Context;

public interface ContextCallback {
    void onContext(Context context);
}
