/*
 * On the UI thread, hides the timerGlows and timerPointers views at the owning HideSlotRunnable's
 * slotIndex, indexing the arrays directly.
 */
package com.miraria;

import android.view.View;

class HideSlotViewsRunnable implements Runnable {
    final HideSlotRunnable hide;

    HideSlotViewsRunnable(HideSlotRunnable hide) {
        this.hide = hide;
    }

    public void run() {
        this.hide.screen.timerGlows[this.hide.slotIndex].setVisibility(View.GONE);
        this.hide.screen.timerPointers[this.hide.slotIndex].setVisibility(View.GONE);
    }
}
