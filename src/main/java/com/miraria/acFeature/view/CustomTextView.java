/*
 * Draws text one character at a time, each outlined and gradient-filled, and enlarges characters
 * along a travelling sine wave. The constructor sizes a scale array to the text and builds an
 * endlessly repeating 1.2-second animator whose phase runs from 2π down to 0. Once beginWave
 * starts it, each frame rewrites the scales from the phase and invalidates, and onDraw reads them.
 * stopWave cancels it.
 */
package com.miraria.acFeature.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

public class CustomTextView extends AppCompatTextView {
    private float[] charScales;
    private ValueAnimator waveAnimator;

    public CustomTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initWaveAnimator();
    }

    private void initWaveAnimator() {
        // Layer type 1 is View.LAYER_TYPE_SOFTWARE.
        setLayerType(1, null);
        if (getText() != null) {
            int length = getText().length();
            this.charScales = new float[length];
            for (int i = 0; i < length; i++) {
                this.charScales[i] = 1.0f;
            }
            // Counting the phase down rather than up makes the crest move toward higher character
            // indices.
            ValueAnimator ofFloat = ValueAnimator.ofFloat(6.2831855f, 0.0f);
            this.waveAnimator = ofFloat;
            ofFloat.setDuration(1200L);
            this.waveAnimator.setRepeatCount(-1);
            this.waveAnimator.setInterpolator(new LinearInterpolator());
            this.waveAnimator.addUpdateListener(valueAnimator -> onWaveFrame(valueAnimator));
        }
    }

    private void onWaveFrame(ValueAnimator valueAnimator) {
        applyWaveScale(((Float) valueAnimator.getAnimatedValue()).floatValue());
        invalidate();
    }

    // Scales each character along a sine wave, never below its normal size.
    private void applyWaveScale(float f) {
        if (this.charScales == null || getText() == null) {
            return;
        }
        for (int i = 0; i < this.charScales.length; i++) {
            float[] fArr = this.charScales;
            // With 5 characters and phase 2.0, index 0 gets 1 + 0.25·sin(0) = 1.0 and index 4 gets
            // 1 + 0.25·sin(1.6) ≈ 1.25, the peak.
            fArr[i] = 1.0f + (((float) Math.sin(f + ((i - fArr.length) * 0.4d))) * 0.25f);
            if (fArr[i] < 1.0f) {
                fArr[i] = 1.0f;
            }
        }
    }

    public void stopWave() {
        ValueAnimator valueAnimator = this.waveAnimator;
        if (valueAnimator == null || !valueAnimator.isRunning()) {
            return;
        }
        // The scales are not reset, so characters keep the sizes of the last frame drawn.
        this.waveAnimator.cancel();
    }

    public void beginWave() {
        ValueAnimator valueAnimator = this.waveAnimator;
        if (valueAnimator != null) {
            valueAnimator.start();
        }
    }

    // Draws each character scaled, with an outline and a vertical gradient fill.
    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = getPaint();
        String charSequence = getText().toString();
        // Baseline that centers the text vertically: ascent −30 and descent 8 in a 100-pixel-tall
        // view give 50 + 11 = 61.
        float height = (getHeight() / 2.0f) - ((paint.descent() + paint.ascent()) / 2.0f);
        float f = 0.0f;
        for (int i = 0; i < charSequence.length(); i++) {
            char charAt = charSequence.charAt(i);
            float measureText = paint.measureText(String.valueOf(charAt));
            // Characters beyond the entries in charScales are drawn at their normal size.
            float f2 = i < this.charScales.length ? this.charScales[i] : 1.0f;
            canvas.save();
            float f3 = measureText / 2.0f;
            // Scaling happens around the glyph's center on the baseline. x still advances by the
            // unscaled width, so enlarged glyphs can overlap their neighbours.
            canvas.translate(f + f3, height);
            canvas.scale(f2, f2);
            canvas.translate((-f) - f3, -height);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(5.0f);
            paint.setColor(Color.parseColor("#AF3618"));
            // The shared paint still holds the previous character's fill gradient, so it is
            // cleared for the solid outline.
            paint.setShader(null);
            canvas.drawText(String.valueOf(charAt), f, height, paint);
            paint.setShader(new LinearGradient(0.0f, 0.0f, 0.0f, getHeight(), Color.parseColor("#FDEC9A"), Color.parseColor("#C7540D"), Shader.TileMode.CLAMP));
            // Filling after stroking covers the inner half of the 5-pixel outline.
            paint.setStyle(Paint.Style.FILL);
            canvas.drawText(String.valueOf(charAt), f, height, paint);
            canvas.restore();
            f += measureText;
        }
    }
}
