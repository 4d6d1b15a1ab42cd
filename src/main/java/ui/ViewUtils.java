/*
 * Each wrapper installs its own touch listener on every non-null view it gets, replacing any touch
 * listener set earlier. The listener reads the scale, durations and interpolators at each touch,
 * so tuning setters called after construction apply from the next press. Touches are never
 * consumed, so the view's own click handling, and with it the listener set through
 * setOnClickListener, still runs. Every static factory at the end builds the same wrapper; they
 * differ only in name.
 */
package ui;

import android.animation.TimeInterpolator;
import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * Press effect for clickable views: while a finger is down the views shrink, on release they grow
 * back, and the click goes to the listener set with setOnClickListener. Every static helper takes
 * the views and returns the effect so that calls can chain setOnClickListener and the tuning
 * setters.
 */
public class ViewUtils {
    /**
     * One shared instance serves for both press and release unless a setter replaces it.
     */
    public static final TimeInterpolator DEFAULT_INTERPOLATOR = new AccelerateDecelerateInterpolator();
    /**
     * The same object as DEFAULT_INTERPOLATOR, not a separate accelerating curve.
     */
    public static final TimeInterpolator accelerateInterpolator = DEFAULT_INTERPOLATOR;

    private final View[] views;
    /**
     * Scale factor while pressed: 0.89 shrinks a 100 px view to 89 px on each axis.
     */
    private float pressScale = 0.89f;
    /**
     * Milliseconds, as passed to ViewPropertyAnimator.setDuration; the release animation runs
     * longer than the press.
     */
    private long pressDuration = 50L;
    private long releaseDuration = 125L;
    private TimeInterpolator pressInterpolator = DEFAULT_INTERPOLATOR;
    private TimeInterpolator releaseInterpolator = DEFAULT_INTERPOLATOR;

    @SuppressLint("ClickableViewAccessibility")
    private ViewUtils(View... views) {
        // The array is kept as passed, because setOnClickListener and setScale read it later.
        this.views = views;
        for (View view : views) {
            if (view != null) {
                // The method reference captures this wrapper, so the view's listener keeps it
                // alive after the caller drops the return value.
                view.setOnTouchListener(this::onTouch);
            }
        }
    }

    private boolean onTouch(View view, MotionEvent event) {
        // Disabled or non-clickable views get no animation, and the event passes through
        // untouched.
        if (!view.isClickable() || !view.isEnabled()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // A new animation on the same properties replaces one in progress, so a quick tap
            // shrinks and grows without waiting for the press to finish.
            view.animate().scaleX(pressScale).scaleY(pressScale).setDuration(pressDuration).setInterpolator(pressInterpolator).start();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // CANCEL is handled too, for example when a scrolling parent takes the gesture, so the
            // view doesn't stay shrunk.
            view.animate().scaleX(1f).scaleY(1f).setDuration(releaseDuration).setInterpolator(releaseInterpolator).start();
        }
        // Returning false lets the view process the event itself, which is where clicks are
        // detected.
        return false;
    }

    public ViewUtils setOnClickListener(View.OnClickListener listener) {
        for (View view : views) {
            if (view != null) {
                // Every non-null view gets the same listener, and passing null removes their click
                // listener.
                view.setOnClickListener(listener);
            }
        }
        return this;
    }

    /** Mode 0 takes the scale itself; mode 1 takes the shrink in pixels, turned into a scale here. */
    public ViewUtils setScale(int mode, float scale) {
        if (mode == 0) {
            pressScale = scale;
        } else if (views.length > 0 && views[0] != null && views[0].getWidth() > 0) {
            // Shrinks the view by the given pixels on each side: width 100 and scale 5 give (100 -
            // 10) / 100 = 0.9. Any mode other than 0 lands here, and only the first view's width
            // counts; if that width is 0 because the view is not yet laid out, the scale is left
            // unchanged.
            pressScale = (views[0].getWidth() - scale * 2) / views[0].getWidth();
        }
        return this;
    }

    public ViewUtils setPressScale(int mode, float scale) {
        return setScale(mode, scale);
    }

    public ViewUtils setEffect(int mode, float scale) {
        return setScale(mode, scale);
    }

    public ViewUtils scale(int mode, float scale) {
        return setScale(mode, scale);
    }

    public ViewUtils setPressDuration(long duration) {
        pressDuration = duration;
        return this;
    }

    /**
     * Sets the press animation's duration, not a delay before it starts.
     */
    public ViewUtils delay(long duration) {
        return setPressDuration(duration);
    }

    public ViewUtils setReleaseDuration(long duration) {
        releaseDuration = duration;
        return this;
    }

