/*
 * Outcome callback: onResponse gets a String-keyed leaderboard map and onFailure a message, and
 * both also get source and isMe strings.
 */
package com.welritia.kgen.interfaces;

import androidx.annotation.Keep;

import com.welritia.kgen.model.LeaderboardPlayer;

import java.util.HashMap;

@Keep
public interface OuterResponseListener {

    void onResponse(HashMap<String, LeaderboardPlayer> leaderboard, String source, String isMe);

    void onFailure(String message, String source, String isMe);
}
