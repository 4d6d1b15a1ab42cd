// Stand-in for Fast Android Networking (not served here): requests really go out through OkHttp; callbacks run on the main looper.
package com.androidnetworking.internal;

import okhttp3.OkHttpClient;

/** Holds the shared OkHttp client that requests without their own use. */
public final class InternalNetworking {
    private static OkHttpClient client;

    private InternalNetworking() {
    }

    public static synchronized OkHttpClient getClient() {
        if (client == null) client = new OkHttpClient();
        return client;
    }

    public static synchronized void setClient(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }
}
