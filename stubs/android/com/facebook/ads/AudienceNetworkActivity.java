// Stand-in for Facebook Audience Network's ad activity (not served here): only checked with instanceof; never started.
package com.facebook.ads;

import android.app.Activity;

public class AudienceNetworkActivity extends Activity {
}
