// Stand-in for Fast Android Networking (not served here): requests really go out through OkHttp; callbacks run on the main looper.
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

public interface StringRequestListener {
    void onResponse(String response);

    void onError(ANError anError);
}
