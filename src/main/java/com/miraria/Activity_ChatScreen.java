/*
 * Runs a chat overlay that opens either from a game table or as a one-to-one buddy chat, with the
 * mode chosen by intent flags read in onCreate. Typed text, quick-message templates and uploaded
 * images become JSON. Table chats hand them to Table_Screen.tableHandler as Messages with what
 * 1057, or 1068 for private chat. Buddy chats send them through EventSender and echo them into
 * config.gameData's raw chat array. Incoming hub messages reach handleMessage through the static
 * messageHandler, which onResume registers with config.connectionHub. Picking a gallery image
 * starts ImageUploadTask, and a returned URL is sent as an image message before the screen closes.
 */
package com.miraria;

import app.base.BaseActivity;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import ui.ViewUtils;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.miraria.model.ChatScreenDataModel;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ui.binding.ChatScreenBinding;

import app.adapter.ChatAdapter;
import app.adapter.StringListAdapter;





import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.ApiKeys;
import utils.AppSession;
import utils.AppUtils;
import utils.C;
import utils.ConnectionHub;
import utils.CrashHandler;
import utils.EventSender;
import utils.PreferenceManager;
import utils.ProgressRequestBody;

/**
 * Acts as its own click listener, so onClick tells the buttons apart by comparing the clicked view
 * with the binding's fields.
 */
public class Activity_ChatScreen extends BaseActivity implements View.OnClickListener{

    ChatScreenBinding binding;
    /**
     * History shown by chatAdapter. It is cleared and refilled in place, never replaced, because
     * refreshChatList hands it to the adapter only when the adapter is first built and afterwards
     * just notifies it.
     */
    private List chatHistory;
    private ChatAdapter chatAdapter;
    /**
     * Column count for the quick-message grid: 2 by default and 4 when a table chat hides the text
     * input. onCreate must settle it before setupTemplateGrid builds the GridLayoutManager.
     */
    private int spanCount = 2;
    /**
     * Static, so each onCreate overwrites the handler that onResume passes to the connection hub;
     * it routes messages to handleMessage.
     */
    static Handler messageHandler;
    private final C config= C.getInstance();
    /**
     * Built from config.baseUrl when the instance is created and passed to each ImageUploadTask.
     */
    private final String uploadUrl = config.baseUrl+"attachment_image/uploadImage";
    private boolean isPrivateChat = false;
    private boolean isBuddyChat = false;
    private boolean isFromTable = false;
    private boolean isFromFollowers = false;
    /**
     * Id of the chat partner from the intent. It selects the entry that loadChatHistory reads and
     * is sent as the target of private messages; it is null when the extra is absent.
     */
    private String userId = "",senderName;
    private boolean hasPendingImage = false;

    /**
     * Opens the Maintenance screen with maintenance type 1 in a new task; onResume calls it
     * whenever the stored server state is offline.
     */
    private void openMaintenance() {
        Intent intent = new Intent(this, Maintenance.class);
        intent.putExtra(config.keys.maintenanceType, 1);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        overridePendingTransition(android.R.anim.slide_in_left, 0);
    }

    /**
     * Uploads one image file as a multipart POST and reports progress in a horizontal progress
     * dialog. It holds the activity only through a WeakReference, so the running task does not
     * keep the screen alive. It also sets config.isUploading, which onResume reads to decide
     * whether the send button stays disabled.
     */
    private static class ImageUploadTask extends AsyncTask<Void, Integer, String> {
        private ProgressDialog progressDialog;
        private final WeakReference<Activity_ChatScreen> activityRef;
        private final C config = C.getInstance();
        private final File imageFile;
        private final String uploadUrl;
        /**
         * Total multipart size, read before the request runs; publishUploadProgress divides by it
         * to get a percentage.
         */
        private long contentLength;

        private HttpClient httpClient;


        ImageUploadTask(Activity_ChatScreen activity, File imageFile, String uploadUrl) {
            this.activityRef = new WeakReference<>(activity);
            this.imageFile = imageFile;
            this.uploadUrl = uploadUrl;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Both the connection and the socket read time out after 10000 ms, so a stalled upload
            // ends in an exception and doInBackground returns an empty string.
            HttpParams httpParameters = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParameters, 10000);
            HttpConnectionParams.setSoTimeout(httpParameters, 10000);

