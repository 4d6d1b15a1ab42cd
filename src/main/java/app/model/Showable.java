/*
 * Shows a loaded full-screen ad on the given activity; both the interstitial and rewarded adapters
 * implement it.
 */
package app.model;

import android.app.Activity;

public interface Showable {
    void show2(Activity activity);
}
