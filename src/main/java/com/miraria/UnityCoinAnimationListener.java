/*
 * Drives one coin flyer on the ad dialog, the one at index co: it shows the flyer when its
 * animation starts and hides it when it ends. The last flyer's listener also clears every coin
 * flyer from the root layout, and each end schedules a horizontal scroll five seconds later.
 */
package com.miraria;

import android.view.View;
import android.view.animation.Animation;

class UnityCoinAnimationListener implements Animation.AnimationListener {
    final int co;
    final UnityAdDialoge dialog;

    UnityCoinAnimationListener(UnityAdDialoge dialoge, final int co) {
        dialog = dialoge;
        this.co = co;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        dialog.coinFlyers[co].setVisibility(View.GONE);
        // Only the listener at the last index clears the flyers, because the array access above
        // needs a valid co; with four flyers, only co 3 calls clearCoinFlyers.
        if (co >= dialog.coinFlyers.length - 1) {
            UnityAdDialoge.clearCoinFlyers(dialog, dialog.binding.rootLayout);
        }
        // Every flyer end posts its own scroll, so four flyers post four scrolls to the right
        // edge.
        dialog.binding.scrollView.postDelayed(this::scrollToBottom, 5000L);
    }

    @Override
    public void onAnimationRepeat(Animation anim) {
    }

    @Override
    public void onAnimationStart(Animation anim) {
        dialog.coinFlyers[co].setVisibility(View.VISIBLE);
    }


    private void scrollToBottom() {
        dialog.binding.scrollView.fullScroll(View.FOCUS_RIGHT);
    }
}