            // A new client for each task. doInBackground shuts down its connection manager in
            // finally, so the client is not reused.
            httpClient = new DefaultHttpClient(httpParameters);
            progressDialog = new ProgressDialog(activityRef.get());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCancelable(false);

            if (!activityRef.get().isFinishing()) {
                config.showDialog(progressDialog, activityRef.get());
            }

            // Set before the upload starts and cleared in handleUploadResult, so a screen resumed
            // meanwhile keeps sending disabled.
            config.isUploading = true;
        }

        @Override
        protected String doInBackground(Void... voids) {
            try {
                HttpPost httpPost = new HttpPost(uploadUrl);
                // The request body receives publishUploadProgress as its callback for byte counts.
                MultipartEntity builder = new ProgressRequestBody(this::publishUploadProgress);
                builder.addPart("file", new FileBody(imageFile, "image/jpeg"));

                // Read before execute so that publishUploadProgress has its denominator before any
                // bytes are written.
                contentLength = builder.getContentLength();
                httpPost.setEntity(builder);

                HttpResponse response = httpClient.execute(httpPost);
                String jsonText = EntityUtils.toString(response.getEntity());

                JSONObject jsonObject = new JSONObject(jsonText);
                // The server's success flag picks the result: the image URL when true (empty if
                // that field is absent, as optString gives), otherwise an empty string, which
                // handleUploadResult treats as a failed upload. A missing success key throws
                // JSONException and is caught below.
                return jsonObject.getBoolean(config.keys.success)
                        ? jsonObject.optString(config.keys.imageUrl)
                        : "";
            } catch (ClientProtocolException e) {
                config.logException(e);
                e.printStackTrace();
            } catch (IOException e) {
                config.logException(e);
                e.printStackTrace();
            } catch (Exception e) {
                config.logException(e);
                e.printStackTrace();
            } finally {
                // Runs on success and on failure, releasing the client's connections before the
                // result is returned.
                httpClient.getConnectionManager().shutdown();
            }
            // Reached only after an exception; the empty string still goes through onPostExecute,
            // which then leaves the screen open and sends nothing.
            return "";
        }

        /**
         * Runs on the worker thread during the write; publishProgress hands the value to
         * onProgressUpdate on the UI thread. For example, 512 of 2048 bytes gives 0.25 * 100 = 25
         * percent.
         */
        private void publishUploadProgress(long bytesWritten) {
            int percent = (int) ((bytesWritten / (float) contentLength) * 100);
            publishProgress(percent);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            updateProgress(values);
        }

        @Override
        protected void onPostExecute(String imageUrl) {
            handleUploadResult(imageUrl);
        }

