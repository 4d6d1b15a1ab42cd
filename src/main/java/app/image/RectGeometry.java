/*
 * Static helpers for rectangles stored as RectF or as flat x/y float arrays. getCorners lists the
 * four corners clockwise from top-left, and getSideLengths and getBounds read arrays in that pair
 * layout.
 */
package app.image;

import android.graphics.RectF;

public abstract class RectGeometry {


    public static float[] getCenter(RectF rect) {
        return new float[] {
            rect.centerX(), rect.centerY()
        };
    }

    public static float[] getCorners(RectF rect) {
        return new float[] {
            rect.left,  rect.top,
            rect.right, rect.top,
            rect.right, rect.bottom,
            rect.left,  rect.bottom
        };
    }

    /**
     * Uses only the first three points: the first length is corner 0 to 1, the second corner 1 to
     * 2, e.g. width then height for getCorners output.
     */
    public static float[] getSideLengths(float[] points) {
        return new float[] {
            (float) Math.sqrt(Math.pow((points[0] - points[2]), 2) + Math.pow((points[1] - points[3]), 2)),
            (float) Math.sqrt(Math.pow((points[2] - points[4]), 2) + Math.pow((points[3] - points[5]), 2))
        };
    }

    /** Bounding box of the given x/y pairs, each coordinate rounded to one decimal. */
    public static RectF getBounds(float[] points) {
        RectF rect = new RectF(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY,
            Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
        // Steps through whole x/y pairs, so an odd trailing value is ignored.
        for (int i = 1; i < points.length; i += 2) {
            float x = Math.round(points[i-1] * 10.0f) / 10.0f;
            float y = Math.round(points[i  ] * 10.0f) / 10.0f;
            rect.left   = (x < rect.left   ? x : rect.left  );
            rect.top    = (y < rect.top    ? y : rect.top   );
            rect.right  = (x > rect.right  ? x : rect.right );
            rect.bottom = (y > rect.bottom ? y : rect.bottom);
        }
        // For an empty array the bounds stay infinite and reversed; sort swaps them to left and
        // top negative infinity, right and bottom positive infinity.
        rect.sort();
        return rect;
    }
}
