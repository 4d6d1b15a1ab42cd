/*
 * Callback taking an event name together with an Android Bundle.
 */
package listeners;

import android.os.Bundle;

public interface AnalyticsEventListener {
    void onEvent(String event, Bundle bundle);
}
