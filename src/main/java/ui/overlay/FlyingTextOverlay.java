/*
 * Shows a floating "+ amount" label over an activity. The constructor inflates the overlay and
 * adds it to the content view at once. bindViews then finds the views, starts an endless spin and
 * prepares the fade animations. show fades the label in and, after delayMillis, fades it out.
 * showBetween instead moves the chip from one view to another and back after delayMillis. Both
 * paths finish by removing the overlay root from the content root.
 */
package ui.overlay;

import com.miraria.R;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.miraria.LayoutResources;
import com.miraria.ResourceIds;
import com.miraria.ThemeAttributeIds;

import utils.C;

public class FlyingTextOverlay {

    C settings = C.getInstance();
    Context context;

    private final View rootView;
    ViewGroup contentRoot;
    /**
     * Time in milliseconds between showing the label and starting its exit animation.
     */
    private final long delayMillis;

    private TextView amountText;
    private ImageView chipImage;
    private ImageView spinnerImage;

    private View flyView;
    /**
     * Created in bindViews with the constructing thread's looper, so the constructor must run on a
     * thread that has one.
     */
    private Handler handler;

    private Animation fadeInAnimation;
    private Animation fadeOutAnimation;

    /**
     * The context is cast to Activity, so passing any other kind of Context throws
     * ClassCastException.
     */
    public FlyingTextOverlay(Context ctx, long delay, int layoutSelector) {
        this.context = ctx;
        Activity activity = (Activity) ctx;
        this.contentRoot = activity.findViewById(android.R.id.content);
        // Inflated without attaching so inflate returns the overlay layout itself, which is then
        // added to contentRoot.
        this.rootView = activity.getLayoutInflater().inflate(R.layout.flyingTextOverlay, contentRoot, false);
        contentRoot.addView(this.rootView);
        this.delayMillis = delay;

        bindViews(this.rootView);
    }

    private void playTranslate(TranslateAnimation translateAnimation) {
        hideWithAnimation(translateAnimation);
    }

    private void bindViews(View root) {
        flyView = root.findViewById(R.id.flyContainer);
        flyView.setVisibility(View.GONE);

        chipImage = root.findViewById(R.id.chipImage);
        spinnerImage = root.findViewById(R.id.spinnerImage);
        amountText = root.findViewById(R.id.amountText);

        amountText.setTypeface(settings.typeface);
        amountText.setTextSize(0, settings.scaleTextSize(44));

        // Spins two full turns about the image centre every 2000 ms, restarting forever. The
        // linear interpolator keeps the speed constant.
        RotateAnimation spinAnim = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        spinAnim.setDuration(2000);
        spinAnim.setRepeatCount(Animation.INFINITE);
        spinAnim.setRepeatMode(Animation.RESTART);
        spinAnim.setInterpolator(new LinearInterpolator());
        spinnerImage.startAnimation(spinAnim);

        fadeInAnimation = new AlphaAnimation(0, 1);
        // The fade-in lasts the platform's medium animation time.
        fadeInAnimation.setDuration(context.getResources().getInteger(android.R.integer.config_mediumAnimTime));
        fadeOutAnimation = AnimationUtils.loadAnimation(context, R.anim.fadeOut);
        // The 1200 ms duration overrides whatever duration the loaded animation resource sets.
        fadeOutAnimation.setDuration(1200);
        // Does the same cleanup as FlyAnimationListener: it shows the fly view at the start, and
        // at the end stops both animations, hides the view and detaches the overlay.
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                spinnerImage.clearAnimation();
                flyView.clearAnimation();
                flyView.setVisibility(View.GONE);
                try {
                    // Detaches the overlay layout from the content root.
                    contentRoot.removeView(rootView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
                flyView.setVisibility(View.VISIBLE);
            }
        });

        handler = new Handler();
    }

    /**
     * TranslateAnimation offsets are relative to the view's own place, so both ends are measured
     * from the chip's current screen position. Example: with the chip at (100,200) and 40 px wide,
     * and the source view at x 300 and 80 px wide, startX = 300 + 40 - 20 = 320, so the X offset
     * is 220.
     */
    private void flyBetween(final View fromView, final View toView) {
        int originX = settings.getScreenX(chipImage);
        int originY = settings.getScreenY(chipImage);

        // Centre of each view, shifted so the chip image is centred on it
        int startX = settings.getScreenX(fromView) + fromView.getWidth() / 2 - chipImage.getWidth() / 2;
        int startY = settings.getScreenY(fromView) + fromView.getHeight() / 2 - chipImage.getHeight() / 2;
        int endX = settings.getScreenX(toView) + toView.getWidth() / 2 - chipImage.getWidth() / 2;
        int endY = settings.getScreenY(toView) + toView.getHeight() / 2 - chipImage.getHeight() / 2;

        TranslateAnimation forward = new TranslateAnimation(startX - originX, endX - originX, startY - originY, endY - originY);
        forward.setDuration(500);
        // Holds the fly view at the target until the reverse animation replaces it.
        forward.setFillAfter(true);
        forward.setInterpolator(new OvershootInterpolator());

        final TranslateAnimation reverse = new TranslateAnimation(endX - originX, startX - originX, endY - originY, startY - originY);
        reverse.setDuration(500);
        reverse.setFillAfter(true);
        reverse.setInterpolator(new AnticipateInterpolator());

        // The forward move starts now. The reverse move starts after delayMillis through
        // hideWithAnimation, and its listener removes the overlay when it ends.
        flyView.startAnimation(forward);
        reverse.setAnimationListener(new FlyAnimationListener(this));

        handler.postDelayed(() -> playTranslate(reverse), delayMillis);
    }

    /**
     * Static accessors that let FlyAnimationListener reach private views.
     */
    static View getRootView(FlyingTextOverlay overlay) {
        return overlay.rootView;
    }

    static ImageView getSpinnerImage(FlyingTextOverlay overlay) {
        return overlay.spinnerImage;
    }

    static View getFlyView(FlyingTextOverlay overlay) {
        return overlay.flyView;
    }

    /**
     * Clears any running animation and starts the fade-out. The fade-out's listener makes the view
     * visible again when it starts and detaches the overlay when it ends.
     */
    public void hide() {
        flyView.clearAnimation();
        flyView.setVisibility(View.INVISIBLE);
        flyView.startAnimation(fadeOutAnimation);
    }

    public void hideWithAnimation(Animation animation) {
        flyView.clearAnimation();
        flyView.setVisibility(View.INVISIBLE);
        flyView.startAnimation(animation);
    }

    public void show(String message) {
        amountText.setText("+ " + message);
        flyView.setVisibility(View.VISIBLE);
        flyView.startAnimation(fadeInAnimation);
        handler.postDelayed(this::hide, delayMillis);
    }

    public void showBetween(String message, final View sourceView, final View targetView) {
        amountText.setText("+ " + message);
        flyView.setVisibility(View.VISIBLE);
        // Posted to the chip so the flight is computed in a later message, after the pending
        // layout has given the views their size and screen position.
        chipImage.post(() -> flyBetween(sourceView, targetView));
    }
}
