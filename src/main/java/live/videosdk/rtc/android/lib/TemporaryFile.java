/*
 * Downloads a file into a Base64 string and uploads Base64 data as a JSON POST, both through one
 * shared OkHttp client with asynchronous calls. Each network outcome, success or failure, is
 * posted to the main looper before the listener runs, so onComplete and onError run on the UI
 * thread. The token is sent unchanged as the Authorization header.
 */
package live.videosdk.rtc.android.lib;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import androidx.annotation.NonNull;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import live.videosdk.rtc.android.listeners.TaskCompletionListener;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class TemporaryFile {
    // 30 second timeouts
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .writeTimeout(30L, TimeUnit.SECONDS).build();

    /**
     * Completes with the whole response body encoded as Base64. The body is buffered fully in
     * memory, and Base64.DEFAULT inserts line breaks into the output. HTTP errors report the
     * status message.
     */
    public static void fetchBase64File(
            String url,
            String token,
            TaskCompletionListener<String, String> taskCompletionListener) {
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", token)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                e.printStackTrace();
                new Handler(Looper.getMainLooper())
                        .post(() -> taskCompletionListener.onError("Error while fetching Base64 file: " + e.getMessage()));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // Non-2xx status codes go to onError. The response is closed here because this
                // early return never reaches the finally block below.
                if (!response.isSuccessful()) {
                    new Handler(Looper.getMainLooper())
                            .post(() -> taskCompletionListener.onError("Error while fetching Base64 file: " + response.message()));
                    response.close();
                    return;
                }
                try {
                    // Convert the response body to a Base64 string
                    InputStream inputStream = response.body().byteStream();
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];
                    int bytesRead;

                    // Read the data from the input stream and write it to the output stream
                    while ((bytesRead = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, bytesRead);
                    }

                    // Convert the output stream to a byte array and encode it to a Base64 string
                    byte[] byteArray = outputStream.toByteArray();
                    String base64String = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    new Handler(Looper.getMainLooper())
                            .post(() -> taskCompletionListener.onComplete(base64String));

                } catch (Exception e) {
                    e.printStackTrace();
                    new Handler(Looper.getMainLooper())
                            .post(() -> taskCompletionListener.onError("Error while fetching Base64 file: " + e.getMessage()));
                } finally {
                    // Closes the response whether reading succeeded or threw.
                    response.close();
                }
            }
        });
    }

    /**
     * Posts fileName and base64Data to the base64-upload path with roomId as a query parameter,
     * and completes with the url field of the JSON reply.
     */
    public static void uploadBase64File(String base64, String token, String fileName, String videoSDKDomainEndPoint, String roomId, TaskCompletionListener<String, String> taskCompletionListener) {
        String url = "https://" + videoSDKDomainEndPoint + "/base64-upload" + "?roomId=" + roomId;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("fileName", fileName);
            jsonObject.put("base64Data", base64);
        } catch (Exception e) {
            e.printStackTrace();
            // Unlike the network outcomes, this failure calls onError directly on the caller's
            // thread rather than through the main looper.
            taskCompletionListener.onError("Error creating JSON body");
            return;
        }

        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=utf-8"), jsonObject.toString());
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Content-Type", "application/json")
                .addHeader("Authorization", token)
                .post(requestBody)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                e.printStackTrace();
                new Handler(Looper.getMainLooper())
                        .post(() -> taskCompletionListener.onError("Error while uploading Base64 File: " + e.getMessage()));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                if (!response.isSuccessful()) {
                    new Handler(Looper.getMainLooper())
                            .post(() -> taskCompletionListener.onError("Error while uploading Base64 File: " + response.message()));
                    response.close();
                    return;
                }
                try {
                    // A reply without a url string throws and is reported through onError.
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    String fileUrl = jsonObject.getString("url");
                    new Handler(Looper.getMainLooper())
                            .post(() -> taskCompletionListener.onComplete(fileUrl));
                } catch (Exception e) {
                    e.printStackTrace();
                    new Handler(Looper.getMainLooper())
                            .post(() -> taskCompletionListener.onError("Error while uploading Base64 File: " + e.getMessage()));
                }
            }
        });


    }

}
