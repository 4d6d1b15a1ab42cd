// Stand-in for Fast Android Networking (not served here): requests really go out through OkHttp; callbacks run on the main looper.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.StringRequestListener;
import com.androidnetworking.internal.InternalNetworking;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;
import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.json.JSONException;
import org.json.JSONObject;

public class ANRequest {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private final String method;
    private final String url;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, String> queryParameters = new LinkedHashMap<>();
    private final Map<String, String> bodyParameters = new LinkedHashMap<>();
    private String jsonBody;
    private Object tag;
    /**
     * Priority is only stored and returned by getPriority; execute never reads it and OkHttp runs
     * each call in its own order, whereas the library queues requests by their priority.
     */
    private Priority priority = Priority.MEDIUM;
    private OkHttpClient okHttpClient;
    private boolean responseOnlyFromNetwork;

    private ANRequest(String method, String url) {
        this.method = method;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public Object getTag() {
        return tag;
    }

    public Priority getPriority() {
        return priority;
    }

    public void getAsString(StringRequestListener listener) {
        execute(listener::onResponse, listener::onError);
    }

    public void getAsJSONObject(JSONObjectRequestListener listener) {
        execute(body -> {
            JSONObject json;
            try {
                json = new JSONObject(body);
            } catch (JSONException e) {
                ANError error = new ANError(e);
                error.setErrorDetail("parseError");
                listener.onError(error);
                return;
            }
            listener.onResponse(json);
        }, listener::onError);
    }

    /** Sends the request with OkHttp and hands the body, or the error, to the main looper. */
    private void execute(Consumer<String> onBody, Consumer<ANError> onError) {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> e : queryParameters.entrySet()) urlBuilder.addQueryParameter(e.getKey(), e.getValue());
        Request.Builder builder = new Request.Builder().url(urlBuilder.build()).tag(tag);
        for (Map.Entry<String, String> e : headers.entrySet()) builder.addHeader(e.getKey(), e.getValue());
        if (responseOnlyFromNetwork) builder.cacheControl(CacheControl.FORCE_NETWORK);
        if ("POST".equals(method)) {
            RequestBody body;
            if (jsonBody != null) {
                body = RequestBody.create(JSON, jsonBody);
            } else {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> e : bodyParameters.entrySet()) form.add(e.getKey(), e.getValue());
                body = form.build();
            }
            builder.post(body);
        }
        OkHttpClient client = okHttpClient != null ? okHttpClient : InternalNetworking.getClient();
        Handler main = new Handler(Looper.getMainLooper());
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ANError error = new ANError(e);
                error.setErrorDetail("connectionError");
                main.post(() -> onError.accept(error));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                try {
                    body = response.body() != null ? response.body().string() : "";
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                } finally {
                    response.close();
                }
                if (response.code() >= 400) {
                    ANError error = new ANError("HTTP " + response.code() + " " + response.message(), response);
                    error.setErrorCode(response.code());
                    error.setErrorBody(body);
                    error.setErrorDetail("responseFromServerError");
                    main.post(() -> onError.accept(error));
                } else {
                    main.post(() -> onBody.accept(body));
                }
            }
        });
    }

    public static class GetRequestBuilder {
        private final ANRequest request;

        public GetRequestBuilder(String url) {
            request = new ANRequest("GET", url);
        }

        public GetRequestBuilder addHeaders(String key, String value) {
            request.headers.put(key, value);
            return this;
        }

        public GetRequestBuilder addQueryParameter(String key, String value) {
            request.queryParameters.put(key, value);
            return this;
        }

        public GetRequestBuilder setTag(Object tag) {
            request.tag = tag;
            return this;
        }

        public GetRequestBuilder setPriority(Priority priority) {
            request.priority = priority;
            return this;
        }

        public GetRequestBuilder setOkHttpClient(OkHttpClient okHttpClient) {
            request.okHttpClient = okHttpClient;
            return this;
        }

        public GetRequestBuilder getResponseOnlyFromNetwork() {
            request.responseOnlyFromNetwork = true;
            return this;
        }

        /**
         * build hands back the one request this builder has been filling, so a setter called after
         * build, or a second build, changes that same object; the library makes a new request on
         * each build.
         */
        public ANRequest build() {
            return request;
        }
    }

    public static class PostRequestBuilder {
        private final ANRequest request;

        public PostRequestBuilder(String url) {
            request = new ANRequest("POST", url);
        }

        public PostRequestBuilder addHeaders(String key, String value) {
            request.headers.put(key, value);
            return this;
        }

        public PostRequestBuilder addHeader(String key, String value) {
            return addHeaders(key, value);
        }

        public PostRequestBuilder addQueryParameter(String key, String value) {
            request.queryParameters.put(key, value);
            return this;
        }

        public PostRequestBuilder addBodyParameter(String key, String value) {
            request.bodyParameters.put(key, value);
            return this;
        }

        public PostRequestBuilder addJSONObjectBody(JSONObject jsonObject) {
            request.jsonBody = jsonObject == null ? null : jsonObject.toString();
            return this;
        }

        public PostRequestBuilder setTag(Object tag) {
            request.tag = tag;
            return this;
        }

        public PostRequestBuilder setPriority(Priority priority) {
            request.priority = priority;
            return this;
        }

        public PostRequestBuilder setOkHttpClient(OkHttpClient okHttpClient) {
            request.okHttpClient = okHttpClient;
            return this;
        }

        public PostRequestBuilder getResponseOnlyFromNetwork() {
            request.responseOnlyFromNetwork = true;
            return this;
        }

        /**
         * As in GetRequestBuilder, every build returns the same shared request, not a new one as
         * the library does.
         */
        public ANRequest build() {
            return request;
        }
    }
}
