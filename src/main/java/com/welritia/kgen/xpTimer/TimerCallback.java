/*
 * Declares two callbacks: one receiving a level-finish point value, one for the timer.
 */
package com.welritia.kgen.xpTimer;

public interface TimerCallback {
    void onLevelFinishChip(int point);
    void onTimerCallback();
}
