/*
 * Text view that layers extra effects over normal text drawing: outer and inner shadows, a stroke
 * outline, a bitmap fill clipped to the glyphs and a vertical two-color gradient. Effects are set
 * from XML attributes in init or through the public setters, and onDraw renders each one by
 * calling the parent draw again with the paint changed. While drawing, the view freezes itself so
 * its own color, drawable and shadow changes neither relayout nor redraw it, and compound padding
 * stays as measured. A cached off-screen bitmap serves the bitmap-fill and inner-shadow passes.
 */
package utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.miraria.ResourceIdTable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.WeakHashMap;

public class MagicTextView extends AppCompatTextView {
    private ArrayList innerShadows;
    private ArrayList outerShadows;
    private Drawable foregroundDrawable;
    private Bitmap tempBitmap;
    private Canvas tempCanvas;
    private float strokeWidth;
    private Integer strokeColor;
    private Paint.Join strokeJoin;
    private float strokeMiter;
    /**
     * Canvas and bitmap pairs keyed by view size and held with weak keys, so an entry may be gone
     * on a later lookup and then gets rebuilt.
     */
    private WeakHashMap tempCanvasCache;
    private boolean frozen = false;
    private int[] frozenPadding;

    Integer gradientStartColor;
    Integer gradientEndColor;

    /**
     * The invalidate and postInvalidate overrides here, and requestLayout below, do nothing while
     * frozen, so the setter calls made inside onDraw cannot schedule another pass through them.
     */
    @Override
    public void invalidate() {
        if (!frozen)
            super.invalidate();
    }

    @Override
    public void postInvalidate() {
        if (!frozen)
            super.postInvalidate();
    }

    @Override
    public void invalidate(Rect rect) {
        if (!frozen)
            super.invalidate(rect);
    }

    @Override
    public void postInvalidate(int left, int top, int right, int bottom) {
        if (!frozen)
            super.postInvalidate(left, top, right, bottom);
    }

    @Override
    public void invalidate(int l, int t, int r, int b) {
        if (!frozen)
            super.invalidate(l, t, r, b);
    }

