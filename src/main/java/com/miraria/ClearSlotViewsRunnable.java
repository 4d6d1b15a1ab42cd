package com.miraria;

import android.view.View;

class ClearSlotViewsRunnable implements Runnable {
    final ClearSlotRunnable clear;

    ClearSlotViewsRunnable(ClearSlotRunnable clear) {
        this.clear = clear;
    }

    public void run() {
        // slotIndex indexes these arrays directly, without the seatSlots/seatOrder mapping that
        // the tick runnables use.
        this.clear.screen.timerProgress[this.clear.slotIndex].setValue(0);
        this.clear.screen.timerProgress[this.clear.slotIndex].setVisibility(View.GONE);
        this.clear.screen.timerBackgrounds[this.clear.slotIndex].setVisibility(View.GONE);
    }
}
