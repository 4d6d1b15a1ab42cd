/*
 * Ends the reverse fly animation of a FlyingTextOverlay. It makes the fly view visible when the
 * animation starts. At the end it stops the spinner and fly view animations, hides the fly view,
 * and removes the overlay root from the content root, printing any exception from the removal.
 */
package ui.overlay;

import android.view.View;
import android.view.animation.Animation;

class FlyAnimationListener implements Animation.AnimationListener {
    final FlyingTextOverlay overlay;

    FlyAnimationListener(FlyingTextOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        FlyingTextOverlay.getFlyView(overlay).setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        FlyingTextOverlay.getSpinnerImage(overlay).clearAnimation();
        FlyingTextOverlay.getFlyView(overlay).clearAnimation();
        FlyingTextOverlay.getFlyView(overlay).setVisibility(View.GONE);
        try {
            // Detaches the overlay layout from the content root.
            overlay.contentRoot.removeView(FlyingTextOverlay.getRootView(overlay));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
