/*
 * Uploads an image file as a multipart POST to the server's profile_image/uploadImage endpoint
 * while a horizontal progress dialog is shown. onPreExecute creates the HTTP client with 10-second
 * timeouts and builds the dialog. doInBackground runs uploadFile, whose transfer callbacks become
 * percentages published to the dialog, and onPostExecute dismisses it. A response with a true
 * success flag stores the returned path on the shared C config, sends a CPP event with that path
 * and posts message 1097 to the avatar activity's handler. Errors are passed to
 * config.reportException and printed rather than rethrown.
 */
package utils;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Message;

import com.miraria.Activity_AvtarSelection;

import java.io.File;
import java.io.IOException;



import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class UploadAvatarTask extends AsyncTask<Void, Integer, Void> {

    C config = C.getInstance();

    private ProgressDialog progressDialog;
    private String filePath;
    /**
     * Built from baseUrl when the task object is created, so baseUrl must already be set before
     * construction.
     */
    private final String uploadUrl = config.baseUrl + "profile_image/uploadImage";

    private long totalBytes;
    private HttpClient httpClient;

    Activity_AvtarSelection activity;

    public UploadAvatarTask(Activity_AvtarSelection activity, String filePath) {
        try {
            this.activity = activity;
            this.filePath = filePath;
        } catch (Exception e) {
            config.reportException(e);
            e.printStackTrace();
        }
    }

    private void reportProgress(long transferred) {
        // Divides in float so that partial progress is not truncated to zero. For example, 512 of
        // 2048 bytes gives 25.
        int percent = (int) (((float) transferred / totalBytes) * 100);
        publishProgress(percent);
        Logger2.log("PROGRESS... ", "" + transferred + " - " + totalBytes);
    }

    /**
     * Runs on the background thread and depends on httpClient having been created in onPreExecute.
     */
    protected Void uploadFile(Void... params) {
        try {
            File file = new File(filePath);
            HttpPost post = new HttpPost(uploadUrl);
            Logger2.log("HttpUpload", "doInBackground: UPLOAD API URL → " + uploadUrl);
            // The lambda forwards each transferred byte count to reportProgress, which turns it
            // into a percentage.
            MultipartEntity entity = new ProgressRequestBody(transferred -> reportProgress(transferred));
            entity.addPart("file", new FileBody(file, "image/jpeg"));
            // Read after the file part is added, so totalBytes covers the whole multipart body
            // before execute sends it.
            totalBytes = entity.getContentLength();
            post.setEntity(entity);
            HttpResponse response = httpClient.execute(post);
            int statusCode = response.getStatusLine().getStatusCode();
            // The body is read and parsed before the status is checked. A body that is not JSON
            // only lands in the inner catch.
            String res = EntityUtils.toString(response.getEntity());
            Logger2.log(Logger2.tag, "RRRRRRRRRRRRRRRRRRR:" + res);
            try {
                JSONObject jobj = new JSONObject(res);
                Logger2.log("HttpUpload", "doInBackground: res →  " + jobj);
                if (jobj.getBoolean(config.jsonKeys.success)) {
                    // The path is stored on the shared config before the event and the handler
                    // message, so it is already in place when message 1097 is handled.
                    config.profileImagePath = jobj.getString("path");

                    JSONObject evData = new JSONObject();
                    evData.put(config.jsonKeys.profilePicture, config.profileImagePath);
                    EventSender.sendEvent(evData, "CPP");

                    Message msg = new Message();
                    // message code handled by the avatar screen
                    msg.what = 1097;
                    activity.handler.sendMessage(msg);
                }
            } catch (Exception e) {
                config.reportException(e);
                e.printStackTrace();
            }

            // The status code only decides whether a failure is logged. Success handling has
            // already happened above, based on the JSON body.
            if (statusCode == 200) {

            } else {
                Logger2.log("UPLOAD", "HTTP Fail, Response Code: " + statusCode);
            }
        } catch (ClientProtocolException e) {
            config.reportException(e);
            e.printStackTrace();
        } catch (IOException e) {
            config.reportException(e);
            e.printStackTrace();
        } catch (Exception e) {
            config.reportException(e);
            e.printStackTrace();
        } finally {
            // Shuts down the client's connection manager whatever the outcome, so each task's
            // client serves exactly one upload.
            if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
            }
        }

        return null;
    }

    protected void finishUpload(Void result) {
        try {
            // Dismissal failures are reported and swallowed, so a dismiss that throws does not
            // propagate out of onPostExecute.
            progressDialog.dismiss();
        } catch (Exception e) {
            config.reportException(e);
            e.printStackTrace();
        }
    }

    protected void updateProgress(Integer... progress) {
        try {
            progressDialog.setProgress(progress[0]);
        } catch (Exception e) {
            config.reportException(e);
            e.printStackTrace();
        }
    }

    @Override
    protected Void doInBackground(Void... strings) {
        // The framework hooks only delegate to helpers, keeping network work in uploadFile and
        // dialog updates in finishUpload and updateProgress.
        return uploadFile(strings);
    }

    @Override
    protected void onPostExecute(Void result) {
        finishUpload(result);
    }

    @Override
    protected void onPreExecute() {
        try {
            HttpParams httpParameters = new BasicHttpParams();
            // Both the connection timeout and the socket read timeout are 10 seconds.
            HttpConnectionParams.setConnectionTimeout(httpParameters, 10000);
            HttpConnectionParams.setSoTimeout(httpParameters, 10000);
            httpClient = new DefaultHttpClient(httpParameters);
            progressDialog = new ProgressDialog(activity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // The dialog is not cancelable, so the user cannot dismiss it while the upload is
            // running.
            progressDialog.setCancelable(false);
            // The dialog is always created but only shown while the activity is not finishing, so
            // the later setProgress and dismiss calls still have an object to act on.
            if (!activity.isFinishing()) {
                progressDialog.show();
            }

        } catch (Exception e) {
            config.reportException(e);
            e.printStackTrace();
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        updateProgress(values);
    }
}
