// Stand-in for Google conversion tracking (no artifact served here): nothing is reported.
package com.google.ads.conversiontracking;

import android.content.Context;
import android.util.Log;

public class AdWordsAutomatedUsageReporter {
    public static void enableAutomatedUsageReporting(Context context, String conversionId) {
        Log.d("AdWordsUsageReporter", "conversion tracking is not available here; nothing is reported");
    }
}
