package utils;

import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

/** Slide of dealt cards from one point to another; the first argument sets the speed. */
public class SlideInAnimator {
    public Animation[] animations;

    public void initAnimations(int count) {
        animations = new Animation[count];
    }

    /** The duration grows with distance over the given screen height, so a larger height is slower. */
    public void setupAnimations(int screenHeight, float fromX, float toX, float fromY, float toY) {
        for (int i = 0; i < animations.length; i++) {
            TranslateAnimation animation = new TranslateAnimation(fromX, toX, fromY, toY);
            long duration = 300L;
            if (screenHeight > 0) {
                duration = (long) (300L * Math.max(1f, screenHeight / Math.max(1f, Math.abs(toY - fromY) + Math.abs(toX - fromX))) / 2f);
            }
            animation.setDuration(Math.min(duration, 1200L));
            animation.setInterpolator(new DecelerateInterpolator());
            animations[i] = animation;
        }
    }

    public void setupAnimations(float fromX, float toX, float fromY, float toY) {
        setupAnimations(0, fromX, toX, fromY, toY);
    }
}
