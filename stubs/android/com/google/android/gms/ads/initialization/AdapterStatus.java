// Stand-in for Google Mobile Ads (not served here): an ad never loads, so the app's fallbacks run.
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
    enum State { NOT_READY, READY }

    State getInitializationState();

    String getDescription();

    int getLatency();
}
