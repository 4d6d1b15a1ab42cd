package com.miraria;

/** Sound mute state shared by all screens. */
public class SessionManager {
    private static SessionManager instance;
    public static boolean muted;

    public static SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public void onNotificationShown() {
    }

    /** Called when a reward is claimed; nothing is kept for it here. */
    public void postEmote() {
    }

    public void clearSession() {
        muted = false;
    }
}
