/*
 * Shows pending notifications passed in as a JSON array and turns the user's choices and the
 * server's replies into navigation, server events and shared state on the C singleton. onCreate
 * parses the "DATA" extra into a list for BuddyNotificationAdapter and gives it messageHandler.
 * The same handler is registered with the connection in onCreate and onResume, so adapter actions
 * and server responses both arrive in the callback built by initHandler. That callback switches on
 * message.what to close the screen, open the profile, chat or table screens, send invite and hall
 * events, or show the buddy dialog, and it keeps controller.notificationCount up to date. While
 * opened from the table screen, each message is also copied to Table_Screen.tableHandler. Game
 * requests go through sendGameRequest, and onActivityResult feeds their results back to the
 * callback manager it creates.
 */
package com.miraria;


import app.base.BaseActivity;
import app.bets.TableInfo;
import app.adapters.BuddyNotificationAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.widget.GameRequestDialog;

import java.util.ArrayList;

import app.ui.binding.ListBaseBinding2;


import ui.ViewUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.PreferenceManager;
import utils.CrashHandler;
import utils.EventSender;
import utils.LoadingDialog;
import utils.ApiKeys;
import utils.AppUtils;

public class Activity_Notification extends BaseActivity {
    /**
     * Shared singleton that holds the connection, the game data, the notification counter and the
     * table flags this screen reads and writes.
     */
    C controller      = C.getInstance();
    /**
     * Set from the "isFromTable" extra in onCreate; decides whether status messages go to the
     * table screen or the dashboard, and whether several branches just close instead of
     * navigating.
     */
    boolean   fromTable       = false;
    LoadingDialog             loader;
    BuddyNotificationAdapter listAdapter;
    Handler                   messageHandler;
    /**
     * Stored as the join type once a 1056 reply has been handled.
     */
    private final String      inviteType    = "invite";
    ListBaseBinding2 binding;
    /**
     * Stays null until sendGameRequest first runs; onActivityResult checks for null before
     * forwarding results.
     */
    CallbackManager           callbackManager;
    GameRequestDialog gameRequestDialog;

