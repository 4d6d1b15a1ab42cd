// Stand-in for Vungle's ad activity (not served here): only checked with instanceof; never started.
package com.vungle.ads.internal.ui;

import android.app.Activity;

public class VungleActivity extends Activity {
}
