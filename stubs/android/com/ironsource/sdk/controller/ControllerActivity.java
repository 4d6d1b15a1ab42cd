// Stand-in for IronSource's ad activity (not served here): only checked with instanceof; never started.
package com.ironsource.sdk.controller;

import android.app.Activity;

public class ControllerActivity extends Activity {
}
