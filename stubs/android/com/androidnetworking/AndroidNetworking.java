// Stand-in for Fast Android Networking (not served here): requests really go out through OkHttp; callbacks run on the main looper.
package com.androidnetworking;

import android.content.Context;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.internal.InternalNetworking;
import okhttp3.OkHttpClient;

public class AndroidNetworking {
    private AndroidNetworking() {
    }

    public static void initialize(Context context) {
        initialize(context, new OkHttpClient());
    }

    public static void initialize(Context context, OkHttpClient okHttpClient) {
        InternalNetworking.setClient(okHttpClient);
    }

    public static ANRequest.GetRequestBuilder get(String url) {
        return new ANRequest.GetRequestBuilder(url);
    }

    public static ANRequest.PostRequestBuilder post(String url) {
        return new ANRequest.PostRequestBuilder(url);
    }
}
