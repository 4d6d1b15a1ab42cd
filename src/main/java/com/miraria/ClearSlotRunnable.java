/*
 * Moves work from a background thread to the UI thread, where it clears one slot's timer progress
 * and background views.
 */
package com.miraria;

class ClearSlotRunnable implements Runnable {
    final Table_Screen screen;
    final int slotIndex;

    ClearSlotRunnable(Table_Screen screen, int slotIndex) {
        this.screen = screen;
        this.slotIndex = slotIndex;
    }

    public void run() {
        screen.runOnUiThread(new ClearSlotViewsRunnable(this));
    }
}
