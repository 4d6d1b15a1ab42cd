/*
 * Ties one index of a Store's slotImages array to an animation: the image is shown when the
 * animation starts and set to GONE when it ends. When the listener for the last index ends, it
 * calls Store.handleAnimationsFinished with the store's contentView.
 */
package com.miraria;

import android.view.View;
import android.view.animation.Animation;

class StoreAnimationListener implements Animation.AnimationListener {

    final Store store;
    final int index;

    StoreAnimationListener(Store store, int index) {
        this.store = store;
        this.index = index;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        store.slotImages[index].setVisibility(View.GONE);
        // the last image in the sequence finishes the whole animation
        if (this.index >= store.slotImages.length - 1) {
            Store.handleAnimationsFinished(store, store.binding.contentView);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onAnimationStart(Animation animation) {
        store.slotImages[index].setVisibility(View.VISIBLE);
    }
}
