/*
 * Second half of a card flip, posted by ActivityVipDailyBonus.flipCards one second after the first
 * half. It turns the incoming card from 270 to 360 degrees about its centre over 1000 ms, with
 * FlipEndListener handling visibility.
 */
package com.miraria;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;

import common.Rotate3dAnimation;

class FlipRunnable implements Runnable {
    final ConstraintLayout layout;

    FlipRunnable(ActivityVipDailyBonus activity, ConstraintLayout constraintLayout) {
        this.layout = constraintLayout;
    }

    public void run() {
        // The card's centre is read when this runs, not when it was posted, so it uses the current
        // layout size.
        Animation rotation2 = new Rotate3dAnimation(270, 360, this.layout.getWidth() / 2,
                this.layout.getHeight() / 2, 0.0f, false);
        rotation2.setFillAfter(false);
        rotation2.setInterpolator(new LinearInterpolator());
        rotation2.setDuration(1000);
        rotation2.setAnimationListener(new FlipEndListener(this));
        this.layout.startAnimation(rotation2);
    }
}
