/*
 * Draws a touch ripple over its child views. A tap or long press records the touch point and
 * starts a frame loop in draw, which re-posts invalidate every frameRate ms through the handler.
 * Each frame paints a growing, fading circle until timer × frameRate reaches rippleDuration.
 * RippleType sets the size limit: SIMPLE and DOUBLE use half the larger side, RECTANGLE the full
 * larger side. DOUBLE is always centered and, after 40% of the run, adds a second circle cut from
 * the view's cached drawing. Each tap or long press is also forwarded to a parent AdapterView's
 * listeners, and styled attributes read in init set the starting values.
 */
package utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.miraria.UiResourceIds;
import com.miraria.ResourceIdTable;

public class RippleView extends RelativeLayout {

	//These are read from the layout attributes in init method.
	private int rippleColor;
	/**
	 * Delay in ms between animation frames: draw posts the next invalidate this far ahead and
	 * measures progress as timer × frameRate.
	 */
	private int frameRate = 10;
	/**
	 * Total run length in ms; with the defaults of 400 and 10 a ripple lasts 40 frames.
	 */
	private int rippleDuration = 400;
	/**
	 * Starting paint alpha (0–255), which fades toward zero over the run.
	 */
	private int rippleAlpha = 90;

	/**
	 * Frames drawn so far in the current ripple; reset to 0 when the run ends.
	 */
	private int timer = 0;
	/**
	 * Frames drawn so far of the second DOUBLE ripple.
	 */
	private int timerEmpty = 0;
	/**
	 * Length in ms left for the second DOUBLE ripple; -1 means it hasn't been fixed yet in this
	 * run.
	 */
	private int durationEmpty = -1;

	/**
	 * Ripple center in view coordinates, set by beginRipple.
	 */
	private float x = -1;
	private float y = -1;

	private int zoomDuration;
	private float zoomScale;
	private ScaleAnimation scaleAnimation;

	private Handler handler;
	private Paint paint;
	public Bitmap originBitmap;

	private Boolean zooming;
	private int ripplePadding;

	private int viewWidth;
	private int viewHeight;

	private GestureDetector gestureDetector;

	/**
	 * Recomputed from the view size at the start of each ripple.
	 */
	private float radiusMax = 0;
	/**
	 * Guards beginRipple so a new ripple can't start while one is drawing.
	 */
	private boolean animationRunning = false;
	/**
	 * Held as a RippleType ordinal and compared with ordinals throughout.
	 */
	private Integer rippleType;

	private Boolean centered;

	public RippleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

    public interface OnRippleCompleteListener {
    }

	/**
	 * Sets whether the ripple starts from the center of this layout or from the touched position
	 */
	@SuppressWarnings("unused")
    public void setCentered(Boolean centered) {
		this.centered = centered;
	}

	/**
	 * Posted after each frame; invalidate calls draw again, which keeps the loop running.
	 */
	private final Runnable mAnimationRunnable = this::invalidate;

    /** Returns the padding subtracted from the maximum ripple radius */
	@SuppressWarnings("unused")
    public int getRipplePadding() {
		return this.ripplePadding;
	}

	/**
	 * @param rippleDuration duration of ripple animation
	 */
	@SuppressWarnings("unused")
    public void setRippleDuration(int rippleDuration) {
		this.rippleDuration = rippleDuration;
	}

	/**
	 * @return duration of ripple in milliseconds
	 */
	@SuppressWarnings("unused")
    public int getRippleDuration() {
		return rippleDuration;
	}

	/**
	 * @param rippleZoomDuration duration of zoom in milliseconds
	 */
	@SuppressWarnings("unused")
    public void setZoomDuration(int rippleZoomDuration) {
		this.zoomDuration = rippleZoomDuration;
	}

	/** Returns the duration of the zooming effect in milliseconds */
	@SuppressWarnings("unused")
    public int getZoomDuration() {
		return zoomDuration;
	}

