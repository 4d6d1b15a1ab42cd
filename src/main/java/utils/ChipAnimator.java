/*
 * Holds one translate animation per chip in a public array: a count call sizes the array, then a
 * path call fills every slot with the same path. The count call must come first, because the path
 * calls loop over the array's current length and would find no array otherwise.
 */
package utils;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * One fly animation per chip, from one point to another in absolute pixels. Each chip starts a
 * little after the one before, so the chips fly in a row.
 */
public class ChipAnimator {
    public Animation[] animations;

    public void initAnimations(int count) {
        animations = new Animation[count];
    }

    /**
     * init, prepare and create only size the array, as initAnimations does; the old animations are
     * dropped.
     */
    public void init(int count) {
        initAnimations(count);
    }

    public void prepare(int count) {
        initAnimations(count);
    }

    public void create(int count) {
        initAnimations(count);
    }

    public void setupAnimations(float fromX, float toX, float fromY, float toY) {
        for (int i = 0; i < animations.length; i++) {
            TranslateAnimation animation = new TranslateAnimation(fromX, toX, fromY, toY);
            animation.setDuration(600L);
            // Chip i waits i times 60 ms, so with 5 chips the last starts at 240 ms and lands at
            // 840 ms.
            animation.setStartOffset(i * 60L);
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            animations[i] = animation;
        }
    }

    /**
     * setPath, setPositions, setOffsets and start all rebuild the animations the same way; start
     * builds them but runs none on a view.
     */
    public void setPath(float fromX, float toX, float fromY, float toY) {
        setupAnimations(fromX, toX, fromY, toY);
    }

    public void setPositions(float fromX, float toX, float fromY, float toY) {
        setupAnimations(fromX, toX, fromY, toY);
    }

    public void setOffsets(float fromX, float toX, float fromY, float toY) {
        setupAnimations(fromX, toX, fromY, toY);
    }

    public void start(float fromX, float toX, float fromY, float toY) {
        setupAnimations(fromX, toX, fromY, toY);
    }
}
