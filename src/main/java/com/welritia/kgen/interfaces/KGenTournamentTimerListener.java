/*
 * Single-method callback that receives each tick's time as a String.
 */
package com.welritia.kgen.interfaces;

import androidx.annotation.Keep;

@Keep
public interface KGenTournamentTimerListener {
    void onTick(String time);
}
