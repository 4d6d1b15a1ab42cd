/*
 * Reports a loaded URI with its display and image sizes, or an error.
 */
package app.listener;

import android.net.Uri;

public interface UriLoadCallback {
    void onUriLoaded(Uri loadedUri, int displayWidth, int displayHeight,
                     int imageWidth, int imageHeight);
    void onError(Throwable e);
}
