// Stand-in for the Facebook SDK (not served here): app events are only written to the local log.
package com.facebook.appevents;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import java.math.BigDecimal;
import java.util.Currency;

public class AppEventsLogger {
    private static final String TAG = "AppEventsLogger";

    private AppEventsLogger() {
    }

    public static void activateApp(Application application) {
        activateApp(application, null);
    }

    public static void activateApp(Application application, String applicationId) {
        Log.d(TAG, "activateApp " + (applicationId != null ? applicationId : application.getPackageName()));
    }

    /**
     * The context is ignored and each call returns a new logger that holds no state.
     */
    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
        logEvent(eventName, null);
    }

    public void logEvent(String eventName, Bundle parameters) {
        Log.d(TAG, "event " + eventName + (parameters != null ? " " + parameters : ""));
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
        Log.d(TAG, "event " + eventName + " value " + valueToSum + (parameters != null ? " " + parameters : ""));
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency) {
        logPurchase(purchaseAmount, currency, null);
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency, Bundle parameters) {
        Log.d(TAG, "purchase " + purchaseAmount + " " + currency.getCurrencyCode() + (parameters != null ? " " + parameters : ""));
    }

    /**
     * Does nothing here; the real logger sends its queued events to Facebook when flushed.
     */
    public void flush() {
    }
}
