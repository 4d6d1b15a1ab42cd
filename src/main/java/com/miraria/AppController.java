package com.miraria;

/**
 * App-wide flags: whether the VIP flying screen has been shown this launch.
 */
public class AppController {
    private static AppController instance;

    public boolean vipFlyShown;

    public static synchronized AppController getInstance() {
        if (instance == null) instance = new AppController();
        return instance;
    }

    public void onVipFlyShown() {
        vipFlyShown = true;
    }
}