    /**
     * Sets only the release duration; the press duration is unchanged.
     */
    public ViewUtils duration(long duration) {
        return setReleaseDuration(duration);
    }

    public ViewUtils setPressInterpolator(TimeInterpolator interpolator) {
        pressInterpolator = interpolator;
        return this;
    }

    public ViewUtils setStartInterpolator(TimeInterpolator interpolator) {
        return setPressInterpolator(interpolator);
    }

    public ViewUtils setReleaseInterpolator(TimeInterpolator interpolator) {
        releaseInterpolator = interpolator;
        return this;
    }

    /**
     * Sets only the release interpolator; the press interpolator is unchanged.
     */
    public ViewUtils setInterpolator(TimeInterpolator interpolator) {
        return setReleaseInterpolator(interpolator);
    }

    /** The view itself, with the press effect on it. */
    public static <T extends View> T getClickableView(T view) {
        // The wrapper is not returned, so its tuning setters can't be reached and the default
        // effect applies.
        new ViewUtils(view);
        return view;
    }

    /**
     * Each factory from here on is an identical alias of the private constructor.
     */
    public static ViewUtils wrap(View... views) { return new ViewUtils(views); }
    public static ViewUtils clickable(View... views) { return new ViewUtils(views); }
    public static ViewUtils asClickable(View... views) { return new ViewUtils(views); }
    public static ViewUtils withClickEffect(View... views) { return new ViewUtils(views); }
    public static ViewUtils requireView(View... views) { return new ViewUtils(views); }
    public static ViewUtils withPressEffect(View... views) { return new ViewUtils(views); }
    public static ViewUtils attach(View... views) { return new ViewUtils(views); }
    public static ViewUtils addClickEffect(View... views) { return new ViewUtils(views); }
    public static ViewUtils setupClickable(View... views) { return new ViewUtils(views); }
    public static ViewUtils of(View... views) { return new ViewUtils(views); }
    public static ViewUtils getView(View... views) { return new ViewUtils(views); }
    public static ViewUtils wrapClickable(View... views) { return new ViewUtils(views); }
    public static ViewUtils debounced(View... views) { return new ViewUtils(views); }
    public static ViewUtils debounce(View... views) { return new ViewUtils(views); }
    public static ViewUtils from(View... views) { return new ViewUtils(views); }
    public static ViewUtils prepareClickable(View... views) { return new ViewUtils(views); }
    public static ViewUtils getClickTarget(View... views) { return new ViewUtils(views); }
    public static ViewUtils resolveView(View... views) { return new ViewUtils(views); }
    public static ViewUtils ensureTappable(View... views) { return new ViewUtils(views); }
    public static ViewUtils safeClick(View... views) { return new ViewUtils(views); }
    public static ViewUtils clickTarget(View... views) { return new ViewUtils(views); }
    public static ViewUtils animate(View... views) { return new ViewUtils(views); }
    public static ViewUtils viewOf(View... views) { return new ViewUtils(views); }
    public static ViewUtils applyClickEffect(View... views) { return new ViewUtils(views); }
    public static ViewUtils asClickableGroup(View... views) { return new ViewUtils(views); }
    public static ViewUtils withTouchEffect(View... views) { return new ViewUtils(views); }
    public static ViewUtils toClickable(View... views) { return new ViewUtils(views); }
    public static ViewUtils applyTouchEffect(View... views) { return new ViewUtils(views); }
    public static ViewUtils withClickFeedback(View... views) { return new ViewUtils(views); }
    public static ViewUtils checkNotNull(View... views) { return new ViewUtils(views); }
    public static ViewUtils clickableGroup(View... views) { return new ViewUtils(views); }
    public static ViewUtils prepareView(View... views) { return new ViewUtils(views); }
    public static ViewUtils getClickable(View... views) { return new ViewUtils(views); }
    public static ViewUtils addTouchEffect(View... views) { return new ViewUtils(views); }
    public static ViewUtils wrapClickTarget(View... views) { return new ViewUtils(views); }
    public static ViewUtils applyPressEffect(View... views) { return new ViewUtils(views); }
    public static ViewUtils findView(View... views) { return new ViewUtils(views); }
    public static ViewUtils clickTargets(View... views) { return new ViewUtils(views); }
    public static ViewUtils bindClickTargets(View... views) { return new ViewUtils(views); }
    public static ViewUtils prepareClickView(View... views) { return new ViewUtils(views); }
    public static ViewUtils prepareButton(View... views) { return new ViewUtils(views); }
    public static ViewUtils getClickTargets(View... views) { return new ViewUtils(views); }
}
