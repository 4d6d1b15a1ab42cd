// Stand-in for AppLovin MAX (not served here): an ad never loads, so the app's fallbacks run.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class AppLovinSdk {
    private static AppLovinSdk instance;
    private AppLovinSdkInitializationConfiguration configuration;

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    private AppLovinSdk() {
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) instance = new AppLovinSdk();
        return instance;
    }

    /** Initialisation needs no server here; the listener is told on the main looper. */
    public void initialize(AppLovinSdkInitializationConfiguration configuration, SdkInitializationListener listener) {
        this.configuration = configuration;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onSdkInitialized(new AppLovinSdkConfiguration()));
        }
    }

    public boolean isInitialized() {
        return configuration != null;
    }
}