	/** Sets whether the view zooms when the ripple starts */
	@SuppressWarnings("unused")
    public void setZooming(Boolean zooming) {
		this.zooming = zooming;
	}

	/** Returns the scale ratio for the zooming effect */
	@SuppressWarnings("unused")
    public float getZoomScale() {
		return zoomScale;
	}

	/**
	 * @param rippleZoomScale the scale ratio for the zooming effect
	 */
	@SuppressWarnings("unused")
    public void setZoomScale(float rippleZoomScale) {
		this.zoomScale = rippleZoomScale;
	}

	/**
	 * @param rippleType set the Effect type
	 */
	@SuppressWarnings("unused")
    public void setRippleType(RippleType rippleType) {
		// Only the ordinal is kept; getRippleType maps it back into the enum.
		this.rippleType = rippleType.ordinal();
	}

	/** @return The type of ripple effect */
	@SuppressWarnings("unused")
    public RippleType getRippleType() {
		return RippleType.values()[this.rippleType];
	}

	private void init(Context context, AttributeSet attrs) {
		// In the layout editor, attribute reading and all setup are skipped.
		if (isInEditMode())
			return;

		TypedArray ta = context.obtainStyledAttributes(attrs, ResourceIdTable.styleableIdsEighth);
		rippleColor = ta.getColor(ResourceIdTable.oneAltCode, getResources().getColor(UiResourceIds.uiResource27));
		rippleType = ta.getInt(ResourceIdTable.sixAltCode, 0);
		zooming = ta.getBoolean(ResourceIdTable.sevenAltCode, false);
		centered = ta.getBoolean(ResourceIdTable.defaultCode, false);

		rippleDuration = ta.getInteger(ResourceIdTable.fourAltCode, rippleDuration);
		frameRate = ta.getInteger(ResourceIdTable.threeAltCode, frameRate);
		rippleAlpha = ta.getInteger(ResourceIdTable.twoAltCode, rippleAlpha);
		ripplePadding = ta.getDimensionPixelSize(ResourceIdTable.fiveAltCode, 0);


		// Bound to the looper of the constructing thread, on which the frame callbacks then run.
		handler = new Handler();

		zoomScale = ta.getFloat(ResourceIdTable.nineAltCode, 1.03f);
		zoomDuration = ta.getInt(ResourceIdTable.eightAltCode, 200);


		ta.recycle();

		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(rippleColor);
		paint.setAlpha(rippleAlpha);
        // Keeps this layout from being treated as non-drawing, so the ripple frames are painted.
        setWillNotDraw(false);
		// Tap callbacks return true so the detector reports completed taps to onTouchEvent; a long
		// press starts its own ripple and long-click dispatch.
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				return true;
			}

