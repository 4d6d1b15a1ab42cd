/*
 * Drives one chip flyer on the ad dialog, the one at index ch: it shows the flyer when its
 * animation starts and hides it when it ends. The last flyer's listener also clears every chip
 * flyer from the root layout, and each end schedules a horizontal scroll one second later.
 */
package com.miraria;

import android.view.View;
import android.view.animation.Animation;

class UnityChipAnimationListener implements Animation.AnimationListener {
    final int ch;
    final UnityAdDialoge dialog;

    UnityChipAnimationListener(UnityAdDialoge dialoge, final int ch) {
        dialog = dialoge;
        this.ch = ch;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        dialog.chipFlyers[ch].setVisibility(View.GONE);
        // Only the listener at the last index clears the flyers, because the array access above
        // needs a valid ch; with four flyers, only ch 3 calls clearChipFlyers.
        if (ch >= dialog.chipFlyers.length - 1) {
            UnityAdDialoge.clearChipFlyers(dialog, dialog.binding.rootLayout);
        }
        // Every flyer end posts its own scroll, so four flyers post four scrolls to the right
        // edge.
        dialog.binding.scrollView.postDelayed(this::scrollToBottom, 1000L);
    }

    @Override
    public void onAnimationRepeat(Animation anim) {
    }

    @Override
    public void onAnimationStart(Animation anim) {
        dialog.chipFlyers[ch].setVisibility(View.VISIBLE);
    }


    private void scrollToBottom() {
        dialog.binding.scrollView.fullScroll(View.FOCUS_RIGHT);
    }
}
