/*
 * Handles one chip image's animation; startChipAnimation creates one instance per index. On start
 * it shows the view and passes the remaining chip amount, 0, 700 and textThird to animateValue.
 * When the last index ends, it removes the chip views, notifies tableHandler and calls
 * clearPending for VIP users, then finishes the activity.
 */
package com.miraria;

import android.view.View;
import android.view.animation.Animation;

import app.ui.binding.SliderPanelBinding;

class ChipAnimationListener implements Animation.AnimationListener {

    final Activity_LevelUpNew activity;
    final int index;
    final SliderPanelBinding binding;

    ChipAnimationListener(final Activity_LevelUpNew activity, final int ii, final SliderPanelBinding binding) {
        this.activity = activity;
        this.index = ii;
        this.binding = binding;
    }

    @Override
    public void onAnimationStart(final Animation animation) {
        activity.chipViews[index].setVisibility(View.VISIBLE);
        activity.getGameConfig().animateValue((int) activity.getChipsRemaining(), 0, 700, binding.textThird);
    }

    @Override
    public void onAnimationEnd(final Animation animation) {
        activity.chipViews[index].setVisibility(View.GONE);
        // Only index 6 (length 7 minus 1) runs this cleanup; earlier indices just hide their own
        // view.
        if (index >= activity.chipViews.length - 1) {
            Activity_LevelUpNew.clearChips(activity, binding.constraintRoot);
            new StringBuilder().append("LEVELUP_SAMPLE_ StartAnimationChips ").append(activity.isAnimating());
            if (activity.getGameConfig().userHolder.getUser() != null
                    && activity.getGameConfig().userHolder.getUser().isVip()) {
                // The message is skipped when no table handler is set.
                if (Table_Screen.tableHandler != null) {
                    Table_Screen.tableHandler.sendEmptyMessage(activity.getGameConfig().messageIds.levelUpWhat);
                }
                activity.getGameConfig().userHolder.getUser().clearPending(0);
            }
            activity.finish();
        }
    }

    @Override
    public void onAnimationRepeat(final Animation animation) {
    }
}
