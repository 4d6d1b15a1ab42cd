/*
 * Callback handed a Message plus an OuterResponseListener that accepts leaderboard outcomes.
 */
package com.welritia.kgen.interfaces;

import android.os.Message;

import androidx.annotation.Keep;

@Keep
public interface KGenLeaderboardListener {
    void onLeaderboardCalled(Message message, OuterResponseListener outerResponseListener);
}
