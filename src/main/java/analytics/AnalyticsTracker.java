package analytics;

import android.os.Bundle;

/**
 * Receives the ad manager's analytics events.
 */
public interface AnalyticsTracker {
    void logEvent(String event);

    void logEvent(String event, Bundle params);
}
