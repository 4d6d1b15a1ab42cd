/*
 * Handles the second half of a card flip: the incoming card becomes visible as its rotation
 * starts, and the finished animation is cleared from it when the rotation ends.
 */
package com.miraria;

import android.view.View;
import android.view.animation.Animation;

class FlipEndListener implements Animation.AnimationListener {
    final FlipRunnable flipRunnable;

    FlipEndListener(FlipRunnable flipRunnable) {
        this.flipRunnable = flipRunnable;
    }

    public void onAnimationStart(Animation animation) {
        flipRunnable.layout.setVisibility(View.VISIBLE);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        flipRunnable.layout.clearAnimation();
    }
}
