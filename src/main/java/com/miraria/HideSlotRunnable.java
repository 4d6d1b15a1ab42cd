/*
 * Moves to the UI thread to hide one slot's timer glow and pointer views.
 */
package com.miraria;

class HideSlotRunnable implements Runnable {
    final Table_Screen screen;
    final int slotIndex;

    HideSlotRunnable(Table_Screen screen, int slotIndex) {
        this.screen = screen;
        this.slotIndex = slotIndex;
    }

    public void run() {
        screen.runOnUiThread(new HideSlotViewsRunnable(this));
    }
}
