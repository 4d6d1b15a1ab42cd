package utils;

import android.app.Activity;

/** The activity on screen now, held for the C singleton that builds it. */
public class ScreenState {
    final C c;
    public Activity activity;

    public ScreenState(C c) {
        this.c = c;
    }
}
