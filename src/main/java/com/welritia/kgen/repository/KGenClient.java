package com.welritia.kgen.repository;

import com.welritia.kgen.interfaces.APIServices;

import java.util.concurrent.TimeUnit;

import o00oOo00.HttpClient;

import o00ooO0O.Retrofit;

import o00ooO0o.ConverterFactory;

/**
 * Holds one lazily built Retrofit instance shared by all callers.
 */
public class KGenClient {

    private static Retrofit retrofit = null;

    public static APIServices getApiService() {

        // Check and assignment are not synchronized, so two first calls on different threads may
        // each build a client; the last write wins.
        if (retrofit == null) {

            // Connect, read and write each time out after 30 seconds.
            HttpClient client = new HttpClient.Builder()
                    .connectTimeout(30L, TimeUnit.SECONDS)
                    .readTimeout(30L, TimeUnit.SECONDS)
                    .writeTimeout(30L, TimeUnit.SECONDS)
                    .build();

            retrofit = new Retrofit.Builder()
                    .baseUrl("https://api.example")
                    .client(client)
                    .addConverterFactory(ConverterFactory.create())
                    .build();
        }


        // A new service proxy is created on every call; only the Retrofit instance is reused.
        return (APIServices) retrofit.create(APIServices.class);

    }


}
