package com.miraria;

/**
 * Posted 200 ms after a seat's animation is cleared: hides that seat's timer glow and pointer on
 * the UI thread.
 */
class SeatAnimationRunnable extends HideSlotRunnable {
    SeatAnimationRunnable(Table_Screen screen, int slotIndex) {
        super(screen, slotIndex);
    }
}
