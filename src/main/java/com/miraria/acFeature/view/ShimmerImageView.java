/*
 * Shows an image with a bright diagonal band sweeping over its non-transparent pixels, alternating
 * with a short rotation wobble. A setup step posted from the constructor sizes an offscreen mask
 * bitmap and builds both animators. The sweep's end starts the wobble, and the wobble's end starts
 * the sweep again. Sweep frames move the band and invalidate, and onDraw copies the drawable into
 * the mask and paints the band through it. Nothing runs until startShine is called, and pause and
 * resume act only on the sweep.
 */
package com.miraria.acFeature.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

public class ShimmerImageView extends AppCompatImageView {
    private ValueAnimator shineAnimator;
    private Paint shinePaint;
    private LinearGradient shineGradient;
    private float shineX;
    private float shineY;
    private ObjectAnimator wobbleAnimator;
    private Bitmap maskBitmap = null;
    private Canvas maskCanvas = null;
    /**
     * Used both as the sweep's overshoot past each end and as the gradient's extent along each
     * axis.
     */
    private int shineWidth = 200;
    private boolean shimmerEnabled = false;
    private float baseAngle = 0.0f;

    public ShimmerImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initPaint();
    }

    private void updateShinePosition(float f, ValueAnimator valueAnimator) {
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        // Moves along the diagonal from bottom-left to top-right. In a 300×400 view (diagonal
        // 500), value 250 gives x 150 and y 200, the center.
        this.shineX = (getWidth() / f) * floatValue;
        this.shineY = getHeight() - (floatValue * (getHeight() / f));
        invalidate();
    }

    private void initPaint() {
        // Flag 1 is Paint.ANTI_ALIAS_FLAG. SRC_IN keeps what this paint draws only where the
        // target already has alpha.
        Paint paint = new Paint(1);
        this.shinePaint = paint;
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Setup runs only this once, after the constructor returns. If width or height is still 0
        // then, no animators are built, and startShine, pauseShine and resumeShine do nothing.
        post(() -> setupAnimators());
    }

    // The shine sweeps diagonally across the view, then the view wobbles, then the shine starts again.
    private void setupAnimators() {
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        final float sqrt = (float) Math.sqrt((getWidth() * getWidth()) + (getHeight() * getHeight()));
        this.maskBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        this.maskCanvas = new Canvas(this.maskBitmap);
        int i = this.shineWidth;
        // Starting 200 before the diagonal and ending 200 past it lets the band enter and leave
        // from outside the view.
        ValueAnimator ofFloat = ValueAnimator.ofFloat(-i, sqrt + i);
        this.shineAnimator = ofFloat;
        ofFloat.setDuration(5000L);
        this.shineAnimator.addListener(new Animator.AnimatorListener() {
            // onAnimationEnd also fires after a cancel, so this flag tells a finished sweep from a
            // cancelled one.
            private boolean cancelled;

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationStart(Animator animator) {
                cancelled = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // When the sweep ends without being cancelled, the wobble runs; its own end
                // restarts the sweep, forming a loop.
                if (!cancelled) {
                    ShimmerImageView.this.startWobble();
                }
            }
        });
        this.shineAnimator.addUpdateListener(valueAnimator -> updateShinePosition(sqrt, valueAnimator));
        // Swings ±10 degrees twice and settles at 0 in 500 ms. Repeat count 2 plays this three
        // times, 1.5 seconds in all.
        ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(this, "rotation", -10.0f, 10.0f, -10.0f, 10.0f, 0.0f);
        this.wobbleAnimator = ofFloat2;
        ofFloat2.setDuration(500L);
        this.wobbleAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        this.wobbleAnimator.setRepeatCount(2);
        this.wobbleAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // 350 degrees looks the same as −10, where the next wobble begins, so the view
                // stays tilted through the sweep without a jump.
                ShimmerImageView.this.setRotation(350.0f);
                ShimmerImageView.this.startShine();
            }
        });
    }

    private void startWobble() {
        ObjectAnimator objectAnimator = this.wobbleAnimator;
        if (objectAnimator != null) {
            objectAnimator.start();
        }
    }

    // Renders the drawable centered and scaled to fit into a view-sized bitmap.
    private Bitmap getDrawableBitmap() {
        if (getDrawable() == null) {
            return null;
        }
        Bitmap createBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        int intrinsicWidth = getDrawable().getIntrinsicWidth();
        int intrinsicHeight = getDrawable().getIntrinsicHeight();
        if (intrinsicWidth <= 0 || intrinsicHeight <= 0) {
            return null;
        }
        // Fit-center scale: a 100×50 drawable in a 300×400 view scales by min(3, 8) = 3 to 300×150
        // and is offset 125 pixels down.
        float min = Math.min((float) getWidth() / intrinsicWidth, (float) getHeight() / intrinsicHeight);
        float width = (getWidth() - (intrinsicWidth * min)) / 2.0f;
        float height = (getHeight() - (intrinsicHeight * min)) / 2.0f;
        Matrix matrix = new Matrix();
        matrix.postScale(min, min);
        matrix.postTranslate(width, height);
        canvas.setMatrix(matrix);
        getDrawable().setBounds(0, 0, intrinsicWidth, intrinsicHeight);
        getDrawable().draw(canvas);
        return createBitmap;
    }

    public void setShimmerEnabled(boolean z) {
        this.shimmerEnabled = z;
    }

    public void pauseShine() {
        ValueAnimator valueAnimator = this.shineAnimator;
        if (valueAnimator == null || !valueAnimator.isRunning()) {
            return;
        }
        this.shineAnimator.pause();
    }

    public void resumeShine() {
        ValueAnimator valueAnimator = this.shineAnimator;
        if (valueAnimator == null || !valueAnimator.isPaused()) {
            return;
        }
        this.shineAnimator.resume();
    }

    public void startShine() {
        ValueAnimator valueAnimator = this.shineAnimator;
        if (valueAnimator == null || valueAnimator.isRunning()) {
            return;
        }
        this.shineAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ValueAnimator valueAnimator = this.shineAnimator;
        if (valueAnimator != null) {
            // Cancelling sets the sweep listener's flag, so no wobble follows this sweep.
            valueAnimator.cancel();
        }
    }

    // Draws the shine gradient only over the drawable's opaque pixels.
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getDrawable() == null) {
            return;
        }
        Bitmap drawableBitmap = getDrawableBitmap();
        if (drawableBitmap == null || this.maskCanvas == null) {
            return;
        }
        // The mask bitmap keeps its pixels between frames, so it is cleared first or earlier bands
        // would remain.
        this.maskCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        this.maskCanvas.drawBitmap(drawableBitmap, 0.0f, 0.0f, null);
        float f = this.shineX;
        float f2 = this.shineY;
        int i = this.shineWidth;
        // Colors fade from transparent to opaque white and back within 45%–55% of a vector 200
        // right and 200 up, about 283 pixels, so the band is roughly 28 pixels wide. Clamping
        // leaves everything outside it transparent.
        this.shineGradient = new LinearGradient(f, f2, f + i, f2 - i, new int[]{16777215, -1, 16777215}, new float[]{0.45f, 0.5f, 0.55f}, Shader.TileMode.CLAMP);
        this.shinePaint.setShader(this.shineGradient);
        // With SRC_IN this replaces the copied image with the gradient, kept only where the image
        // had alpha. The result is then drawn over the image that super already painted.
        this.maskCanvas.drawRect(0.0f, 0.0f, getWidth(), getHeight(), this.shinePaint);
        canvas.drawBitmap(this.maskBitmap, 0.0f, 0.0f, null);
    }
}
