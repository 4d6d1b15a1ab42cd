/*
 * Shows a feedback chat with one recipient, built from a JSON string passed in the launching
 * intent, and lets the user send text or an image with an optional caption. Outgoing messages go
 * out through EventSender and are added to the list at once. Incoming ones arrive as Message
 * objects on the static handler, which onResume registers with app.bridge; codes not handled here
 * are passed on to Table_Screen's handler. Images are staged either from the gallery picker or
 * from a bitmap preloaded on C, then uploaded by ImageUploadTask as a multipart POST, and the
 * image message is sent only when the upload returns a URL. The messages list is shared with
 * FeedbackAdapter, so each append is followed by notifyDataSetChanged.
 */
package com.miraria;

import app.base.BaseActivity;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import ui.ViewUtils;
import app.adapters.FeedbackAdapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;





import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.AppUtils;
import utils.C;
import utils.CrashHandler;
import utils.EventSender;
import utils.LoadingDialog;
import utils.PreferenceManager;
import utils.ProgressRequestBody;

public class Activity_Feddback extends BaseActivity implements View.OnClickListener {

    /**
     * Static, so code outside this instance can reach it. It is created in onResume only when null
     * and set to null in onDestroy.
     */
    public static Handler handler;
    C app = C.getInstance();
    /**
     * Built once per instance from app.baseUrl when the field is initialized, so a later change to
     * baseUrl does not reach a screen that is already open.
     */
    private final String uploadUrl = app.baseUrl + "profile_image/uploadImage";
    LoadingDialog progressDialog;
    EditText messageInput;
    Button sendButton;
    ImageView backButton, imagePreview, attachButton, cameraButton, cancelImageButton;
    TextView userNameView, userLabelView;
    ProgressBar progressBar;
    /**
     * Set only in onCreate, when app.rnbPending was set. While true, every outgoing payload
     * carries "RNB": 1.
     */
    boolean rnbEnabled = false;
    RecyclerView messageList;
    /**
     * Created by loadConversation and handed to FeedbackAdapter by reference, so anything added
     * here is what the adapter shows.
     */
    ArrayList<FeedbackMessage> messages;
    FeedbackAdapter messageAdapter;
    String recipientId;
    String recipientName;
    String recipientLabel;
    ConstraintLayout imagePanel;
    private Activity activity;
    /**
     * File uploaded for an image send. It is set by onActivityResult to the saved copy of the
     * picked picture, or by sendMessage to the file written from the preloaded bitmap.
     */
    private File imageFile;
    /**
     * Taken from app.preloadedBitmap in onCreate, then written to a file and set to null on the
     * first image send.
     */
    private Bitmap pendingBitmap;
    private RelativeLayout headerLayout;
    // Type of conversation
    int conversationType = 0;
    // Flag indicating a staged image waiting to be sent
    private boolean hasImage = false;

    /**
     * True when this activity was opened with the image extra; the preloaded
     * bitmap is then staged for sending and written to a file on send.
     */
    private boolean launchedWithImage = false;

    /**
     * Starts Maintenance in a new task, passing type under the "value" extra. onResume calls it
     * with 1 when the user is not logged in.
     */
    private void openMaintenance(int type) {
        Intent intent = new Intent(this, Maintenance.class);
        intent.putExtra("value", type);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        overridePendingTransition(android.R.anim.slide_in_left, 0);
    }


    /**
     * Looks up views in whichever layout onCreate set, so it must run after setContentView. The
     * image panel and cancel button start hidden and are shown only while an image is staged.
     */
    private void bindViews() {
        headerLayout = findViewById(R.id.headerLayout);
        messageInput = findViewById(R.id.messageInput);
        sendButton = findViewById(R.id.sendButton);
        backButton = findViewById(R.id.backButton);
        userNameView = findViewById(R.id.userName);
        userLabelView = findViewById(R.id.userLabel);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.setIndeterminate(false);
        messageList = findViewById(R.id.messageList);
        imagePanel = findViewById(R.id.imagePanel);
        imagePreview = findViewById(R.id.imagePreview);
        cameraButton = findViewById(R.id.cameraButton);
        cancelImageButton = findViewById(R.id.cancelImageButton);
        attachButton = findViewById(R.id.attachButton);
        imagePanel.setVisibility(View.GONE);
        cancelImageButton.setVisibility(View.GONE);
        ViewUtils.requireView(sendButton).setOnClickListener(this);
        ViewUtils.requireView(backButton).setOnClickListener(this);
        ViewUtils.requireView(attachButton).setOnClickListener(this);
        ViewUtils.requireView(cameraButton).setOnClickListener(this);
        ViewUtils.requireView(cancelImageButton).setOnClickListener(this);
    }


