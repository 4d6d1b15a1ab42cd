/*
 * Builds one shared Retrofit on first use, with 30-second connect, read and write timeouts, Gson
 * JSON conversion and callbacks posted to the Android main looper, and keeps it in a static field
 * for later calls. Each getApiService call then asks it for an APIServices implementation.
 */
package com.welritia.kgen.repository;

import android.os.Handler;
import android.os.Looper;

import com.welritia.kgen.interfaces.APIServices;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import retrofit2.converter.gson.GsonConverterFactory;

public class KGenClient {

    private static Retrofit retrofit = null;

    public static APIServices getApiService() {

        if (retrofit == null) {

            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30L, TimeUnit.SECONDS)
                    .readTimeout(30L, TimeUnit.SECONDS)
                    .writeTimeout(30L, TimeUnit.SECONDS)
                    .build();

            // The base URL comes from the server.url system property, falling back to the default,
            // and is read only when the Retrofit is first built; changing the property later has
            // no effect.
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("server.url", "https://api.example"))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    // As Retrofit does by itself on a device: callbacks run on the main thread.
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }


        // create runs on every call, so callers get a fresh proxy each time, all sharing the one
        // client and its settings.
        return (APIServices) retrofit.create(APIServices.class);

    }


}