			@Override
			public void onLongPress(MotionEvent e) {

				super.onLongPress(e);
                startRippleAtEvent(e);
				notifyAdapter(RippleView.this, true);
			}

		});

		// The drawing cache is what a DOUBLE ripple copies into originBitmap.
		setDrawingCacheEnabled(true);
		setClickable(true);
	}

	/**
	 * We don't know which View called onItemClick, so it's responsibility of this View to tell to its parent
	 *
	 * @param isLongClick Whether the event was a LongClick or normal click
	 */
	static void notifyAdapter(RippleView rippleView, Boolean isLongClick) {
		rippleView.dispatchItemClick(isLongClick);
	}

	/**
	 * Returns a transparent bitmap the size of originBitmap that holds only the circle of the
	 * given radius around x and y, filled with originBitmap's pixels. The circle is drawn first,
	 * then SRC_IN keeps source pixels only where the circle is. Source and destination rects are
	 * the same square, so pixels stay in place. Returns null if creation throws.
	 */
	private Bitmap createRippleBitmap(int radius) {
		Bitmap bitmapToReturn = null;
		try {
			bitmapToReturn = Bitmap.createBitmap(originBitmap.getWidth(), originBitmap.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas bitmapCanvas = new Canvas(bitmapToReturn);


			int left = (int) (x - radius);
			int top = (int) (y - radius);
			int right = (int) (x + radius);
			int bottom = (int) (y + radius);

			Rect rectSrc = new Rect(left, top, right, bottom);

			Paint paint = new Paint();
			paint.setAntiAlias(true);
            // Clear Canvas
            bitmapCanvas.drawARGB(0, 0, 0, 0);
            // Prepare circle based on center and radius
            bitmapCanvas.drawCircle(x, y, radius, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            // Adjust original bitmap
            bitmapCanvas.drawBitmap(originBitmap, rectSrc, rectSrc, paint);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmapToReturn;
	}

	/**
	 * Starts the ripple effect at the given position.
	 *
	 * @param x x position to start the animation at
	 * @param y y position to start the animation at
	 */
	public void startRipple(float x, float y) {
		beginRipple(x, y);
	}

	/**
	 * Begin ripple effect at the point where the event occurred.
	 **/
	public void startRippleAtEvent(MotionEvent event) {
		beginRipple(event.getX(), event.getY());
	}

	private void beginRipple(float tx, float ty) {
		try {
			// Taps while the view is disabled or a ripple is still running are ignored.
			if (isEnabled() && !animationRunning) {
				if (zooming) {
					startAnimation(scaleAnimation);
				}
				// Example: for a 300×200 view, radiusMax is 300 for RECTANGLE and 150 for the
				// other types, minus ripplePadding.
				radiusMax = Math.max(viewWidth, viewHeight);

				if (rippleType != RippleType.RECTANGLE.ordinal())
					radiusMax /= 2;

				radiusMax -= this.ripplePadding;

				// DOUBLE ripples always start from the center, whatever the touch point.
				if (centered || rippleType == RippleType.DOUBLE.ordinal()) {
					x = getMeasuredWidth() / 2f;
					y = getMeasuredHeight() / 2f;
				} else {
					x = tx;
					y = ty;
				}

				animationRunning = true;

				// originBitmap is captured once and reused by every later DOUBLE ripple.
				if (rippleType == RippleType.DOUBLE.ordinal() && originBitmap == null)
					originBitmap = getDrawingCache(true);

				// The first invalidate starts the frame loop in draw.
				invalidate();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /** Returns the animation refresh rate */
	@SuppressWarnings("unused")
    public int getFrameRate() {
		return frameRate;
	}

    /** Returns the alpha of the ripple effect */
	@SuppressWarnings("unused")
    public int getRippleAlpha() {
		return rippleAlpha;
	}

	/* Returns the color of ripple */
	public int getRippleColor() {
		return rippleColor;
	}

	/** Resets the ripple color to the default color */
	public void resetRippleColor() {
		this.rippleColor = getResources().getColor(UiResourceIds.uiResource27);
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		try {

			if (animationRunning) {
                // End of run: with defaults 400 and 10, this is reached when timer is 40, after
                // frames 0–39. The final invalidate redraws the view without a ripple.
                if (rippleDuration <= timer * frameRate) {
                    animationRunning = false;
                    timer = 0;
                    durationEmpty = -1;
                    timerEmpty = 0;
                    invalidate();
                    return;
                }

                // The next frame is scheduled before drawing, so the loop continues until the end
                // check above stops it.
                handler.postDelayed(mAnimationRunnable, frameRate);

                if (timer == 0) {
                    canvas.save();
                }

                // The radius grows linearly: at timer 20 of 40 it is half of radiusMax.
                canvas.drawCircle(x, y, (radiusMax * (((float) timer * frameRate) / rippleDuration)), paint);
                // The second-ripple bitmap is drawn with this fixed color; rippleColor is restored
                // right after.
                paint.setColor(Color.parseColor("#ffff4444"));

                // Second ripple if rippleType is DOUBLE and originBitmap is available
                if (rippleType == RippleType.DOUBLE.ordinal() && originBitmap != null && (((float) timer * frameRate) / rippleDuration) > 0.4f) {
                    if (durationEmpty == -1)
                        durationEmpty = rippleDuration - (timer * frameRate);

                    timerEmpty++;

                    // The second ripple reaches radiusMax over the remaining time.
                    Bitmap tmpBitmap2 = createRippleBitmap((int) ((radiusMax * (((float) timerEmpty * frameRate) / durationEmpty))));
                    canvas.drawBitmap(tmpBitmap2, 0, 0, paint);
                    // A new bitmap is made every frame, so each one is recycled once drawn.
                    tmpBitmap2.recycle();
                }

                paint.setColor(rippleColor);

                if (rippleType == RippleType.DOUBLE.ordinal()) {
                    // DOUBLE keeps full alpha until 60% of the run, then fades as the second
                    // ripple progresses.
                    if ((((float) timer * frameRate) / rippleDuration) > 0.6f) {
                        paint.setAlpha((int) (rippleAlpha - ((rippleAlpha) * (((float) timerEmpty * frameRate) / durationEmpty))));
                    } else {
                        paint.setAlpha((int) (rippleAlpha));
                    }
                } else {
                    // Linear fade: with alpha 90, timer 20 of 40 gives 45.
                    paint.setAlpha((int) (rippleAlpha - ((rippleAlpha) * (((float) timer * frameRate) / rippleDuration))));
                }

                timer++;
            }

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The size is kept for the radiusMax computation in beginRipple.
        viewWidth = w;
        viewHeight = h;
        // Scales about the center; REVERSE with one repeat grows and then shrinks back, taking 2 ×
        // zoomDuration in all.
        scaleAnimation = new ScaleAnimation(1.0f, zoomScale, 1.0f, zoomScale, w / 2f, h / 2f);
        scaleAnimation.setDuration(zoomDuration);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(1);
    }

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Every touch passes through here before reaching children, so the ripple starts even over
		// a child that handles the touch. Returning super's result leaves interception unchanged.
		onTouchEvent(ev);
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// True only for a completed tap, so a plain tap starts the ripple and item-click dispatch.
		if(gestureDetector.onTouchEvent(event)){
            startRippleAtEvent(event);

			dispatchItemClick(false);
		}
		return super.onTouchEvent(event);
	}

	private void dispatchItemClick(final Boolean isLongClick) {
		// Clicks are forwarded only when the direct parent is an AdapterView; otherwise nothing is
		// dispatched.
		if (this.getParent() instanceof AdapterView) {
			// This view's position in the parent, then its item id, are passed to whichever
			// listener is set.
			int index = ((AdapterView) this.getParent()).getPositionForView(this);

			AdapterView adapter = (AdapterView) this.getParent();
			long itemIdAtPosition = adapter.getItemIdAtPosition(index);
			if (isLongClick) {
				if (adapter.getOnItemLongClickListener() != null) {
					adapter.getOnItemLongClickListener().onItemLongClick(adapter, this, index, itemIdAtPosition);
				}
			} else {
				if (adapter.getOnItemClickListener() != null) {
					adapter.getOnItemClickListener().onItemClick(adapter, this, index, itemIdAtPosition);
				}
			}
		}
	}

	public enum RippleType {
        /**
         * The ordinals 0, 1 and 2 match the integer values read from the ripple type attribute in
         * init.
         */
        SIMPLE(0), DOUBLE(1), RECTANGLE(2);

		int type;

		RippleType(int type) {
			this.type = type;
		}
	}

    /**
     * The value is used as the ms delay between frames in draw.
     */
    public void setFrameRate(int framesPerSecond) {
		this.frameRate = framesPerSecond;
	}

    /**
     * Used from the next frame on, since draw resets the paint alpha every frame.
     */
    public void setRippleAlpha(int alpha) {
this.rippleAlpha = alpha;
}

    /**
     * Read when the next ripple starts.
     */
    public void setRipplePadding(int ripplePadding) {
this.ripplePadding = ripplePadding;
}
	public void setOnRippleCompleteListener(RippleView.OnRippleCompleteListener onCompletionListener) {

    }
}
