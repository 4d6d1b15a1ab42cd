/*
 * Turns two-finger touch events into a rotation angle in degrees. onTouchEvent records the first
 * pointer on ACTION_DOWN and the second on ACTION_POINTER_DOWN. Each ACTION_MOVE with both
 * pointers present compares the line between them with the previous line, stores the signed change
 * in angle, and calls the listener, which reads it with getAngle. Lifting either pointer clears
 * its index and stops updates until a new down event.
 */
package app.image;

import android.view.MotionEvent;

public class RotationGestureDetector {
    /**
     * After each move, the second pointer's previous position.
     */
    private float startX, startY;

    /**
     * After each move, the first pointer's previous position.
     */
    private float currentX, currentY;

    private int pointerIndex0, pointerIndex1;

    private float angle;

    private RotationListener listener;

    /**
     * Set on each down so the next move only records positions and reports an angle of 0.
     */
    private boolean rotating;

    public abstract static class SimpleRotationListener implements RotationListener {}

    public interface RotationListener {
        boolean onRotate(RotationGestureDetector detector);
    }

    public RotationGestureDetector(RotationListener listener) {
        this.listener = listener;
        this.pointerIndex0 = -1;
        this.pointerIndex1 = -1;
    }

    /**
     * Wraps the difference into -180..180, e.g. prev 170 and cur -170 give -340, then +360, so 20;
     * the result is also stored in angle.
     */
    private float normalizeAngleDelta(float prev, float cur) {
        float curWrapped = cur % 360.0f;
        float prevWrapped = prev % 360.0f;
        float updated = curWrapped - prevWrapped;
        this.angle = updated;
        if (updated < -180.0f) {
            this.angle = updated + 360.0f;
        } else if (updated > 180.0f) {
            this.angle = updated - 360.0f;
        }
        return this.angle;
    }

    /**
     * Compares the direction of (x1,y1)-(x2,y2) with that of (x3,y3)-(x4,y4) via atan2; the caller
     * ignores the return value and relies on angle being set.
     */
    private float computeAngle(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4) {
        float f1 = x1 - x2;
        float f2 = y1 - y2;
        float angleBefore = (float) Math.atan2(f2, f1);
        float angleBeforeDegrees = (float) Math.toDegrees(angleBefore);

        float f3 = x3 - x4;
        float f4 = y3 - y4;
        float angleAfter = (float) Math.atan2(f4, f3);
        float angleAfterDegrees = (float) Math.toDegrees(angleAfter);

        return normalizeAngleDelta(angleBeforeDegrees, angleAfterDegrees);
    }

    public float getAngle() {
        return this.angle;
    }

    public boolean onTouchEvent(MotionEvent ev) {
        float ix, iy, tx, ty;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentX = ev.getX();
                currentY = ev.getY();
                pointerIndex0 = ev.findPointerIndex(ev.getPointerId(0));
                angle = 0.0f;
                rotating = true;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                pointerIndex1 = ev.findPointerIndex(ev.getPointerId(ev.getActionIndex()));
                angle = 0.0f;
                rotating = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // The pointer-count check keeps getX and getY from reading an index that this
                // event does not contain.
                if ((pointerIndex0 != -1) && (pointerIndex1 != -1)
                    && (ev.getPointerCount() > pointerIndex1)) {
                    ix = ev.getX(pointerIndex0);
                    iy = ev.getY(pointerIndex0);
                    tx = ev.getX(pointerIndex1);
                    ty = ev.getY(pointerIndex1);
                    // The first move after a down has no previous line to compare against, so it
                    // reports 0.
                    if (rotating) {
                        angle = 0.0f;
                        rotating = false;
                    } else {
                        computeAngle(startX, startY, currentX, currentY, tx, ty, ix, iy);
                    }
                    if (listener != null) {
                        listener.onRotate(this);
                    }
                    // Becomes the previous line for the next move.
                    startX = tx;
                    startY = ty;
                    currentX = ix;
                    currentY = iy;
                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
                pointerIndex1 = -1;
                break;
            case MotionEvent.ACTION_UP:
                pointerIndex0 = -1;
                break;
        }
        // Every event is reported as handled, whatever its type.
        return true;
    }
}
