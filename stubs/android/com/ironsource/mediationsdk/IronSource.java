// Stand-in for IronSource / LevelPlay (not served here): no ads run, so there is nothing to pause or resume.
package com.ironsource.mediationsdk;

import android.app.Activity;

public class IronSource {
    private IronSource() {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
