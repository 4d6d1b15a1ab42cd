// Stand-in for Firebase Analytics (not served here): events are only written to the local log,
// and there is no app instance id (getAppInstanceId completes with a failure).
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;
    private String userId;

    public static final class Param {
        public static final String ITEM_ID = "item_id";
    }

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Log.d(TAG, "event " + name + " " + params + (userId != null ? " user " + userId : ""));
    }

    public void setUserId(String id) {
        userId = id;
    }

    public Task<String> getAppInstanceId() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        source.setException(new IllegalStateException("Firebase Analytics is not available here"));
        return source.getTask();
    }
}
