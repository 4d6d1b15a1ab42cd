/*
 * Reports a loaded bitmap with its color and file location, or the failure.
 */
package app.listener;

import android.graphics.Bitmap;

import app.model2.RgbColor;

public interface BitmapLoadCallback {
    void onSuccess(Bitmap bitmap, RgbColor bitmapColor, String dir, String fileName);
    void onFailure(Exception bitmapWorkerException);
}