        /**
         * Runs on the UI thread after the upload. The upload flag is cleared and the send button
         * re-enabled first, outside the try, so a failure while dismissing or sending still leaves
         * sending possible.
         */
        protected void handleUploadResult(String imageUrl) {
            config.isUploading = false;
            activityRef.get().binding.sendButton.setEnabled(true);

            try {
                progressDialog.dismiss();
                // A failed upload sends nothing and leaves the screen open.
                if (imageUrl.isEmpty()) {
                    return;
                }
                // Sent inside the try so that a failure here cannot stop the finish() call below.
                activityRef.get().sendImageMessage(1, imageUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The chat screen closes once an upload succeeds.
            activityRef.get().finish();
            activityRef.get().overridePendingTransition(0, R.anim.exitAnimation);
        }

        /**
         * Sets the dialog bar from the first progress value and only prints any exception from the
         * dialog.
         */
        protected void updateProgress(Integer... values) {
            try {
                progressDialog.setProgress(values[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Installs the crash handler for the whole process only when the static flag allows it.
        if (C.crashHandlerEnabled) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }

        // The binding must exist before the listeners and visibility below are set.
        binding = DataBindingUtil.setContentView(this, R.layout.chatScreen);

        AppUtils.applyLanguage(this, PreferenceManager.getLanguage());

        AppSession appSession = AppSession.getInstance();
        Intent intent = getIntent();
        // These flags pick the chat mode for the rest of the screen. A buddy chat sends through
        // EventSender and stays open after typed text; other chats send to the table screen.
        isFromFollowers = intent.getBooleanExtra("isFromFollowers",false);
        isBuddyChat = intent.getBooleanExtra("buddyChat",false);
        isFromTable = intent.getBooleanExtra("isFromTable",false);
        isPrivateChat = intent.getBooleanExtra("private",false);
        userId = intent.getStringExtra(config.keys.userIdExtra);
        senderName = intent.getStringExtra(ApiKeys.chatUserName);

        chatHistory = new ArrayList<>();

        // Tapping the root layout closes the screen with the exit animation.
        binding.rootLayout.setOnClickListener(v -> {
            finish();
            overridePendingTransition(0, R.anim.exitAnimation);
        });
        // The handler is created here but reaches the connection hub only in onResume.
        initMessageHandler();
        setupListeners();
        // Only a non-spectator table chat that is not a buddy chat runs this check. Tournament id
        // 1 keeps the free-text input and confirm button with a 2-column grid; any other id hides
        // them and widens the quick-message grid to 4 columns. A missing game or table info keeps
        // the defaults.
        if(!appSession.isSpectator && isFromTable && !isBuddyChat) {
          if(config.gameData != null && config.gameData.getTableInfo() != null){
              int tournamentId = config.gameData.getTableInfo().getTournamentId();
              if (tournamentId == 1) {
                  binding.messageInput.setVisibility(View.VISIBLE);
                  binding.confirmButton.setVisibility(View.VISIBLE);
                  spanCount = 2;
              } else {
                  binding.messageInput.setVisibility(View.GONE);
                  binding.confirmButton.setVisibility(View.GONE);
                  spanCount = 4;
              }
          }
        }

        // A table chat copies the table screen's shared message list; a buddy chat reads the
        // partner's thread from config.gameData.
        if(!isBuddyChat){
            if(Table_Screen.chatMessages != null)
                chatHistory.addAll(Table_Screen.chatMessages);
        }else {
            loadChatHistory();
        }
        // The adapter is built here, on the first call.
        refreshChatList(chatHistory);

        // Quick messages come from config; with no array the grid is never set up.
        String[] optionsArray = config.quickMessages;
        if(optionsArray != null)
            setupTemplateGrid(Arrays.asList(optionsArray));
    }

    private void setupListeners() {
        ImageView cameraImage = binding.cameraImage;

        // IME_FLAG_NO_EXTRACT_UI keeps the keyboard from opening its full-screen editor in
        // landscape, and IME_ACTION_DONE gives a Done key whose action reaches onEditorAction.
        binding.messageInput.setImeOptions((EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE));
        binding.messageInput.setRawInputType(EditorInfo.TYPE_CLASS_TEXT);

        Button cancelButton = binding.cancelButton;
        View attachImage = binding.attachImage;

        ViewUtils.addClickEffect(binding.confirmButton).setOnClickListener(this);
        ViewUtils.addClickEffect(binding.sendButton).setOnClickListener(this);
        ViewUtils.addClickEffect(cancelButton).setOnClickListener(this);
        ViewUtils.addClickEffect(binding.emojiImage).setOnClickListener(this);
        ViewUtils.addClickEffect(binding.galleryImage).setOnClickListener(this);
        ViewUtils.addClickEffect(cameraImage).setOnClickListener(this);
        attachImage.setOnClickListener(this);

        binding.messageInput.setOnEditorActionListener(this::onEditorAction);
    }

    /**
     * Sets system UI visibility flag 2 on the decor view for action id 6. It always returns false,
     * so the editor's default handling of the action still runs.
     */
    private boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId == 6) {
            getWindow().getDecorView().setSystemUiVisibility(2);
        }
        return false;
    }

    /**
     * Callback for messageHandler. It always returns false, which for a Handler built with a
     * callback lets the Handler go on to its own default handleMessage.
     */
    private boolean handleMessage(Message message) {
        // A chat update first reloads the table list. loadChatHistory then replaces it with the
        // partner's thread when userId matches an entry in config.gameData.
        if (message.what == config.ids.chatUpdated) {
            if (Table_Screen.chatMessages != null){
                chatHistory.clear();
                chatHistory.addAll(Table_Screen.chatMessages);
            }
            loadChatHistory();
            refreshChatList(chatHistory);
        } else if (message.what == 1009) {
            try {
                if (Table_Screen.tableHandler != null) {
                    Message msg = new Message();
                    // The incoming Message is still being dispatched and cannot be sent again, so
                    // a copy is forwarded instead.
                    msg.copyFrom(message);
                    Table_Screen.tableHandler.sendMessage(msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (message.what == 1072) {
            loadChatHistory();
            refreshChatList(chatHistory);
            if(isFromTable){
                if (Table_Screen.tableHandler != null) {
                    Message msg = new Message();
                    msg.copyFrom(message);
                    Table_Screen.tableHandler.sendMessage(msg);
                }
                finish();
                overridePendingTransition(0, R.anim.exitAnimation);
            }
        } else if (message.what == 1048) {
            if (Table_Screen.tableHandler != null) {
                Message msg = new Message();
                msg.copyFrom(message);
                Table_Screen.tableHandler.sendMessage(msg);
            }
        } else if (message.what == config.ids.closeChat) {
            finish();
            overridePendingTransition(0, R.anim.exitAnimation);
        } else {
            // Anything else is passed on to the table screen
            if (Table_Screen.tableHandler != null) {
                Message msg = new Message();
                msg.copyFrom(message);
                Table_Screen.tableHandler.sendMessage(msg);
            }
        }

        return false;
    }

    private void onTemplateItemClicked(List options, int position) {
        sendTemplateItem(options, position);
    }

    /**
     * Sends the template text at position, with its index as mi. The table branch needs both a
     * non-buddy chat and a live table handler; when the handler is null, even a table chat falls
     * through to sendPrivateChat with userId. The screen closes after either branch unless an
     * exception ends the try.
     */
    private void sendTemplateItem(List list, int position) {
        try {
            if (!isBuddyChat && Table_Screen.tableHandler != null) {
                JSONObject jObj = new JSONObject();
                Message message = new Message();
                // Private table chat uses what 1068, with the partner's id when one is known;
                // public chat uses 1057.
                if (isPrivateChat) {
                    message.what = 1068;
                    if (userId != null && !userId.isEmpty())
                        jObj.put(config.keys.targetUserId, userId);
                } else {
                    message.what = 1057;
                }
                try {
                    // The analytics event is wrapped on its own so that a failure there does not
                    // stop the message.
                    config.logEvent(config.keys.chatEvent, "", "quick", PreferenceManager.getUserName() + "." + PreferenceManager.getStoredUserId(), "", "", "", "", "", "", "");
                } catch (JSONException e) {
                    config.logException(e);
                    e.printStackTrace();
                }
                jObj.put(config.keys.message, list.get(position));
                jObj.put("mi", position);
                message.obj = jObj.toString();
                Table_Screen.tableHandler.sendMessage(message);
            } else {
                sendPrivateChat(userId, (String) list.get(position), senderName, position, 0, "");
            }

            finish();
            overridePendingTransition(0, R.anim.exitAnimation);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a one-to-one message through EventSender under the PC tag and echoes it locally.
     * position goes out as mi (-1 for typed or image messages), and the type and image URL fields
     * are added only when isImage is 1. The local copy is appended to config.gameData's raw array
     * as "You", and the history is reloaded so the message shows at once.
     */
    private void sendPrivateChat(String userId, String message, String senderName, int position, int isImage, String url) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(config.keys.receiverId, userId);
            jsonObject.put(config.keys.senderName, senderName);
            jsonObject.put(config.keys.messageText, message);
            jsonObject.put("mi", position);
            if (isImage == 1) {
                jsonObject.put(config.keys.type, "image");
                jsonObject.put(config.keys.imageUrl, url);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Tracked only when the chat was opened from the followers list.
        if(isFromFollowers)
            config.trackEvent(config.keys.followersCategory,
                    config.keys.chatAction,
                    config.keys.privateChatLabel,userId,message);
        EventSender.sendEvent(jsonObject, "PC");


        // Needs a non-null config.gameData, since it is read here without a check.
        JSONArray pcArray = config.gameData.getRawArray();
        config.gameData.setRawArray(config.gameData.addChatMessage(pcArray, userId, "You", message, " ", false));
        loadChatHistory();
        refreshChatList(chatHistory);
    }

    /**
     * Builds the adapter and a bottom-stacking LinearLayoutManager on the first call only. Each
     * call clears the recycled view pool so that no view from before the change is reused,
     * notifies a full data change, and scrolls to the last item. For example, a 12-item list
     * scrolls to position 11.
     */
    private void refreshChatList(List chatHistory) {
        if (chatAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setStackFromEnd(true);
            chatAdapter = new ChatAdapter(chatHistory, isFromTable, isBuddyChat);
            binding.messageList.setLayoutManager(layoutManager);
            binding.messageList.setAdapter(chatAdapter);
        }

        binding.messageList.getRecycledViewPool().clear();
        chatAdapter.notifyDataSetChanged();
        binding.messageList.scrollToPosition(chatHistory.size() - 1);
    }

    /**
     * Finds the raw-array entry whose id equals userId, sets its unread field to true and takes
     * its message array. Only a found, non-empty array replaces chatHistory, with one
     * ChatScreenDataModel per element. With no match, a null userId or an empty array, the list
     * keeps its content. For example, userId "7" and an entry "7" with two messages gives two
     * models.
     */
    private void loadChatHistory() {
        new StringBuilder().append("setupHistoryData: ").append(config.gameData.getRawArray());
        JSONArray innerArray = null;

        // Stops searching at the first entry that cannot be read
        try {
            for (int i = 0; i < config.gameData.getRawArray().length(); i++) {
                if (config.gameData.getRawArray().getJSONObject(i).getString(ApiKeys.idKey).equals(userId)) {
                    config.gameData.getRawArray().getJSONObject(i).put("unread", true);
                    innerArray = config.gameData.getRawArray().getJSONObject(i).getJSONArray(config.keys.messagesKey);
                    new StringBuilder().append("setupHistoryData: ").append(config.gameData.getRawArray().getJSONObject(i).getString(ApiKeys.idKey));
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (innerArray != null && innerArray.length() > 0) {
                chatHistory.clear();
                for (int j = 0; j < innerArray.length(); j++) {
                    chatHistory.add(new ChatScreenDataModel(innerArray.getJSONObject(j)));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses spanCount as it stands when called, which is why onCreate sets it first. A tap on a
     * cell sends the option at that position.
     */
    private void setupTemplateGrid(List optionList) {
        StringListAdapter adapter = new StringListAdapter(optionList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, spanCount);
        binding.stickerList.setLayoutManager(gridLayoutManager);
        binding.stickerList.setAdapter(adapter);
        adapter.setListener(position -> onTemplateItemClicked(optionList, position));
    }

    private void initMessageHandler(){
        messageHandler = new Handler(message -> handleMessage(message));
    }


    /**
     * Sends an uploaded image together with any text still in the input box. A table chat builds a
     * 1068 or 1057 message with type image and the URL, and sends nothing when the table handler
     * is null. A buddy chat passes isSticker on as sendPrivateChat's image flag. The input is
     * cleared afterwards, and JSONExceptions go to the caller.
     */
    void sendImageMessage(int isSticker,String url) throws JSONException {
        if(!isBuddyChat) {
            JSONObject jObj = new JSONObject();
            Message message = new Message();
            if (isPrivateChat) {
                message.what = 1068;
                if(userId != null && !userId.isEmpty())
                jObj.put("UserId",userId);
            }else{
                message.what = 1057;
            }
            try {
                config.logEvent(config.keys.chatEvent,"","custom",PreferenceManager.getUserName()+"."+PreferenceManager.getStoredUserId(),"","","","","","","");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jObj.put("msg",binding.messageInput.getText().toString());
            jObj.put(config.keys.type, "image");
            jObj.put(config.keys.imageUrl,url);
            message.obj = jObj.toString();
            if(Table_Screen.tableHandler != null)
                Table_Screen.tableHandler.sendMessage(message);
        }else{
            String pcMsg = binding.messageInput.getText().toString();
            sendPrivateChat(userId, pcMsg, senderName, -1, isSticker, url);
        }
        binding.messageInput.setText("");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for the picker request started from the send button is handled.
        if (requestCode == config.ids.pickImageRequest && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            String imagePath = "";

            if (uri != null) {
                if ("content".equals(uri.getScheme())) {
                    // Content URIs are resolved to a file path through the media DATA column; a
                    // cursor with no rows or a null path leaves the path empty.
                    Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                    if (cursor != null) {
                        try {
                            if (cursor.moveToFirst() && cursor.getString(0) != null) {
                                imagePath = cursor.getString(0);
                            }
                        } finally {
                            cursor.close();
                        }
                    }
                } else {
                    // Other schemes, such as file URIs, use the URI path directly.
                    imagePath = uri.getPath();
                }
            }

            hasPendingImage = !imagePath.isEmpty();

            // An empty path starts no upload and leaves the send button as it was.
            if (!imagePath.isEmpty()) {
                File imageFile = new File(imagePath);
                ImageUploadTask uploadTask = new ImageUploadTask(this, imageFile, uploadUrl);
                // Shows the picked image as a preview and disables sending until
                // handleUploadResult turns it back on, so a second upload cannot start meanwhile.
                binding.micImage.setImageURI(uri);
                binding.sendButton.setEnabled(false);
                uploadTask.execute();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // This button only closes the screen.
        if(v == binding.emojiImage){
            finish();
            overridePendingTransition(0, R.anim.exitAnimation);
        }else if(v == binding.galleryImage){
            hasPendingImage = false;
            binding.messageInput.setText("");
            binding.messageInput.setEnabled(true);
            binding.sendButton.setEnabled(true);
        }else if (v == binding.confirmButton) {
            try {
                if(!binding.messageInput.getText().toString().isEmpty()) {
                    if (!isBuddyChat) {
                        JSONObject jObj = new JSONObject();
                        Message message = new Message();
                        if (isPrivateChat) {
                            message.what = 1068;
                            if(userId != null && !userId.isEmpty())
                                jObj.put("UserId",userId);
                        }else{
                            message.what = 1057;
                        }
                        try {
                            config.logEvent(config.keys.chatEvent,"","custom",PreferenceManager.getUserName()+"."+PreferenceManager.getStoredUserId(),"","","","","","","");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        jObj.put("msg", binding.messageInput.getText().toString());
                        jObj.put("mi", -1);
                        message.obj = jObj.toString();
                        if (Table_Screen.tableHandler != null) {
                            Table_Screen.tableHandler.sendMessage(message);
                        }
                        finish();
                        overridePendingTransition(0, R.anim.exitAnimation);
                    } else {
                        String pcMsg = binding.messageInput.getText().toString();
                        binding.messageInput.setText("");
                        sendPrivateChat(userId, pcMsg, senderName, -1, 0, "");
                    }
                    binding.messageInput.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v == binding.sendButton) {
            try {
                // Opens the gallery picker; its result returns to onActivityResult under
                // pickImageRequest.
                Intent imageSelectIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(imageSelectIntent, config.ids.pickImageRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onPause() {
        // Hides the keyboard and tells the table screen that the chat is paused; onResume sends
        // the matching resumed code.
        super.onPause();
        final InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(binding.messageInput.getWindowToken(), 0);
        }
        if(Table_Screen.tableHandler != null)
            Table_Screen.tableHandler.sendEmptyMessage(config.ids.chatPaused);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(Table_Screen.tableHandler != null) {
            Table_Screen.tableHandler.sendEmptyMessage(config.ids.chatResumed);
        }
        // A screen resumed while an upload runs keeps sending disabled until handleUploadResult.
        if (!config.isUploading) {
            binding.sendButton.setEnabled(true);
        } else
            binding.sendButton.setEnabled(false);
        AppUtils.applyLanguage(this,PreferenceManager.getLanguage());
        // Points the connection hub at this screen and its handler so that hub messages arrive in
        // handleMessage. config.connectionHub must be set before this runs.
        ConnectionHub wsh = config.connectionHub;
        wsh.activity = this;
        wsh.setUiHandler(messageHandler);
        // Moves to the maintenance screen when the stored server state is offline.
        if(!PreferenceManager.isServerOnline())
            openMaintenance();
    }
}
