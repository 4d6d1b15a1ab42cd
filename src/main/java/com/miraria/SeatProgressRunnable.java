package com.miraria;

/**
 * Posted 200 ms after a seat's turn progress is hidden: resets and hides that seat's timer
 * progress again on the UI thread, in case a late tick showed it.
 */
class SeatProgressRunnable extends ClearSlotRunnable {
    SeatProgressRunnable(Table_Screen screen, int slotIndex) {
        super(screen, slotIndex);
    }
}
