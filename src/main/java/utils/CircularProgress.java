package utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.View;

/**
 * Progress is drawn as a pie or ring into an offscreen bitmap, which is rebuilt on size, value or
 * style change; onDraw only copies it.
 */
public class CircularProgress extends View {
    public Bitmap bitmap;
    private final RectF bounds = new RectF();
    private final RectF innerBounds = new RectF();
    private final Paint foregroundPaint = new Paint();
    private final Paint backgroundPaint = new Paint();
    private final Paint clearPaint = new Paint();
    private final Xfermode clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);

    private int foregroundColor = Color.WHITE;
    private int backgroundColor = Color.BLACK;
    private boolean pieStyle;

    private final float minProgress = 0;

    private final float innerRatio = 0.84f;
    private final float padding;
    private float progress;

    public CircularProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // minProgress is 0, so padding is always 0 and bounds fill the whole view.
        this.padding = minProgress * context.getResources().getDisplayMetrics().density;
        this.foregroundPaint.setColor(this.foregroundColor);
        this.foregroundPaint.setAntiAlias(true);
        this.backgroundPaint.setColor(this.backgroundColor);
        this.backgroundPaint.setAntiAlias(true);
        this.clearPaint.setXfermode(this.clearMode);
        this.clearPaint.setAntiAlias(true);
    }

    private synchronized void renderPie() {
        try {
            // Before the first layout the bounds are empty, and Bitmap.createBitmap throws for a
            // zero width.
            if (this.bounds == null || this.bounds.width() == 0) return;
            // create a blank Bitmap of equal size
            this.bitmap = Bitmap.createBitmap(
                    (int) this.bounds.width(),
                    (int) this.bounds.height(),
                    Bitmap.Config.ARGB_4444);
            // associate our Canvas with that blank
            Canvas tempCanvas = new Canvas(this.bitmap);
            // fill the full circle with the background color
            tempCanvas.drawArc(this.bounds, -90, 360, true, this.backgroundPaint);
            // near zero progress, draw a line from the center to the top
            if (this.progress < 0.01f) {
                // Near zero, the sweep leaves no visible wedge, so a line from the centre to the
                // top marks the start.
                tempCanvas.drawLine(this.bounds.width() / 2, this.bounds.height() / 2, this.bounds.width() / 2, 0, this.foregroundPaint);
            }
            // draw the arc (progress indicator)
            float angle = 360f * this.progress;
            // Progress is expected in 0..1, drawn clockwise from twelve o'clock; 0.25 gives a 90
            // degree wedge.
            tempCanvas.drawArc(this.bounds, -90, angle, true, this.foregroundPaint);
            if (!this.pieStyle) {
                // CLEAR punches out 84% of the radius and leaves a ring; radius 50 gives an inner
                // radius of 42 and a ring 8 thick.
                tempCanvas.drawArc(this.innerBounds, -90, 360, true, this.clearPaint); // clear the center
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean getIsPieStyle() {
        return pieStyle;
    }

    public float getValue() {
        return this.progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            // draw the bitmap we generated previously centered in the view
            canvas.drawBitmap(this.bitmap, (float) this.getWidth() / 2 - (float) this.bitmap.getWidth() / 2, (float) this.getHeight() / 2 - (float) this.bitmap.getHeight() / 2, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // first find out the maximum square that fits
        float wf = w - (this.padding * 2);
        float hf = h - (this.padding * 2);
        float mx = wf / 2;
        float my = hf / 2;
        // The circle radius is half the shorter side. The inner circle is centred in bounds.
        float radius = Math.min(mx, my);
        // update bounds accordingly
        this.bounds.set(0, 0, wf, hf);
        float innerRadius = radius * this.innerRatio;
        this.innerBounds.set(mx - innerRadius, my - innerRadius, mx + innerRadius, my + innerRadius);
        // redraw
        this.renderPie();
    }

    @Override
    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
        this.backgroundPaint.setColor(color);
        this.invalidate();
    }

    public void setForegroundColor(int color) {
        this.foregroundColor = color;
        this.foregroundPaint.setColor(color);
        this.invalidate();
    }

    public void setPieStyle(boolean p) {
        // If the style is unchanged, the bitmap is not rebuilt.
        if (this.pieStyle == p) return; // no change
        this.pieStyle = p;
        this.renderPie();
    }

    /**
     * This shares the lock with renderPie, so a new value and its bitmap are written together; the
     * view is then drawn again with the new bitmap.
     */
    public synchronized void setValue(float value) {
        this.progress = value;
        this.renderPie();
        this.invalidate();
    }

}