    /**
     * Picks the pair for the current size, for example "200x50" for a 200 by 50 view, and creates
     * and caches a new ARGB_8888 bitmap only on a miss. Width and height must be above zero, since
     * createBitmap rejects empty sizes.
     */
    private void generateTempCanvas() {
        final String key = String.format("%dx%d", this.getWidth(), this.getHeight());
        final Pair<Canvas, Bitmap> cache = (Pair<Canvas, Bitmap>) this.tempCanvasCache.get(key);
        if (cache != null) {
            this.tempCanvas = cache.first;
            this.tempBitmap = cache.second;
        } else {
            this.tempCanvas = new Canvas();
            this.tempBitmap = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.ARGB_8888);
            this.tempCanvas.setBitmap(this.tempBitmap);
            this.tempCanvasCache.put(key, new Pair<Canvas, Bitmap>(this.tempCanvas, this.tempBitmap));
        }
    }

    public MagicTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.init(attrs);
    }

    public void clearOuterShadows() {
        this.outerShadows.clear();
    }

    public void clearInnerShadows() {
        this.innerShadows.clear();
    }

    /**
     * Shorthand for a miter join with a miter limit of 10.
     */
    public void setStroke(float width, int color) {
        this.setStrokeDetailed(width, color, Paint.Join.MITER, 10.0f);
    }

    /**
     * Only stores the values; nothing redraws here, and onDraw applies the stroke only once a
     * color has been set.
     */
    public void setStrokeDetailed(float width, int color, Paint.Join join, float miter) {
        this.strokeWidth = width;
        this.strokeColor = color;
        this.strokeJoin = join;
        this.strokeMiter = miter;
    }

    /**
     * A zero radius becomes 0.0001 because BlurMaskFilter, which draws inner shadows, rejects a
     * radius of zero.
     */
    public void addInnerShadow(float r, float dx, float dy, int color) {
        if (r == 0f) r = 0.0001f;
        this.innerShadows.add(new MagicTextView.Shadow(r, dx, dy, color));
    }

    /**
     * A zero radius becomes 0.0001 since setShadowLayer with radius 0 removes the shadow instead
     * of drawing one.
     */
    public void addOuterShadow(float r, float dx, float dy, int color) {
        if (r == 0) r = 0.0001f;
        this.outerShadows.add(new MagicTextView.Shadow(r, dx, dy, color));
    }

    /**
     * Snapshots compound padding in left, right, top, bottom order, the indices the four getters
     * below read, so clearing the compound drawables during drawing does not shift the text.
     */
    public void freeze() {
        this.frozenPadding = new int[]{
                this.getCompoundPaddingLeft(),
                this.getCompoundPaddingRight(),
                this.getCompoundPaddingTop(),
                this.getCompoundPaddingBottom(),
        };
        this.frozen = true;
    }

    @Override
    public int getCompoundPaddingBottom() {
        return this.frozen ? this.frozenPadding[3] : super.getCompoundPaddingBottom();
    }

    @Override
    public int getCompoundPaddingLeft() {
        return this.frozen ? this.frozenPadding[0] : super.getCompoundPaddingLeft();
    }

    @Override
    public int getCompoundPaddingRight() {
        return this.frozen ? this.frozenPadding[1] : super.getCompoundPaddingRight();
    }

    @Override
    public int getCompoundPaddingTop() {
        return this.frozen ? this.frozenPadding[2] : super.getCompoundPaddingTop();
    }

    /**
     * With no foreground drawable set, reports a new color drawable in the current text color.
     */
    @Override
    public Drawable getForeground() {
        return this.foregroundDrawable == null ? new ColorDrawable(this.getCurrentTextColor()) : this.foregroundDrawable;
    }

    /**
     * The shadow lists are replaced here, so calling init again drops shadows added earlier.
     */
    public void init(AttributeSet attrs) {
        this.outerShadows = new ArrayList();
        this.innerShadows = new ArrayList();
        if (this.tempCanvasCache == null)
            this.tempCanvasCache = new WeakHashMap();
        if (attrs != null) {
            final TypedArray a = this.getContext().obtainStyledAttributes(attrs, ResourceIdTable.styleableIdsSixth);

            // A font name maps to an asset path; for example "Bold" loads fonts/Bold.ttf.
            String font = a.getString(ResourceIdTable.seventeenCode);
            if (font != null)
                this.setTypeface(Typeface.createFromAsset(this.getContext().getAssets(), String.format("fonts/%s.ttf", font)));

            // The gradient is kept only when both colors are given; one alone is ignored.
            if(a.hasValue(ResourceIdTable.twelveCode) && a.hasValue(ResourceIdTable.elevenCode)){
                this.gradientStartColor = a.getColor(ResourceIdTable.twelveCode, Color.BLACK);
                this.gradientEndColor  = a.getColor(ResourceIdTable.elevenCode, Color.BLACK);
            }

            // The same attribute may hold a drawable, which becomes the foreground drawable, or a
            // plain color, which becomes the text color.
            if (a.hasValue(ResourceIdTable.twoCode)) {
                Drawable foreground = a.getDrawable(ResourceIdTable.twoCode);

                if (foreground != null)
                    this.setForegroundDrawable(foreground);
                else
                    this.setTextColor(a.getColor(ResourceIdTable.twoCode, Color.BLACK));
            }
            if (a.hasValue(ResourceIdTable.unsetCode)) {
                Drawable background = a.getDrawable(ResourceIdTable.unsetCode);

                if (background != null)
                    this.setBackgroundDrawable(background);
                else
                    this.setBackgroundColor(a.getColor(ResourceIdTable.unsetCode, Color.BLACK));
            }
            if (a.hasValue(ResourceIdTable.threeCode))
                this.addInnerShadow(a.getDimensionPixelSize(ResourceIdTable.sixCode, 0), a.getDimensionPixelOffset(ResourceIdTable.fourCode, 0), a.getDimensionPixelOffset(ResourceIdTable.fiveCode, 0), a.getColor(ResourceIdTable.threeCode, Color.BLACK));
            if (a.hasValue(ResourceIdTable.sevenCode))
                this.addOuterShadow(a.getDimensionPixelSize(ResourceIdTable.tenCode, 0), a.getDimensionPixelOffset(ResourceIdTable.eightCode, 0), a.getDimensionPixelOffset(ResourceIdTable.nineCode, 0), a.getColor(ResourceIdTable.sevenCode, Color.BLACK));
            // Stroke defaults are a width of 1 and a miter limit of 10 when those attributes are
            // missing.
            if (a.hasValue(ResourceIdTable.thirteenCode)) {
                float strokeWidth1 = a.getDimensionPixelSize(ResourceIdTable.sixteenCode, 1);
                int strokeColor1 = a.getColor(ResourceIdTable.thirteenCode, Color.BLACK);
                float strokeMiter1 = a.getDimensionPixelSize(ResourceIdTable.fifteenCode, 10);
                Paint.Join strokeJoin1 = null;

                // Join codes 0, 1 and 2 map to miter, bevel and round; any other code leaves the
                // join null.
                switch (a.getInt(ResourceIdTable.fourteenCode, 0)) {
                    case 0 -> strokeJoin1 = Paint.Join.MITER;
                    case 1 -> strokeJoin1 = Paint.Join.BEVEL;
                    case 2 -> strokeJoin1 = Paint.Join.ROUND;
                }

                this.setStrokeDetailed(strokeWidth1, strokeColor1, strokeJoin1, strokeMiter1);
            }
            a.recycle();
        }

        // inner shadows and foreground drawables need a software layer
        if (!this.innerShadows.isEmpty() || this.foregroundDrawable != null) {
            // This check runs only here, so inner shadows or drawables added later through the
            // public methods do not change the layer type.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    /**
     * Draws the plain text first, then each effect as another parent draw over it, in this order:
     * outer shadows, bitmap fill, stroke, inner shadows. The saved background, compound drawables
     * and text color are put back at the end, all while frozen.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.freeze();
        Drawable background = this.getBackground();
        Drawable[] drawables = this.getCompoundDrawables();
        int color = this.getCurrentTextColor();
        // Removing compound drawables keeps the extra passes from drawing the icons again, while
        // freeze holds the padding steady.
        this.setCompoundDrawables(null, null, null, null);
        final Iterator textColor = this.outerShadows.iterator();

        // Each outer shadow is a full text draw with that shadow layer, so two shadows draw the
        // text twice more.
        while (textColor.hasNext()) {
            MagicTextView.Shadow shadow = (MagicTextView.Shadow) textColor.next();
            this.setShadowLayer(shadow.radius, shadow.dx, shadow.dy, shadow.color);
            super.onDraw(canvas);
        }

        this.setShadowLayer(0, 0, 0, 0);
        this.setTextColor(color);
        // The text is drawn into the off-screen bitmap, then the drawable is painted over it with
        // SRC_ATOP, which keeps its pixels only where text pixels exist. The result is copied to
        // the screen and the bitmap cleared for reuse.
        if (this.foregroundDrawable != null && this.foregroundDrawable instanceof BitmapDrawable) {
            this.generateTempCanvas();
            super.onDraw(this.tempCanvas);
            Paint textPaint = ((BitmapDrawable) this.foregroundDrawable).getPaint();
            textPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
            this.foregroundDrawable.setBounds(canvas.getClipBounds());
            this.foregroundDrawable.draw(this.tempCanvas);
            canvas.drawBitmap(this.tempBitmap, 0, 0, null);
            this.tempCanvas.drawColor(0x00000000, PorterDuff.Mode.CLEAR);
        }

        // Switches the shared paint to stroke style in the stroke color for one pass, then back to
        // fill and the saved color.
        if (this.strokeColor != null) {
            TextPaint textPaint = this.getPaint();
            textPaint.setStyle(Paint.Style.STROKE);
            textPaint.setStrokeJoin(this.strokeJoin);
            textPaint.setStrokeMiter(this.strokeMiter);
            this.setTextColor(this.strokeColor);
            textPaint.setStrokeWidth(this.strokeWidth);
            super.onDraw(canvas);
            textPaint.setStyle(Paint.Style.FILL);
            this.setTextColor(color);
        }
        // Each inner shadow draws the text in the shadow color, then erases it with a blurred,
        // shifted copy through DST_OUT, leaving color only at edges the copy misses. For example,
        // dx 2 and dy 2 leave the shadow along the top and left edges of each glyph.
        if (!this.innerShadows.isEmpty()) {
            this.generateTempCanvas();
            TextPaint textPaint = this.getPaint();
            final Iterator iterator = this.innerShadows.iterator();

            while (iterator.hasNext()) {
                MagicTextView.Shadow shadow = (MagicTextView.Shadow) iterator.next();
                this.setTextColor(shadow.color);
                super.onDraw(this.tempCanvas);
                this.setTextColor(0xFF000000);
                textPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                textPaint.setMaskFilter(new BlurMaskFilter(shadow.radius, BlurMaskFilter.Blur.NORMAL));
                this.tempCanvas.save();
                this.tempCanvas.translate(shadow.dx, shadow.dy);
                super.onDraw(this.tempCanvas);
                this.tempCanvas.restore();
                canvas.drawBitmap(this.tempBitmap, 0, 0, null);
                this.tempCanvas.drawColor(0x00000000, PorterDuff.Mode.CLEAR);
                // Paint modes are reset so the next shadow and later frames draw normally.
                textPaint.setXfermode(null);
                textPaint.setMaskFilter(null);
                this.setTextColor(color);
                this.setShadowLayer(0, 0, 0, 0);
            }
        }

        this.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
        this.setBackgroundDrawable(background);

        this.setTextColor(color);

        // The gradient runs from the top of the view down to its height; in a 100 pixel view the
        // start color sits at y 0 and the end color at y 100. It is set on the paint after this
        // frame's text passes, so it shows from the next draw on.
        if (this.gradientStartColor != null || this.gradientEndColor != null) {
            float height = this.getHeight();
            if (this.gradientStartColor != null && this.gradientEndColor != null) {
                Shader textShader = new LinearGradient(0, 0, 0, height,
                        new int[]{gradientStartColor, gradientEndColor},
                        null, Shader.TileMode.CLAMP);
                TextView textView = this;
                textView.getPaint().setShader(textShader);
            }
        } else {
            // no gradient: keep the plain text color
            this.setTextColor(color);
        }

        this.unfreeze();
    }

    @Override
    public void requestLayout() {
        if (!frozen)
            super.requestLayout();
    }

    public void setForegroundDrawable(Drawable d) {
        this.foregroundDrawable = d;
    }

    public void unfreeze() {
        this.frozen = false;
    }

    /**
     * One shadow: blur radius, offset and color, as passed to the add methods.
     */
    public static class Shadow {
        int color;
        float dx;
        float dy;
        float radius;

        public Shadow(float r, float dx1, float dy1, int color1) {
            this.radius = r;
            this.dx = dx1;
            this.dy = dy1;
            this.color = color1;
        }
    }
}
