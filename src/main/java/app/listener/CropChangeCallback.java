/*
 * Receives the new crop rectangle each time the crop changes.
 */
package app.listener;

import android.graphics.RectF;

public interface CropChangeCallback {
    void onCropChanged(RectF newCropRect);
}