    /**
     * Lowers the shared notification count first, so the count drops even if parsing the string
     * then throws; JSON errors from parsing propagate to the 1056 branch that calls this.
     */
    private void processInviteResponse(String str) throws JSONException {
        C jackpotController = this.controller;
        jackpotController.notificationCount--;
        JSONObject jSONObject = new JSONObject(str);
        // A reply that carries the hall invite key goes down the hall path; any other reply is
        // sent back to the server as "HTR" with its sender and table id.
        if (jSONObject.has(this.controller.keys.hallInvite)) {
            handleHallRequest(jSONObject);
        } else {
            try {
                // The loader is shown inside its own try, so a failure to show it is logged and
                // the event is still sent.
                loader.show(getResources().getString(R.string.loadingMessage));
            } catch (Exception ex) {
                controller.logException(ex);
            }
            // If "s" or the table id is missing, get throws and the catch below logs it; the HTR
            // event is then sent with only the fields put before the failure.
            JSONObject jSONObject4 = new JSONObject();
            try {
                jSONObject4.put("Sender", jSONObject.get("s"));
                C appController2 = controller;
                jSONObject4.put(appController2.keys.tableId, jSONObject.get(appController2.keys.tableId));
            } catch (JSONException e) {
                e.printStackTrace();
                controller.logException(e);
            }
            EventSender.sendEvent(jSONObject4, "HTR");
        }
        try {
            // What 20 is posted to whichever screen opened this one; both targets are static
            // handlers on other classes, so any exception while posting is logged and not
            // rethrown.
            Message message4 = new Message();
            message4.what = 20;
            if (fromTable) {
                Table_Screen.tableHandler.sendMessage(message4);
            } else {
                Dashboard.dashboardHandler.sendMessage(message4);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            controller.logException(e2);
        }
    }

    /**
     * Launches the Maintenance screen with the given "value" extra; onResume calls this with 1
     * when the server is marked offline.
     */
    private void openMaintenance(int i) {
        Intent intent = new Intent(this, Maintenance.class);
        intent.putExtra("value", i);
        intent.setFlags(268435456);
        startActivity(intent);
        overridePendingTransition(android.R.anim.slide_in_left, 0);
    }

    /**
     * Forwards the hall request id as a "HALLR" event, then opens a game request to the "sfid"
     * user only when "reqSent" is false; getBoolean and getString throw to the caller if those
     * keys are absent.
     */
    private void handleHallRequest(JSONObject jSONObject) throws JSONException {
        JSONObject jSONObject2 = new JSONObject();
        try {
            C appController = controller;
            jSONObject2.put(appController.keys.hallRequest, jSONObject.get(appController.keys.hallRequest));
        } catch (JSONException e) {
            e.printStackTrace();
            controller.logException(e);
        }
        EventSender.sendEvent(jSONObject2, "HALLR");
        if (!jSONObject.getBoolean("reqSent")) {
            sendGameRequest(jSONObject.getString("sfid"), jSONObject.getString("s"), this.controller.keys.chipRequestType);
        }
    }

    /**
     * Builds the invite payload from the stored user name and id, type "invite", the given table
     * id and invite mode 3, then sends it under the event name the caller passes, "GTI" from the
     * 1053 branch.
     */
    private void sendInvite(String str, String str2) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(ApiKeys.USER_NAME, PreferenceManager.getUserName());
            jSONObject.put(ApiKeys.USER_ID, PreferenceManager.getStoredUserId());
            jSONObject.put(this.controller.keys.type, "invite");
            jSONObject.put(this.controller.keys.tableId, str);
            jSONObject.put(ApiKeys.INVITE_MODE, 3);
        } catch (JSONException e) {
            e.printStackTrace();
            controller.logException(e);
        }
        EventSender.sendEvent(jSONObject, str2);
    }

    /**
     * Acts only when the dialog result is 1: it closes this screen, sends "BU" with the buddy id
     * and clears the unread flag on the matching buddy list entries.
     */
    private void onBuddyDialogResult(String str, int i) {
        if (i == 1) {
            try {
                finish();
                final int slide_left = android.R.anim.slide_out_right;
                overridePendingTransition(0, slide_left);
            } catch (Exception e) {
                controller.logException(e);
            }
            try {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("BuId", str);
                EventSender.sendEvent(jSONObject, "BU");
                // Every entry is checked, so duplicate entries with the same user id are all
                // cleared; an entry without a user id makes getString throw, which ends the loop
                // and is logged.
                for (int i2 = 0; i2 < controller.gameData.getBuddyList().length(); i2++) {
                    if (controller.gameData.getBuddyList().getJSONObject(i2).getString(ApiKeys.USER_ID).equals(str)) {
                        controller.gameData.getBuddyList().getJSONObject(i2).put("unread", false);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                controller.logException(e);
            }
        }
    }

    /**
     * Sends the hall request id with the status from message.arg1 as a "HALLR" event for the 511
     * branch.
     */
    private void sendHallResponse(String jNewProfilePic, int arg1) {
        JSONObject jSONObject = new JSONObject();
        try {
            C appController = controller;
            jSONObject.put(appController.keys.hallRequest, jNewProfilePic);
            jSONObject.put(controller.keys.hallStatus, arg1);
        } catch (JSONException e) {
            e.printStackTrace();
            controller.logException(e);
        }
        EventSender.sendEvent(jSONObject, "HALLR");
    }

    /**
     * The handler is bound to the looper of the thread that calls initHandler, the UI thread when
     * onCreate calls it, so every branch may touch views and start activities.
     */
    void initHandler() {
        messageHandler = new Handler(message -> {

            // Opens the profile named by message.obj; finish is called before starting the profile
            // screen, so this screen is not returned to.
            if (message.what == 1004) {
                finish();
                try {
                    Intent intent = new Intent(Activity_Notification.this, Activity_Profile.class);
                    intent.putExtra(controller.keys.profileId, message.obj.toString());
                    intent.putExtra("FromDashboard", false);
                    intent.putExtra("hasjoin", false);
                    startActivity(intent);
                    overridePendingTransition(android.R.anim.slide_in_left, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (message.what == Activity_Notification.this.controller.ids.notificationClosed) {
                try {
                    Message message2 = new Message();
                    message2.what = 20;
                    C appController = Activity_Notification.this.controller;
                    appController.notificationCount--;
                    if (Activity_Notification.this.controller.notificationCount <= 0) {
                        Activity_Notification.this.finish();
                        final int slide_left = android.R.anim.slide_out_right;
                        Activity_Notification.this.overridePendingTransition(0, slide_left);
                    }

                    if (fromTable)
                        Table_Screen.tableHandler.sendMessage(message2);
                    else
                        Dashboard.dashboardHandler.sendMessage(message2);
                } catch (Exception e) {
                    Activity_Notification.this.controller.logException(e);
                    e.printStackTrace();
                }

            } else if (message.what == 1056) {
                try {
                    Activity_Notification.this.loader.stopAndHide();
                } catch (Exception e) {
                    Activity_Notification.this.controller.logException(e);
                }
                try {
                    JSONObject jSONObject4 = new JSONObject(message.obj.toString());
                    // optString keeps missing keys from throwing here; they only change what is
                    // tracked and saved.
                    String string4 = jSONObject4.optString(Activity_Notification.this.controller.keys.tableId);
                    String string5 = jSONObject4.optString(Activity_Notification.this.controller.keys.joinDetail);
                    if (Activity_Notification.this.fromTable) {

                        // The same string is parsed again, and get is used, so a missing "s" or
                        // table id throws and skips the forward, the close and the saved
                        // preferences.
                        JSONObject jSONObject9 = new JSONObject(message.obj.toString());

                        JSONObject jSONObject10 = new JSONObject();
                        jSONObject10.put("sender", jSONObject9.get("s"));
                        jSONObject10.put(Activity_Notification.this.controller.keys.tableId, jSONObject9.get(Activity_Notification.this.controller.keys.tableId));
                        Message message4 = new Message();
                        // What 21 carries the sender and table id to the table screen, which
                        // handles the join from there.
                        message4.what = 21;
                        message4.obj = jSONObject10;

                        Table_Screen.tableHandler.sendMessage(message4);
                        Activity_Notification.this.finish();
                        final int slide_left = android.R.anim.slide_out_right;
                        Activity_Notification.this.overridePendingTransition(0, slide_left);

                        C appController2 = Activity_Notification.this.controller;
                        ApiKeys apiKeys = appController2.keys;
                        // The tracking label is the profile name and code joined by a dot, with
                        // the table id as the final argument.
                        appController2.trackEvent(apiKeys.eventCategory, apiKeys.eventAction, apiKeys.eventLabel, apiKeys.eventScreen, PreferenceManager.getProfileName() + "." + PreferenceManager.getProfileCode(), string4);
                    } else {
                        // From the dashboard the reply goes through processInviteResponse, which
                        // also lowers the count and notifies the dashboard.
                        Activity_Notification.this.processInviteResponse(message.obj.toString());
                        C appController3 = Activity_Notification.this.controller;
                        ApiKeys apiKeys2 = appController3.keys;
                        appController3.trackEvent(apiKeys2.eventCategory, apiKeys2.eventAction, apiKeys2.eventLabel, apiKeys2.eventScreen, apiKeys2.dashboardSource, string4);
                    }
                    PreferenceManager.setJoinType(Activity_Notification.this.inviteType);
                    PreferenceManager.setJoinDetail(string5);
                } catch (Exception e3) {
                    Activity_Notification.this.controller.logException(e3);
                    e3.printStackTrace();
                }

            } else if (message.what == 10012) {
                try {
                    Activity_Notification.this.loader.stopAndHide();
                } catch (Exception e6) {
                    Activity_Notification.this.controller.logException(e6);
                    e6.printStackTrace();
                }
            } else if (message.what == 503) {
                try {
                    Activity_Notification.this.loader.stopAndHide();

                } catch (Exception e7) {
                    Activity_Notification.this.controller.logException(e7);
                }
                try {
                    if (Activity_Notification.this.fromTable) {
                        Activity_Notification.this.finish();
                        final int slide_left = android.R.anim.slide_out_right;
                        Activity_Notification.this.overridePendingTransition(0, slide_left);
                    } else {
                        JSONObject jSONObject5 = new JSONObject(message.obj.toString());
                        String string6 = jSONObject5.getString(ApiKeys.USER_ID);
                        String string7 = jSONObject5.getString(ApiKeys.USER_NAME);
                        Intent intent2 = new Intent(Activity_Notification.this, Activity_ChatScreen.class);
                        intent2.putExtra("buddyChat", true);
                        intent2.putExtra(Activity_Notification.this.controller.keys.userIdExtra, string6);
                        intent2.putExtra(ApiKeys.chatUserName, string7);
                        Activity_Notification.this.startActivity(intent2);
                        Activity_Notification.this.overridePendingTransition(android.R.anim.slide_in_left, 0);
                        Activity_Notification.this.finish();
                    }
                } catch (Exception e8) {
                    Activity_Notification.this.controller.logException(e8);
                }
            } else if (message.what == 504) {
                try {
                    Activity_Notification.this.loader.stopAndHide();
                } catch (Exception e9) {
                    Activity_Notification.this.controller.logException(e9);
                }
                try {
                    JSONObject jSONObject6 = new JSONObject(message.obj.toString());
                    String string9 = jSONObject6.getString(ApiKeys.USER_ID);
                    Activity_Notification.this.controller.showDialog(Activity_Notification.this, Activity_Notification.this.getResources().getString(R.string.buddyDialogTitle), Activity_Notification.this.getResources().getString(R.string.buddyDialogMessage).replace("Sample_User", jSONObject6.getString(ApiKeys.USER_NAME)), Activity_Notification.this.getResources().getString(R.string.buddyDialogPositive), Activity_Notification.this.getResources().getString(R.string.buddyDialogNegative), "", result -> Activity_Notification.this.onBuddyDialogResult(string9, result));
                } catch (Exception e10) {
                    Activity_Notification.this.controller.logException(e10);
                }

            } else if (message.what == 1053) {
                try {
                    if (Activity_Notification.this.fromTable) {
                        Activity_Notification.this.finish();
                        final int slide_left = android.R.anim.slide_out_right;
                        Activity_Notification.this.overridePendingTransition(0, slide_left);
                    } else {
                        Activity_Notification.this.sendInvite(new JSONObject(message.obj.toString()).getJSONObject(Activity_Notification.this.controller.keys.data).getString(Activity_Notification.this.controller.keys.tableId), "GTI");
                    }
                } catch (Exception e11) {
                    Activity_Notification.this.controller.logException(e11);
                    e11.printStackTrace();
                }

            } else if (message.what == 1006) {
                Activity_Notification.this.controller.tableJoinRequested = true;
                if (Activity_Notification.this.fromTable) {

                    Activity_Notification.this.finish();
                    final int slide_left = android.R.anim.slide_out_right;
                    Activity_Notification.this.overridePendingTransition(0, slide_left);
                } else {
                    try {
                        JSONObject jSONObject10 = new JSONObject(message.obj.toString());
                        // A failed join shows the server message, hides the loader and returns
                        // early; this path runs only when fromTable is false, so returning early
                        // skips no mirroring.
                        if (!jSONObject10.getBoolean(Activity_Notification.this.controller.keys.success)) {
                            try {
                                C appController4 = Activity_Notification.this.controller;
                                appController4.showAlert(Activity_Notification.this, "", jSONObject10.getString(Activity_Notification.this.controller.keys.message));
                            } catch (Exception e16) {
                                Activity_Notification.this.controller.logException(e16);
                                e16.printStackTrace();
                            }
                            try {
                                Activity_Notification.this.loader.stopAndHide();
                            } catch (Exception e17) {
                                Activity_Notification.this.controller.logException(e17);
                            }
                            return false;
                        } else {
                            // Each table flag is copied only when its key is present, so absent
                            // keys keep their earlier values; for example data holding only
                            // firstTableFlag true sets the first flag and leaves the second and
                            // third as they were.
                            if (jSONObject10.getJSONObject(Activity_Notification.this.controller.keys.data).has(Activity_Notification.this.controller.keys.firstTableFlag)) {
                                C appController5 = Activity_Notification.this.controller;
                                appController5.firstTableFlag = jSONObject10.getJSONObject(appController5.keys.data).optBoolean(Activity_Notification.this.controller.keys.firstTableFlag);
                            }
                            if (jSONObject10.getJSONObject(Activity_Notification.this.controller.keys.data).has(Activity_Notification.this.controller.keys.secondTableFlag)) {
                                C appController6 = Activity_Notification.this.controller;
                                appController6.secondTableFlag = jSONObject10.getJSONObject(appController6.keys.data).optBoolean(Activity_Notification.this.controller.keys.secondTableFlag);
                            }
                            if (jSONObject10.getJSONObject(Activity_Notification.this.controller.keys.data).has(Activity_Notification.this.controller.keys.thirdTableFlag)) {
                                C appController7 = Activity_Notification.this.controller;
                                appController7.thirdTableFlag = jSONObject10.getJSONObject(appController7.keys.data).optBoolean(Activity_Notification.this.controller.keys.thirdTableFlag);
                            }
                            // The table info is stored and prepared before Table_Screen starts,
                            // and tableOpenedFromNotification is set before that activity is
                            // launched.
                            TableInfo tableInfo = new TableInfo(jSONObject10.getJSONObject(Activity_Notification.this.controller.keys.data));
                            Activity_Notification.this.controller.gameData.setTableInfo(tableInfo);
                            Activity_Notification.this.controller.prepareTable();

                            Activity_Notification.this.controller.tableOpenedFromNotification = true;
                            Activity_Notification.this.startActivity(new Intent(Activity_Notification.this, Table_Screen.class));
                            Activity_Notification.this.overridePendingTransition(android.R.anim.slide_in_left, 0);
                            Activity_Notification.this.finish();
                            final int slide_left = android.R.anim.slide_out_right;
                            Activity_Notification.this.overridePendingTransition(0, slide_left);
                        }

                    } catch (Exception e18) {
                        Activity_Notification.this.controller.logException(e18);
                        e18.printStackTrace();
                    }
                    // The loader is hidden after a successful join and also after any exception in
                    // the block above.
                    try {
                        Activity_Notification.this.loader.stopAndHide();
                    } catch (Exception e19) {
                        Activity_Notification.this.controller.logException(e19);
                    }

                }

            } else if (message.what == 511) {
                try {
                    Activity_Notification.this.sendHallResponse(message.obj.toString(), message.arg1);
                } catch (Exception e20) {
                    Activity_Notification.this.controller.logException(e20);
                    e20.printStackTrace();
                }

                if (message.arg1 != 3) {
                    Activity_Notification.this.finish();
                    final int slide_left = android.R.anim.slide_out_right;
                    Activity_Notification.this.overridePendingTransition(0, slide_left);
                }

            }
            // Mirror the message to the table screen when opened from there
            if (Activity_Notification.this.fromTable && Table_Screen.tableHandler != null) {

                Message message6 = new Message();
                // A fresh copy is sent because the received message is still being dispatched and
                // cannot be queued again.
                message6.copyFrom(message);
                Table_Screen.tableHandler.sendMessage(message6);
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;

        });
    }

    /**
     * Each call creates a new callback manager and dialog, replacing any earlier ones, so only the
     * latest request's result is delivered through onActivityResult.
     */
    protected void sendGameRequest(final String fbId, final String senderId, final String type) {
        callbackManager = CallbackManager.Factory.create();
        gameRequestDialog = new GameRequestDialog(this);
        gameRequestDialog.registerCallback(callbackManager,
                new FacebookCallback<GameRequestDialog.Result>() {
                    // On success the request id and the sender as the only receiver are sent as
                    // "SCFB", with the action "ask" for type "askfor" and "send" for any other
                    // type.
                    public void onSuccess(GameRequestDialog.Result result) {
                        String id = result.getRequestId();
                        try {
                            JSONObject br = new JSONObject();
                            JSONArray onetomany = new JSONArray();
                            onetomany.put(senderId);
                            br.put(controller.keys.receivers, onetomany);
                            br.put("reqId", id);
                            // The match ignores case, so "AskFor" also gives "ask".
                            if (type.equalsIgnoreCase("askfor")) {
                                //ask
                                br.put(controller.keys.requestAction, "ask");
                            } else {
                                //send
                                br.put(controller.keys.requestAction, "send");
                            }
                            EventSender.sendEvent(br, "SCFB");

                        } catch (Exception e) {
                            controller.logException(e);
                        }
                    }

                    @Override
                    public void onCancel() {
                        // Cancel and error both show the same short "Cancelled" toast and send
                        // nothing.
                        Toast.makeText(getApplicationContext(), "Cancelled", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(FacebookException error) {
                        Toast.makeText(getApplicationContext(), "Cancelled", Toast.LENGTH_SHORT).show();

                    }
                });
        GameRequestContent content;
        // The content's action type and message follow the same "askfor" test as the success
        // callback, so the request shown and the event reported agree.
        if (type.equalsIgnoreCase("askfor")) {
            content = new GameRequestContent.Builder()
                    .setMessage("Requested Chips in Teen Patti")
                    .setTo(fbId)
                    .setActionType(GameRequestContent.ActionType.ASKFOR)
                    .setObjectId("YOUR_FACEBOOK_OBJECT_ID")
                    .build();
        } else {
            content = new GameRequestContent.Builder()
                    .setMessage("Sent you Chips in Teen Patti")
                    .setTo(fbId)
                    .setActionType(GameRequestContent.ActionType.SEND)
                    .setObjectId("YOUR_FACEBOOK_OBJECT_ID")
                    .build();
        }
        // The dialog is not shown once the activity is finishing, for example when a hall reply
        // arrives after the close button was pressed.
        if (!Activity_Notification.this.isFinishing()) {
            gameRequestDialog.show(content);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try{
            if(callbackManager != null)
                callbackManager.onActivityResult(requestCode, resultCode, data);
        }catch(Exception e){
            e.printStackTrace();
            controller.logException(e);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Installs a crash handler for the whole process when crash reporting is enabled.
        if (C.crashReportEnabled)  //for app-crash report
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));


        AppUtils.setLanguage(this, PreferenceManager.getLanguage());


        binding = DataBindingUtil.setContentView(this, R.layout.activityNotification);

        try {
            // Calls the activity's own trim callback directly; a failure is logged so setup
            // continues.
            onTrimMemory(TRIM_MEMORY_RUNNING_LOW);
        } catch (Exception e) {
            controller.logException(e);
            e.printStackTrace();
        }
        loader = new LoadingDialog(this);
        // The list has no adapter until the extras are parsed.
        binding.notificationList.setAdapter(null);
        binding.titleText.setTypeface(controller.typeface);
        binding.titleText.setTextColor(getResources().getColor(R.color.titleTextColor));
        // Sizes come from controller.scaledHeight and scaledWidth, so the header, title and close
        // button scale with the screen.
        binding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, controller.scaledHeight(28));
        android.widget.LinearLayout.LayoutParams layout22 = new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, controller.scaledHeight(75));
        binding.headerLayout.setLayoutParams(layout22);
        android.widget.FrameLayout.LayoutParams layout23 = new android.widget.FrameLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        binding.titleText.setLayoutParams(layout23);
        // The list's existing params object is changed in place and takes effect on the first
        // layout pass.
        FrameLayout.LayoutParams layout6 = (FrameLayout.LayoutParams) binding.notificationList.getLayoutParams();
        layout6.width = controller.scaledWidth(720);
        layout6.height = android.widget.LinearLayout.LayoutParams.MATCH_PARENT;

        ViewUtils.withPressEffect(binding.closeButton).setOnClickListener(view -> {
            Activity_Notification.this.finish();
            final int slide_left = android.R.anim.slide_out_right;
            Activity_Notification.this.overridePendingTransition(0, slide_left);
        });
        android.widget.FrameLayout.LayoutParams layout = new android.widget.FrameLayout.LayoutParams(controller.scaledHeight(75), controller.scaledHeight(75), Gravity.TOP | Gravity.RIGHT);
        binding.closeButton.setLayoutParams(layout);

        initHandler();

        try {
            // If the intent has no extras, getExtras returns null and the exception is logged,
            // leaving the list without an adapter and fromTable false.
            fromTable = this.getIntent().getExtras().getBoolean("isFromTable", false);

            // A missing "DATA" extra gives an empty string, which JSONArray cannot parse, and that
            // lands in the catch below.
            String obj = this.getIntent().getExtras().getString("DATA", "");
            JSONArray jSONArray = new JSONArray(obj);
            ArrayList<JSONObject> arrayList = new ArrayList<>();
            for (int i = 0; i < jSONArray.length(); i++) {
                // optJSONObject yields null for elements that are not objects, so the list can
                // contain null entries.
                arrayList.add(jSONArray.optJSONObject(i));
            }

            // An empty array resets the shared count to zero and closes the screen at once.
            if (jSONArray.length() > 0) {
                this.listAdapter = new BuddyNotificationAdapter(this, arrayList, messageHandler);
                binding.notificationList.setAdapter(this.listAdapter);
            } else {
                controller.notificationCount = 0;
                finish();
            }

        } catch (Exception e) {
            controller.logException(e);
            e.printStackTrace();
        }
        try {
            // Makes this screen the connection's current activity so server replies reach
            // messageHandler.
            controller.connection.currentActivity = this;
            controller.connection.setUiHandler(messageHandler);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the adapter and dismisses the loader; if the loader is already null the exception
        // is logged and the trim step below still runs.
        super.onDestroy();
        try {
            this.listAdapter = null;
            this.loader.dismiss();
            this.loader = null;
            binding.rootLayout.setBackgroundResource(0);

        } catch (Exception e2) {
            this.controller.logException(e2);
            e2.printStackTrace();
        }
        try {
            onTrimMemory(TRIM_MEMORY_COMPLETE);
        } catch (Exception e) {
            controller.logException(e);
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The locale and the handler registration are applied again on every resume, so this
        // screen is the connection's target whenever it is in front.
        AppUtils.setLanguage(Activity_Notification.this, PreferenceManager.getLanguage());


        controller.connection.currentActivity = Activity_Notification.this;
        controller.connection.setUiHandler(messageHandler);

        // When the server is marked offline, the Maintenance screen opens with value 1 on top of
        // this one.
        if (!PreferenceManager.isServerOnline()) {
            openMaintenance(1);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // Calls the trim callback with the hidden-UI level each time the screen stops, logging
            // any failure.
            onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
        } catch (Exception e) {
            controller.logException(e);
            e.printStackTrace();
        }
    }
}