    private void createHandler() {
        handler = new Handler(this::handleMessage);
    }


    /**
     * Code 10019 carries an incoming message as JSON. Fields m, cd, fu and fun of its dataKey
     * object fill the text, time, sender id and sender name, and content and type default to ""
     * when absent. Every branch returns false. Exceptions are caught and logged, so a malformed
     * payload is dropped without touching the list.
     */
    private boolean handleMessage(Message msg) {
        if (msg.what == 10019) {
            try {
                JSONObject data = new JSONObject(msg.obj.toString());
                FeedbackMessage message = new FeedbackMessage();
                message.setMessage(data.getJSONObject(app.apiKeys.dataKey).getString("m"));
                message.setTime(data.getJSONObject(app.apiKeys.dataKey).getString("cd"));
                message.setFromId(data.getJSONObject(app.apiKeys.dataKey).getString("fu"));
                message.setFromName(data.getJSONObject(app.apiKeys.dataKey).getString("fun"));

                if (data.getJSONObject(app.apiKeys.dataKey).has(app.apiKeys.contentKey)) {
                    message.setContent(data.getJSONObject(app.apiKeys.dataKey).optString(app.apiKeys.contentKey));
                } else {
                    message.setContent("");
                }
                if (data.getJSONObject(app.apiKeys.dataKey).has(app.apiKeys.typeKey)) {
                    message.setType(data.getJSONObject(app.apiKeys.dataKey).optString(app.apiKeys.typeKey));
                } else {
                    message.setType("");
                }
                messages.add(message);
                // Clearing the recycled view pool before notifyDataSetChanged throws away cached
                // holders, so rows are rebuilt. Scrolling to count - 1 keeps the newest message in
                // view.
                messageList.getRecycledViewPool().clear();
                messageAdapter.notifyDataSetChanged();
                messageList.scrollToPosition(messageList.getAdapter().getItemCount() - 1);

                // After the message is listed, its id from data._id.$id is reported under "FBNMR".
                // If that lookup throws, the message stays listed, because the add already
                // happened.
                JSONObject eventData = new JSONObject();
                eventData.put("mid", data.getJSONObject("data").getJSONObject("_id").getString("$id"));
                EventSender.sendEvent(eventData, "FBNMR");
            } catch (Exception e) {
                e.printStackTrace();
                app.logError(e);
            }
        } else if (msg.what == app.messageCodes.serverMessageCode) {
            // Server messages carry the event name in the "message" bundle entry and JSON in obj;
            // when obj is null nothing is handled.
            String event = msg.getData().getString("message");
            try {
                if (msg.obj != null) {
                    JSONObject data = new JSONObject(msg.obj.toString());
                    app.handleServerMessage(event, activity, data);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // Every other code goes to Table_Screen's handler when it exists. A copy is sent
            // because the Message being dispatched is still marked in use, and Handler refuses to
            // enqueue a Message that is in use.
            if (Table_Screen.handler != null) {
                Message newMsg = new Message();
                newMsg.copyFrom(msg);
                Table_Screen.handler.sendMessage(newMsg);
            }
        }
        return false;
    }

    /**
     * Handed to FeedbackAdapter as a callback, so items can ask the list to scroll smoothly to a
     * position.
     */
    private void scrollToItem(int pos) {
        messageList.smoothScrollToPosition(pos);
    }

    /**
     * The Done key sends an image when one is staged and text otherwise. Returning false lets the
     * default IME handling run as well.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (hasImage) {
                sendMessage("image");
            } else {
                sendMessage("text");
            }
        }
        return false;
    }

    /**
     * Any exception while sending, including a JSONException from building a payload, is logged
     * and ends that send.
     */
    private void sendMessage(String msgType) {

        try {
            if (msgType.equalsIgnoreCase("image")) {
                // On a screen opened with an image, the preloaded bitmap is saved to a file while
                // the loading dialog shows, then uploaded, and pendingBitmap is cleared. Otherwise
                // the picker's imageFile is uploaded as it is. In both cases the trimmed input
                // text travels as the task's caption.
                if (launchedWithImage) {
                    try {
                        progressDialog.show(getResources().getString(R.string.loadingMessage));
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                    File bitmapFile = PreferenceManager.saveBitmapToFile(pendingBitmap);
                    try {
                        progressDialog.stopAndHide();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    imageFile = bitmapFile;
                    new ImageUploadTask(this, imageFile, uploadUrl, messageInput.getText().toString().trim()).execute();
                    pendingBitmap = null;
                } else {
                    new ImageUploadTask(this, imageFile, uploadUrl, messageInput.getText().toString().trim()).execute();
                }

            } else {
                // Input made only of whitespace is not sent.
                if (messageInput.getText().toString().trim().length() == 0) {
                    return;
                }
                sendTextMessage(messageInput.getText().toString().trim());
            }
        } catch (Exception e) {
            e.printStackTrace();
            app.logError(e);
        }
    }


    /**
     * The payload holds m (content), tu (recipient), fu (own user id), v (app version) and type
     * "text". At most one conversation-type flag is added: firstTypeKey for conversationTypeFirst,
     * secondTypeKey for conversationTypeSecond, and none for any other value. A local copy with
     * the placeholder time "a few seconds ago" is then listed without waiting for the server.
     */
    private void sendTextMessage(String content) throws JSONException {

        JSONObject payload = new JSONObject();
        payload.put("m", content);
        payload.put("tu", recipientId);
        payload.put("fu", PreferenceManager.getStoredUserId());
        payload.put("v", app.version);
        payload.put(app.apiKeys.typeKey, "text");

        if (rnbEnabled) {
            payload.put("RNB", 1);
        }
        if (conversationType == app.conversationTypeFirst) {
            payload.put(app.apiKeys.firstTypeKey, 1);
        } else if (conversationType == app.conversationTypeSecond) {
            payload.put(app.apiKeys.secondTypeKey, 1);
        }
        EventSender.sendEvent(payload, "FBNM");

        FeedbackMessage message = new FeedbackMessage();
        message.setMessage(content);
        message.setTime("a few seconds ago");
        message.setFromId(PreferenceManager.getStoredUserId());
        message.setFromName(PreferenceManager.getUserName());
        message.setType("text".toLowerCase());
        messages.add(message);

        messageList.getRecycledViewPool().clear();
        messageAdapter.notifyDataSetChanged();
        messageList.scrollToPosition(messageList.getAdapter().getItemCount() - 1);
        messageInput.setText("");

        // Sending text also unstages any image: it hides the panel and enables the input and
        // attach button again.
        if (hasImage) {
            imagePanel.setVisibility(View.GONE);
            cancelImageButton.setVisibility(View.GONE);
            hasImage = false;
            messageInput.setEnabled(true);
            attachButton.setEnabled(true);
        }
    }


    /**
     * data.to supplies the recipient id (uid), name (un) and label (ll) shown in the header, and
     * optString turns missing keys into "". data.msgs becomes a new messages list in the same
     * order. A missing m, cd, fu or fun in a history entry throws; the catch logs it, and the list
     * keeps the entries read before that one.
     */
    private void loadConversation(String response) {
        try {
            JSONObject data = new JSONObject(response);
            recipientId = data.getJSONObject("data").getJSONObject("to").optString("uid");
            recipientName = data.getJSONObject("data").getJSONObject("to").optString("un");
            recipientLabel = data.getJSONObject("data").getJSONObject("to").optString("ll");
            userNameView.setText(recipientName);
            userLabelView.setVisibility(View.VISIBLE);
            userLabelView.setText(recipientLabel);

            JSONArray history = data.getJSONObject("data").getJSONArray("msgs");
            messages = new ArrayList<>();
            for (int i = 0; i < history.length(); i++) {
                FeedbackMessage message = new FeedbackMessage();
                message.setMessage(history.getJSONObject(i).getString("m"));
                message.setTime(history.getJSONObject(i).getString("cd"));
                message.setFromId(history.getJSONObject(i).getString("fu"));
                message.setFromName(history.getJSONObject(i).getString("fun"));

                if (history.getJSONObject(i).has(app.apiKeys.contentKey)) {
                    message.setContent(history.getJSONObject(i).getString(app.apiKeys.contentKey));
                } else {
                    message.setContent("");
                }
                if (history.getJSONObject(i).has(app.apiKeys.typeKey)) {
                    message.setType(history.getJSONObject(i).optString(app.apiKeys.typeKey));
                } else {
                    message.setType("");
                }
                messages.add(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            app.logError(e);
        }
    }


    /**
     * Sizes the header, back button and input row with app's scale helpers. It reads the bound
     * fields, so it must run after bindViews.
     */
    private void applyLayoutSizes() {
        // Header bar height
        ((RelativeLayout.LayoutParams) findViewById(R.id.topBar).getLayoutParams()).height = app.scaleDp(76);

        userNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, app.scaleDp(28));
        userNameView.setTypeface(app.typeface);
        userLabelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, app.scaleDp(16));
        userLabelView.setTypeface(app.typeface);

        // Back button
        FrameLayout.LayoutParams logoutParams = (FrameLayout.LayoutParams) findViewById(R.id.backButton).getLayoutParams();
        // One scaled width is used for both sides, so the back button stays square.
        logoutParams.height = logoutParams.width = app.scaleWidth(76);

        // Input row
        int inputHeight = app.scaleWidth(485) * 80 / 485;

        messageInput.setPadding(app.scaleWidth(20), app.scaleHeight(20), 0, app.scaleHeight(20));
        messageInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, app.scaleDp(28));
        messageInput.setTypeface(app.typeface);

        LinearLayout.LayoutParams inputParams = (LinearLayout.LayoutParams) findViewById(R.id.sendButton).getLayoutParams();
        sendButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, app.scaleDp(26));
        sendButton.setTypeface(app.typeface);
        // inputHeight keeps the send button at an 80:485 ratio of the scaled width. Multiplying
        // before dividing keeps integer precision, e.g. scaleWidth(485) = 970 gives 970 * 80 / 485
        // = 160.
        inputParams.height = inputHeight;
    }


    /**
     * Sends a message of the given type after an upload. Its m is read from the input now, not
     * from the caption the upload task holds. For type "image", urlOrContent is also sent under
     * contentKey. The local copy stores urlOrContent as content for any type, then the input is
     * cleared and the image unstaged, as in sendTextMessage.
     */
    void sendTypedMessage(String type, String urlOrContent) throws JSONException {

        JSONObject payload = new JSONObject();
        payload.put("m", messageInput.getText().toString().trim());
        payload.put("tu", recipientId);
        payload.put("fu", PreferenceManager.getStoredUserId());
        payload.put("v", app.version);
        payload.put(app.apiKeys.typeKey, type);

        if (rnbEnabled) {
            payload.put("RNB", 1);
        }
        if (conversationType == app.conversationTypeFirst) {
            payload.put(app.apiKeys.firstTypeKey, 1);
        } else if (conversationType == app.conversationTypeSecond) {
            payload.put(app.apiKeys.secondTypeKey, 1);
        }
        if (type.equalsIgnoreCase("image")) {
            payload.put(app.apiKeys.contentKey, urlOrContent);
        }
        // Called only after an upload returned a non-empty URL.
        EventSender.sendEvent(payload, "FBNM");

        FeedbackMessage message = new FeedbackMessage();
        message.setMessage(messageInput.getText().toString().trim());
        message.setContent(urlOrContent);
        message.setTime("a few seconds ago");
        message.setFromId(PreferenceManager.getStoredUserId());
        message.setFromName(PreferenceManager.getUserName());
        message.setType(type.toLowerCase());
        messages.add(message);

        messageList.getRecycledViewPool().clear();
        messageAdapter.notifyDataSetChanged();
        messageList.scrollToPosition(messageList.getAdapter().getItemCount() - 1);
        messageInput.setText("");

        if (hasImage) {
            imagePanel.setVisibility(View.GONE);
            cancelImageButton.setVisibility(View.GONE);
            hasImage = false;
            messageInput.setEnabled(true);
            attachButton.setEnabled(true);
        }
    }


    /**
     * Uploads one image file off the UI thread and shows percent progress on the activity's bar.
     * The activity is held through a WeakReference, so a running task does not keep a finished
     * activity in memory. Like any AsyncTask, each instance runs once.
     */
    private static class ImageUploadTask extends AsyncTask<Void, Integer, String> {

        private final C app = C.getInstance();
        private final WeakReference<Activity_Feddback> activityRef;
        private final File imageFile;
        private final String uploadUrl;
        private final String caption;
        private HttpClient httpClient;
        /**
         * Set from the multipart body length just before the request runs, and used as the divisor
         * for progress.
         */
        private long totalBytes;

        ImageUploadTask(Activity_Feddback activity, File file, String url, String content) {
            activityRef = new WeakReference<>(activity);
            imageFile = file;
            uploadUrl = url;
            caption = content;
        }


        /**
         * Runs on the UI thread before doInBackground. Each task builds its own client with
         * 10-second connect and read timeouts and shows the progress bar.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            BasicHttpParams params = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(params, 10_000);
            HttpConnectionParams.setSoTimeout(params, 10_000);
            httpClient = new DefaultHttpClient(params);
            activityRef.get().progressBar.setVisibility(View.VISIBLE);
        }


        /**
         * Float division keeps part-way values from being cut down to 0; for example, 250000 of
         * 1000000 bytes gives 25. The request body calls this as it writes, and publishProgress
         * passes the value to onProgressUpdate on the UI thread.
         */
        private void publishUploadProgress(long transferred) {
            int percent = (int) ((transferred / (float) totalBytes) * 100);
            publishProgress(percent);
        }

        /**
         * Posts imageFile as the "file" part with type image/jpeg and parses the JSON reply. It
         * returns the URL under urlKey only when successKey is true. An exception, a false flag or
         * a reply without the URL leaves "", which onUploadFinished treats as a failed upload. The
         * finally block shuts down the client's connection manager on every path.
         */
        protected String uploadImage(Void... params) {
            String uploadedUrl = "";
            try {
                HttpPost postRequest = new HttpPost(uploadUrl);

                MultipartEntity requestBody = new ProgressRequestBody(this::publishUploadProgress);
                requestBody.addPart("file", new FileBody(imageFile, "image/jpeg"));
                // Read after the part is added and before execute, so progress callbacks during
                // the send see the full total.
                totalBytes = requestBody.getContentLength();
                postRequest.setEntity(requestBody);

                String rawResponse = EntityUtils.toString(httpClient.execute(postRequest).getEntity());
                JSONObject data = new JSONObject(rawResponse);
                if (data.getBoolean(app.apiKeys.successKey)) {
                    uploadedUrl = data.optString(app.apiKeys.urlKey);
                }
            } catch (ClientProtocolException e) {
                app.logError(e);
                e.printStackTrace();

            } catch (IOException e) {
                app.logError(e);
                e.printStackTrace();
            } catch (Exception e) {
                app.logError(e);
                e.printStackTrace();
            } finally {
                httpClient.getConnectionManager().shutdown();
            }
            return uploadedUrl;
        }


        /**
         * Re-enables the camera button that onClick disabled. When the upload returned a URL, posts
         * the image message and then sends the caption as a separate text message when it is
         * non-empty; otherwise the image stays staged.
         */
        protected void onUploadFinished(String responseUrl) {

            //!------- handle response to Image on server-------!//
            try {
                if (activityRef.get() != null) {
                    activityRef.get().progressBar.setVisibility(View.GONE);
                    activityRef.get().cameraButton.setEnabled(true);
                    // Cleared before the send, so a later image send uses imageFile instead of
                    // saving the preloaded bitmap again.
                    activityRef.get().launchedWithImage = false;
                    if (!responseUrl.isEmpty()) {
                        activityRef.get().sendTypedMessage("image", responseUrl);
                    }
                }
            } catch (Exception e) {
                app.logError(e);
                e.printStackTrace();
            }
            //!------- handle message to Text to server-------!//
            if (!caption.isEmpty() && !responseUrl.isEmpty()) {
                try {
                    activityRef.get().sendTextMessage(caption);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Shows the latest percent on the progress bar. Errors, including a null activity
         * reference, are logged.
         */
        protected void updateProgress(Integer... values) {
            try {
                activityRef.get().progressBar.setProgress(values[0]);
            } catch (Exception e) {
                app.logError(e);
                e.printStackTrace();
            }
        }

        /**
         * Runs on a worker thread; the URL or "" it returns goes to onPostExecute.
         */
        @Override
        protected String doInBackground(Void... noInput) {
            return uploadImage(noInput);
        }

        /**
         * Runs on the UI thread once the upload finishes.
         */
        @Override
        protected void onPostExecute(String responseUrl) {
            onUploadFinished(responseUrl);
        }

        /**
         * Runs on the UI thread for each publishProgress call.
         */
        @Override
        protected void onProgressUpdate(Integer... percent) {
            updateProgress(percent);
        }
    }


    /**
     * Matches the clicked view against the bound fields by identity.
     */
    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
            overridePendingTransition(0, android.R.anim.slide_out_right);

        } else if (v == sendButton) {
            // The send button checks the untrimmed input, so with nothing typed it does nothing,
            // even when an image is staged. The Done key and the camera button make no such check.
            if (!messageInput.getText().toString().isEmpty())
                if (hasImage) {
                    sendMessage("image");
                } else {
                    sendMessage("text");
                }

        } else if (v == cameraButton) {
            // With an image staged, stays disabled until the upload finishes and onUploadFinished
            // enables it.
            cameraButton.setEnabled(!hasImage);

            try {
                app.trackEvent(app.apiKeys.eventCategoryKey, "camera"
                        , app.apiKeys.eventActionKey, app.apiKeys.eventLabelKey, "sent");
            } catch (Exception e) {
                e.printStackTrace();
                app.logError(e);
            }
            if (hasImage) {
                sendMessage("image");
            } else {
                sendMessage("text");
            }
        } else if (v == attachButton) {
            // Opens the gallery picker; the result returns to onActivityResult under
            // pickImageRequest. If the picker fails to start, the error is only printed.
            try {
                Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(pickIntent, app.messageCodes.pickImageRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (v == cancelImageButton) {
            // Unstages the image and clears the typed text. launchedWithImage is cleared too, so
            // the preloaded bitmap is not sent later.
            imagePanel.setVisibility(View.GONE);
            cancelImageButton.setVisibility(View.GONE);
            hasImage = false;
            messageInput.setText("");
            messageInput.setEnabled(true);
            attachButton.setEnabled(true);
            launchedWithImage = false;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful pick is handled; a cancelled pick leaves the current staging as it
        // was.
        if (requestCode == app.messageCodes.pickImageRequest && resultCode == RESULT_OK) {
            Uri selectedUri = data.getData();
            String savedPath = "";

            if (selectedUri != null) {
                try {
                    // The picture is decoded and saved as a file copy. That copy is what gets
                    // uploaded, while the preview shows the original Uri. If decoding or saving
                    // throws IOException, savedPath stays "" and nothing is staged.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedUri);
                    File tempFile = PreferenceManager.saveBitmapToFile(bitmap);
                    savedPath = tempFile.getPath();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            hasImage = !savedPath.isEmpty();

            if (hasImage) {
                imageFile = new File(savedPath);
                imagePreview.setImageURI(selectedUri);
                imagePanel.setVisibility(View.VISIBLE);
                cancelImageButton.setVisibility(View.VISIBLE);
                attachButton.setEnabled(false);
            } else {
                imagePanel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Order matters: the layout is chosen before bindViews, views are bound before
     * applyLayoutSizes and image staging, and loadConversation fills messages before the adapter
     * receives it. getExtras() is dereferenced without a check when loading, so the intent must
     * carry extras that include "DATA".
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (C.debugMode)
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        activity = this;
        AppUtils.setLanguage(this, PreferenceManager.getLanguage());

        // Image extra present → layout with close button; otherwise the plain layout
        if (getIntent().getExtras() != null
                && getIntent().hasExtra(app.apiKeys.imageExtraKey)) {
            launchedWithImage = true;
            setContentView(R.layout.activityFeedbackImage);
            findViewById(R.id.closeButton).setOnClickListener(v -> {
                finish();
                overridePendingTransition(0, android.R.anim.slide_out_right);
            });
        } else {
            launchedWithImage = false;
            setContentView(R.layout.activityFeedback);
        }


        // Consume the pending RNB flag
        if (app.rnbPending) {
            rnbEnabled = true;
            app.rnbPending = false;
        }

        progressDialog = new LoadingDialog(this);
        bindViews();
        applyLayoutSizes();
        conversationType = 0;
        // conversationType stays 0 when the extra is absent.
        if (getIntent().getExtras() != null && getIntent().hasExtra(app.apiKeys.conversationTypeKey)) {
            conversationType = getIntent().getExtras().getInt(app.apiKeys.conversationTypeKey);
        }
        loadConversation(getIntent().getExtras().getString("DATA"));
        messageAdapter = new FeedbackAdapter(messages, this::scrollToItem);
        messageInput.setSingleLine(true);
        //recycler view
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Stacking from the end opens the list at the bottom, next to the newest messages.
        layoutManager.setStackFromEnd(true);
        messageList.setLayoutManager(layoutManager);
        RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
        messageList.setItemAnimator(animator);
        messageList.setAdapter(messageAdapter);
        messageList.scrollToPosition(messageList.getAdapter().getItemCount() - 1);
        app.pendingRequest = 0;
        messageInput.setOnEditorActionListener(this::onEditorAction);
        headerLayout.setOnClickListener(this);
        ViewUtils.requireView(sendButton).setOnClickListener(this);

        // When launched with an image, stage the preloaded bitmap in the preview.
        if (launchedWithImage) {
            // Staging is set up as in onActivityResult, except that imageFile stays unset until
            // sendMessage writes this bitmap out.
            pendingBitmap = app.preloadedBitmap;
            hasImage = true;
            imagePreview.setImageBitmap(pendingBitmap);
            imagePanel.setVisibility(View.VISIBLE);
            cancelImageButton.setVisibility(View.VISIBLE);
            attachButton.setEnabled(false);
        }
    }


    /**
     * Clears view backgrounds, calls onTrimMemory with 80 (the value of
     * ComponentCallbacks2.TRIM_MEMORY_COMPLETE) and sets the static handler to null, so the next
     * onResume builds a new one. Each step has its own catch, so a failure in the first does not
     * skip clearing the handler.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            messageInput.setBackgroundResource(0);
            sendButton.setBackgroundResource(0);
            backButton.setBackgroundResource(0);
        } catch (Exception e) {
            e.printStackTrace();
            app.logError(e);
        }
        try {
            onTrimMemory(80);
            handler = null;
        } catch (Exception e) {
            e.printStackTrace();
            app.logError(e);
        }
    }


    /**
     * Sends pauseMessageCode to Table_Screen's handler when that handler exists.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (Table_Screen.handler != null) {
            Table_Screen.handler.sendEmptyMessage(app.messageCodes.pauseMessageCode);
        }
    }


    /**
     * Sends resumeMessageCode to Table_Screen, creates the handler if needed, and registers it and
     * this activity with app.bridge so incoming messages reach handleMessage. It then applies the
     * stored language again and opens Maintenance with 1 when the user is not logged in.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (Table_Screen.handler != null) {
            Table_Screen.handler.sendEmptyMessage(app.messageCodes.resumeMessageCode);
        }
        if (handler == null) {
            createHandler();
        }
        app.bridge.setUiHandler(handler);
        app.bridge.currentActivity = this;
        AppUtils.setLanguage(this, PreferenceManager.getLanguage());
        if (!PreferenceManager.isLoggedIn()) {
            openMaintenance(1);
        }
    }

    /**
     * Inner holder for one chat row, filled by handleMessage, loadConversation and the send
     * methods. For image messages sent here, content is the uploaded URL; from server data it is
     * "" when the key is absent, and type is "text", "image" or whatever the server sent.
     */
    public class FeedbackMessage {
        private String message;
        private String time;
        private String fromId;
        private String fromName;
        private String content;
        private String type;


        void setFromName(String name) {
            fromName = name;
        }

        public String getMessage() {
            return message;
        }

        public String getContent() {
            return content;
        }

        public String getFromId() {
            return fromId;
        }

        public String getTime() {
            return time;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getType() {
            return type;
        }

        public void setContent(String content) {
            this.content = content;
        }

        void setFromId(String id) {
            fromId = id;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setType(String type) {
            this.type = type;
        }

    }

}
