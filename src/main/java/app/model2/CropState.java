/*
 * Snapshot of one crop: crop rectangle, display rectangle, scale and rotation, set in the
 * constructor and only read after that.
 */
package app.model2;

import android.graphics.RectF;

public class CropState {

    private RectF cropRect;
    private float rotation;
    private RectF displayRect;

    private float scale;

    /**
     * Rectangles are kept by reference, and the argument order is crop, display, scale, rotation.
     */
    public CropState(RectF cropRect, RectF displayRect, float scale, float rotation) {
        this.cropRect = cropRect;
        this.displayRect = displayRect;
        this.scale = scale;
        this.rotation = rotation;
    }

    public RectF getCropRect() {
        return cropRect;
    }

    public float getRotation() {
        return rotation;
    }

    public RectF getDisplayRect() {
        return displayRect;
    }

    public float getScale() {
        return scale;
    }
}
