package listeners;

import android.os.Bundle;

import analytics.AnalyticsTracker;

/**
 * Ad events forwarded to analytics: onAcEvent has no payload, forwardEvent carries a bundle. As an
 * AnalyticsTracker, logEvent goes to the matching one.
 */
public interface AdEventListener extends AnalyticsTracker {
    void forwardEvent(String event, Bundle bundle);

    void onAcEvent(String event);

    @Override
    default void logEvent(String event) {
        onAcEvent(event);
    }

    @Override
    default void logEvent(String event, Bundle params) {
        forwardEvent(event, params);
    }
}
