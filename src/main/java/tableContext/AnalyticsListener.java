/*
 * Two event callbacks: one with a Bundle, one with the name alone.
 */
package tableContext;

import android.os.Bundle;

public interface AnalyticsListener {
    void sendEvent(String event, Bundle bundle);

    void logEvent(String event);
}
