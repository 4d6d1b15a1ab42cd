package analytics;

import android.os.Bundle;

/** Analytics calls every screen offers. */
public interface AnalyticsLogger {
    void logEvent2(String event, Bundle params);

    void logSimpleEvent(String event);
}
