/*
 * Shows one player's profile (name, chips, level, stats, badges and avatar) and the actions on it:
 * renaming yourself, reporting, adding or removing a buddy, opening a private chat, changing the
 * avatar and sharing a screenshot. Profile JSON arrives in one of two ways: as an intent extra
 * parsed after onCreate, or as a server reply to the "MP" request that a dashboard-opened screen
 * sends on every resume. Both paths end in bindProfileData. Server replies reach the screen
 * through the static messageHandler, which onResume registers with appState, and
 * handleServerMessage dispatches them by message code. User actions go out as EventSender events,
 * and profileUserId, set during binding, decides whether the shown profile is the local user's
 * own.
 */
package com.miraria;

import helpers.ViewAlphaHelper;
import ui.ViewUtils;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;


import app.ui.binding.GameTableBinding;
import app.ui.binding.ScoreBoardBaseBinding;

import app.base.BaseActivity;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.ApiKeys;
import utils.AppUtils;
import utils.C;
import utils.CrashHandler;
import utils.EventSender;
import utils.LoadingDialog;
import utils.Logger2;
import utils.PayloadUtils;
import utils.PreferenceManager;

/**
 * Implements View.OnClickListener so most of the screen's views share onClick; a few use method
 * references or lambdas instead.
 */
public class Activity_Profile extends BaseActivity implements View.OnClickListener {

    /**
     * Static so code outside this screen can post server replies here. createHandler replaces it
     * on every onCreate, and onResume hands it to appState.appContext. Most branches of
     * handleServerMessage run only while it is non-null.
     */
    public static Handler messageHandler;
    /**
     * Prefix for the log line written in loadProfilePicture.
     */
    private final String logTag = "SHARE_BRAG_ >>> ";
    /**
     * Level progress read from pperKey and shown on levelProgressBar.
     */
    public int progress = 0;
    /**
     * Set from the "FromDashboard" intent extra in onCreate. When true, the profile is requested
     * with "MP" on each resume and avatar changes are offered. When false, the profile comes from
     * an extra, handled messages are also forwarded to Table_Screen, and screens opened from here
     * are told they come from play.
     */
    boolean fromDashboard = false;
    /**
     * Set from the "hasjoin" extra. If neither this nor fromDashboard is true, bindProfileData
     * hides actionButton at the end of binding.
     */
    boolean hasJoin = false;
    /**
     * Last title text chosen by the message-code 1 branch of handleServerMessage.
     */
    String statusText = "Ok";
    /**
     * profileUserId is the idKey of the bound profile and the target of buddy, report, chat and
     * title actions; comparing it with PreferenceManager.getStoredUserId() tells the own profile apart.
     * userId is the id sent with "MP". pendingUserId holds the JSON text of a whole profile
     * payload from the uiKey extra, not a bare id.
     */
    String profileUserId, userId, pendingUserId;
    int level;
    /**
     * Index into the three report reasons, 0 to 2. The radio listeners in the options dialog set
     * it, and sendReportWithReason reads it as options[reportReasonIndex].
     */
    int reportReasonIndex = 0;
    /**
     * Shared app-wide state and helpers: scaled sizes, fonts, keys, message codes and cached chip
     * values all come from here.
     */
    C appState = C.getInstance();
    GameTableBinding binding;
    /**
     * Loading spinner shown before each server request and stopped by the matching handler
     * branches; onDestroy dismisses it and sets it to null.
     */
    LoadingDialog progressHelper;
    /**
     * optionsDialog is the radio-button report dialog and profileDialog the free-text one. Each is
     * rebuilt on every open, after any previous instance still showing is dismissed, and both are
     * dismissed in onDestroy.
     */
    Dialog optionsDialog, profileDialog;
    /**
     * Avatar URL from the bound profile, passed on as the "pp" extra when the level detail screen
     * opens.
     */
    String photoUrl;
    /**
     * Used as the owner of notification dialogs shown from the handler.
     */
    private Activity activity;
    /**
     * Last screenshot taken by clickListener or shareToSocial. shareToSocial captures and shares it
     * directly when only one target is configured; it is null until a capture has happened.
     */
    private Bitmap profileBitmap;
    /**
     * True when the bound payload's genderKey is 0; it keeps its last value when the key is
     * absent. It decides secondaryButton's visibility when the saved name is empty and the
     * name-blank flag is false.
     */
    private boolean isMale = false;
    /**
     * Name shown in usernameText: unKey, or uidKey when unKey is empty.
     */
    String displayName;
    // Captures the screen and hands it to the chosen share target.
    private final View.OnClickListener clickListener = view -> {
        // The action button and the share popup are hidden first so neither appears in the
        // captured image; for the dashboard-opened screen the button is restored at the end.
        binding.actionButton.setVisibility(View.GONE);
        binding.frame2.setVisibility(View.GONE);

        View rootView = binding.getRoot().getRootView();
        // The window root's drawing cache has to be on to read its pixels. It is turned off again
        // once a bitmap has been made from it, and that bitmap is what stays in profileBitmap.
        rootView.setDrawingCacheEnabled(true);

        Bitmap bitmap = Bitmap.createBitmap(rootView.getDrawingCache());
        rootView.setDrawingCacheEnabled(false);

        profileBitmap = bitmap;

        ScoreBoardBaseBinding shareItem = binding.bragSampleItem;
        // Each share view stands for one target: its key is logged with logShareEvent, then the
        // bitmap goes to the matching PreferenceManager save method, three of which also take
        // appState.timerText. Views are told apart by identity, since one listener serves all of
        // them.
        if (view == shareItem.labelOne) {
            appState.logShareEvent(appState.keys.shareGroupKey, appState.keys.shareSourceKey,
                    appState.keys.shareActionKey, appState.keys.facebookKey, "");

            PreferenceManager.saveFacebookPhoto(profileBitmap, appState.timerText, getApplicationContext());
        } else if (view == shareItem.labelThree) {
            appState.logShareEvent(appState.keys.shareGroupKey, appState.keys.shareSourceKey,
                    appState.keys.shareActionKey, appState.keys.instagramKey, "");

            PreferenceManager.saveInstagramPhoto(profileBitmap, getApplicationContext());
        } else if (view == shareItem.labelFour) {
            appState.logShareEvent(appState.keys.shareGroupKey, appState.keys.shareSourceKey,
                    appState.keys.shareActionKey, appState.keys.messengerKey, "");

            PreferenceManager.saveMessengerPhoto(profileBitmap, getApplicationContext());
        } else if (view == shareItem.valueOne) {
            appState.logShareEvent(appState.keys.shareGroupKey, appState.keys.shareSourceKey,
                    appState.keys.shareActionKey, appState.keys.twitterKey, "");

            PreferenceManager.saveTwitterPhoto(profileBitmap, appState.timerText, getApplicationContext());
        } else if (view == shareItem.valueTwo) {
            appState.logShareEvent(appState.keys.shareGroupKey, appState.keys.shareSourceKey,
                    appState.keys.shareActionKey, appState.keys.whatsappKey, "");

            PreferenceManager.saveWhatsappPhoto(profileBitmap, appState.timerText, getApplicationContext());
        }

        if (binding.frame2.getVisibility() == View.VISIBLE) {
            hideShareLayout();
        }

        // Only the dashboard-opened screen gets the action button back, matching bindProfileData,
        // which shows it there for the own profile.
        if (fromDashboard) {
            binding.actionButton.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Builds the share popup's starting state: popup hidden, every target button GONE and all
     * eight arrow icons INVISIBLE, so the arrows keep their space. showShareOptions then shows
     * again only the targets named in appState.socialLinks, and positionShareArrow later reveals
     * one arrow. Called from setupLayout, before layoutProfileViews.
     */
    private void setupShareViews() {
        binding.frame2.setVisibility(View.GONE);

        binding.bragSampleItem.rootLayout.setPadding(
                appState.scaleWidth(5),
                appState.scaleHeight(5),
                appState.scaleWidth(5),
                appState.scaleHeight(5)
        );

        binding.bragSampleItem.labelOne.setVisibility(View.GONE);
        binding.bragSampleItem.valueOne.setVisibility(View.GONE);
        binding.bragSampleItem.labelThree.setVisibility(View.GONE);
        binding.bragSampleItem.valueTwo.setVisibility(View.GONE);

        binding.bragSampleItem.labelFour.setVisibility(View.GONE);
        binding.bragSampleItem.labelTwo.setVisibility(View.GONE);
        binding.bragSampleItem.iconSeven.setVisibility(View.INVISIBLE);
        binding.bragSampleItem.iconEight.setVisibility(View.INVISIBLE);

        binding.bragSampleItem.iconOne.setVisibility(View.INVISIBLE);
        binding.bragSampleItem.iconTwo.setVisibility(View.INVISIBLE);
        binding.bragSampleItem.iconFour.setVisibility(View.INVISIBLE);
        binding.bragSampleItem.iconThree.setVisibility(View.INVISIBLE);

        binding.bragSampleItem.iconSix.setVisibility(View.INVISIBLE);
        binding.bragSampleItem.iconFive.setVisibility(View.INVISIBLE);

        ScoreBoardBaseBinding shareItem = binding.bragSampleItem;
        // One listener serves all six share views and tells them apart by identity.
        ViewUtils.asClickableGroup(
                shareItem.labelOne,
                shareItem.valueOne,
                shareItem.labelThree,
                shareItem.valueTwo,
                shareItem.labelFour,
                shareItem.labelTwo
        ).setOnClickListener(clickListener);

        // subtitleText is the share button; it stays visible only when the configured target list
        // is non-empty.
        showShareOptions(appState.socialLinks, binding.subtitleText);

        applyTextStyles();
        applyButtonLayoutParams();
    }

    /**
     * Picks the second reason; runs whenever the second radio's checked state changes.
     */
    private void selectReasonOne(CompoundButton button1, boolean isChecked) {
        if (isChecked) {
            reportReasonIndex = 1;
        }
    }

    /**
     * Picks the first reason. The setChecked(true) call on the first radio in onClick runs this,
     * so each new options dialog starts at index 0.
     */
    private void selectReasonZero(CompoundButton button1, boolean isChecked) {
        if (isChecked) {
            reportReasonIndex = 0;
        }
    }

    /**
     * Closes the free-text report dialog without sending anything. The three buttons' and the
     * dialog root's backgrounds are cleared before dismissal. Any failure, such as profileDialog
     * being null, is logged rather than thrown.
     */
    private void cancelProfileDialog(Button btn1, Button btn2, Button btn3, View reasonLayout) {
        try {
            btn1.setBackgroundResource(0);
            btn2.setBackgroundResource(0);
            btn3.setBackgroundResource(0);
            profileDialog.findViewById(R.id.dialogRoot).setBackgroundResource(0);
            profileDialog.dismiss();
        } catch (Exception e) {
            appState.logException(e);
        }
    }

    /**
     * Wired to the free-text dialog's third button, which showProfileDialog hides; it does the
     * same as cancelProfileDialog.
     */
    private void closeProfileDialog(Button btn1, Button btn2, Button btn3, View reasonLayout) {
        try {
            btn1.setBackgroundResource(0);
            btn2.setBackgroundResource(0);
            btn3.setBackgroundResource(0);
            profileDialog.findViewById(R.id.dialogRoot).setBackgroundResource(0);
            profileDialog.dismiss();
        } catch (Exception e) {
            appState.logException(e);
        }
    }

    /**
     * Callback of the remove-buddy confirmation. Only choice 1 sends the removal; any other value
     * leaves the buddy in place. A JSONException from building the payload is printed and logged.
     */
    private void handleDialogChoice(int i) {
        if (i == 1) {
            try {
                requestBuddyRemoval(profileUserId);
            } catch (JSONException e) {
                e.printStackTrace();
                appState.logException(e);
            }
        }
    }

    // The third reason opens the free-text report dialog instead.
    private void selectReasonTwo(Button btn1, Button btn2, Button btn3, CompoundButton buttonView, boolean isChecked) {
        // The index is recorded first, then the free-text dialog opens and the options dialog is
        // torn down. The typed reason then goes out through sendReportWithText rather than the
        // fixed third reason string.
        reportReasonIndex = 2;
        showProfileDialog();

        try {
            btn1.setBackgroundResource(0);
            btn2.setBackgroundResource(0);
            btn3.setBackgroundResource(0);
            optionsDialog.findViewById(R.id.dialogRoot).setBackgroundResource(0);
            optionsDialog.dismiss();
        } catch (Exception e) {
            appState.logException(e);
        }
    }

    /**
     * Copies text as plain clip data and confirms with a toast. If the clipboard service is
     * unavailable the copy is skipped but the toast still shows; other failures are logged.
     */
    private void copyToClipboard(Context context, String text) {
        try {
            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Copied Text", text);

            if (clipboardManager != null) {
                clipboardManager.setPrimaryClip(clipData);
            }

            Toast.makeText(context, getResources().getString(R.string.copiedToClipboard), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            appState.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Loads the avatar through Glide using appState.resolveUrl, with defaultAvatar shown both
     * while loading and on error. An avatarUrl containing "http" disables the image view, so it
     * stops delivering clicks and the avatar branch of onClick cannot start from it. avatarUrl
     * must be non-null; bindProfileData calls this only after ruling out null, "null" and empty.
     */
    private void loadProfilePicture(String avatarUrl, ImageView imageView) {
        Logger2.log(logTag, "setProfilePicture:  URL \u2192 " + appState.baseUrl + avatarUrl);

        if (avatarUrl.contains("http")) {
            imageView.setEnabled(false);
        }

        Glide.with(this)
                .load(appState.resolveUrl(avatarUrl))
                .placeholder(R.drawable.defaultAvatar)
                .error(R.drawable.defaultAvatar)
                .into(imageView);
    }

    /**
     * Runs from a runnable posted in onCreate, so layout setup and the intent flags are in place
     * when binding starts. A parse failure is only printed, and the screen keeps the blank texts
     * from setupLayout.
     */
    private void loadProfileFromPendingId() {
        try {
            JSONObject data = new JSONObject(pendingUserId);
            bindProfileData(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the local user's name when the server had none. The name must pass isNotBadWord and
     * then isValidUserName, and either failure shows the same toast. On success the trimmed name
     * is saved locally, profileDialog is dismissed if it exists, the spinner is shown and a "UUN"
     * event is sent.
     */
    private void setUsername(String name) {
        if (appState.isNotBadWord(name)) {
            if (appState.isValidUserName(name)) {
                PreferenceManager.saveDisplayName(name.trim());

                if (profileDialog != null) {
                    profileDialog.dismiss();
                }

                try {
                    progressHelper.show(getResources().getString(R.string.pleaseWait));
                } catch (Exception e) {
                    appState.logException(e);
                }

                try {
                    JSONObject payload = new JSONObject();
                    // The name is sent as passed in, not trimmed, while the locally saved copy is
                    // trimmed.
                    payload.put(ApiKeys.unKey, name);
                    EventSender.sendEvent(payload, "UUN");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(this, "You can't use such words as your username.", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "You can't use such words as your username.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The user-driven rename, reached from submitUsername. It first clears the name-blank flag
     * that bindProfileData sets, then applies the same checks and steps as setUsername.
     */
    private void changeUsername(String newName) {
        PreferenceManager.setNameBlank(false);

        if (appState.isNotBadWord(newName)) {
            if (appState.isValidUserName(newName)) {
                PreferenceManager.saveDisplayName(newName.trim());

                if (profileDialog != null) {
                    profileDialog.dismiss();
                }

                try {
                    progressHelper.show(getResources().getString(R.string.pleaseWait));
                } catch (Exception e) {
                    appState.logException(e);
                }

                try {
                    JSONObject payload = new JSONObject();
                    payload.put(ApiKeys.unKey, newName);
                    EventSender.sendEvent(payload, "UUN");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(this, "You can't use such words as your username.", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "You can't use such words as your username.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Click handler for uidValue, which bindProfileData fills from uidKey and attaches only when
     * that key is present.
     */
    private void copyUsername(View view) {
        copyToClipboard(this, binding.uidValue.getText().toString());
    }

    /**
     * Only the keyboard's done action submits. Returning false leaves the action unconsumed, so
     * the platform's default handling for it still runs.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitUsername(binding.inputField);
        }
        return false;
    }

    /**
     * Opens the maintenance screen with the given type in the "value" extra; onResume uses type 1
     * when the profile is not synced. The slide-in animation replaces the default transition.
     */
    private void openMaintenanceScreen(int maintenanceType) {
        Intent intent = new Intent(this, Maintenance.class);
        intent.putExtra("value", maintenanceType);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        overridePendingTransition(android.R.anim.slide_in_left, 0);
    }

    /**
     * Shows the spinner and sends "RB" with the buddy's id under "BuddyId". A spinner failure is
     * only logged, so the request still goes out; only the JSON put can throw to the caller.
     */
    private void requestBuddyRemoval(String userId) throws JSONException {
        try {
            progressHelper.show(getResources().getString(R.string.pleaseWait));
        } catch (Exception e) {
            appState.logException(e);
        }

        JSONObject payload = new JSONObject();
        payload.put("BuddyId", userId);
        EventSender.sendEvent(payload, "RB");
    }

    /**
     * Consumes every touch on levelProgressBar, so the user cannot move it; its value changes only
     * from code.
     */
    private static boolean consumeTouch(View v, MotionEvent event) {
        return true;
    }

    /**
     * Checks run in order: blank after trimming, then isBlockedUsername, then changeUsername with
     * the untrimmed text. For example, "   " trims to empty and gets the first toast without
     * reaching the other checks.
     */
    private void submitUsername(EditText inputField) {
        if (isTextEmpty(inputField)) {
            Toast.makeText(this, "Please Enter binding.activityProfileUsername", Toast.LENGTH_SHORT).show();
        } else if (appState.isBlockedUsername(inputField.getText().toString())) {
            Toast.makeText(this, "binding.activityProfileUsername contains restricted words", Toast.LENGTH_SHORT).show();
        } else {
            changeUsername(inputField.getText().toString());
        }
    }

    /**
     * Clears Dashboard.isTableActive before closing; the dashboardCode branch reads that flag to
     * decide whether to set a fallback name.
     */
    @Override
    protected void handleBackPressed() {
        Dashboard.isTableActive = false;
        finish();
    }

    /**
     * Callback for messageHandler, dispatching on msg.what. avatarCode and 10014 are handled
     * whenever a message arrives; every other code is handled only while messageHandler is
     * non-null, and at most one of those branches runs. Most reply branches stop the spinner
     * first, parse msg.obj as JSON and log rather than throw on failure. Returning false lets the
     * Handler's own handleMessage run as well.
     */
    private boolean handleServerMessage(Message msg) {
        // Opens the avatar picker; checked ahead of, and outside, the messageHandler guard.
        if (msg.what == appState.messageCodes.avatarCode) {
            startActivity(new Intent(this, Activity_AvtarSelection.class));
            overridePendingTransition(android.R.anim.slide_in_left, 0);
        }

        if (messageHandler != null) {
            if (msg.what == appState.messageCodes.profileCode) {
                // Nothing to do for this code here.
            } else if (msg.what == appState.messageCodes.dataCode) {
                // Shown only when msg.obj holds JSON. The text comes from the "message" entry of
                // the message's data bundle, and the activity field owns the dialog.
                String messageText = msg.getData().getString("message");
                try {
                    if (msg.obj != null) {
                        JSONObject payload = new JSONObject(msg.obj.toString());
                        appState.showNotificationDialog(messageText, activity, payload);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == appState.messageCodes.dashboardCode) {
                // Stops the spinner. With flagKey true it resets the rows to show row10, decides
                // secondaryButton's visibility by the same rule as bindProfileData, and updates
                // the name from the data object. With flagKey false the payload's titleKey and
                // msgKey are shown in a simple dialog.
                try {
                    progressHelper.stopAndHide();
                } catch (Exception e) {
                    appState.logException(e);
                }

                try {
                    JSONObject payload = new JSONObject(msg.obj.toString());
                    if (payload.getBoolean(appState.keys.flagKey)) {
                        binding.row10.setVisibility(View.VISIBLE);
                        binding.row9.setVisibility(View.GONE);
                        new StringBuilder()
                                .append("handleMessage: c....")
                                .append(payload);

                        // secondaryButton is only touched when no user name is saved. With the
                        // name-blank flag set, it shows only when the payload's _id is the local
                        // user's id; otherwise isMale decides.
                        if (PreferenceManager.getUserName().isEmpty()) {
                            if (PreferenceManager.isNameBlank()) {
                                new StringBuilder()
                                        .append("setData: ")
                                        .append(payload.getJSONObject(appState.keys.dataKey).getString("_id"));

                                new StringBuilder()
                                        .append("setData:PreferenceManager.getUserName().... ")
                                        .append(PreferenceManager.getStoredUserId());

                                if (payload.getJSONObject(appState.keys.dataKey).getString("_id").equals(PreferenceManager.getStoredUserId())) {
                                    binding.secondaryButton.setVisibility(View.VISIBLE);
                                } else {
                                    binding.secondaryButton.setVisibility(View.GONE);
                                }
                            } else {
                                if (isMale) {
                                    binding.secondaryButton.setVisibility(View.VISIBLE);
                                } else {
                                    binding.secondaryButton.setVisibility(View.GONE);
                                }
                            }
                        }

                        // An empty unKey stores the empty name and shows uidKey instead; when
                        // Dashboard.isTableActive is set, it also calls setUsername with the saved
                        // name. A non-empty unKey is shown and saved.
                        if (payload.optJSONObject(appState.keys.dataKey).optString(ApiKeys.unKey).isEmpty()) {
                            PreferenceManager.saveUserName(payload.optJSONObject(appState.keys.dataKey).optString(ApiKeys.unKey));

                            binding.usernameText.setText(payload.optJSONObject(appState.keys.dataKey).optString(ApiKeys.uidKey));
                            if (Dashboard.isTableActive) {
                                setUsername(PreferenceManager.getSavedName());
                            }
                        } else {
                            binding.usernameText.setText(payload.getJSONObject(appState.keys.dataKey).getString(ApiKeys.unKey));
                            PreferenceManager.saveUserName(payload.optJSONObject(appState.keys.dataKey).optString(ApiKeys.unKey));
                        }
                    } else {
                        String title = payload.optString(appState.keys.titleKey);
                        String message = payload.optString(appState.keys.msgKey);
                        appState.showSimpleDialog(this, title, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 2012) {
                // Stops the spinner and opens the level detail screen with the raw reply as
                // "data", photoUrl as "pp", and isFromPlay set to the inverse of fromDashboard.
                try {
                    progressHelper.stopAndHide();
                } catch (Exception e) {
                    appState.logException(e);
                }

                try {
                    Intent intent = new Intent(this, ActivityLevelDetailNew.class);
                    intent.putExtra("data", msg.obj.toString());
                    intent.putExtra("pp", photoUrl);
                    intent.putExtra("isFromPlay", !fromDashboard);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    appState.logException(e);
                }
            } else if (msg.what == 1075) {
                // Stops the spinner and updates label6 from flagKey: true shows the addBuddy text,
                // false keeps the removeBuddy text. onClick chooses between adding and removing by
                // label6's text, so this also sets what the next click does.
                try {
                    progressHelper.stopAndHide();
                } catch (Exception e) {
                    appState.logException(e);
                }

                try {
                    JSONObject payload = new JSONObject(msg.obj.toString());
                    if (payload.getBoolean(appState.keys.flagKey)) {
                        Toast.makeText(this, "Remove buddy successfully!!", Toast.LENGTH_SHORT).show();
                        binding.label6.setVisibility(View.VISIBLE);
                        binding.label6.setText(getResources().getString(R.string.addBuddy));
                    } else {
                        Toast.makeText(this, "Oops, There was a problem to Remove buddy!!", Toast.LENGTH_SHORT).show();
                        binding.label6.setVisibility(View.VISIBLE);
                        binding.label6.setText(getResources().getString(R.string.removeBuddy));
                    }
                } catch (Exception e) {
                    appState.logException(e);
                }
            } else if (msg.what == 1062) {
                // Applies the same rule bindProfileData uses for "_ir": flagKey true disables
                // label6 at half alpha, false enables it at full alpha.
                try {
                    progressHelper.stopAndHide();
                } catch (Exception e) {
                    appState.logException(e);
                }

                try {
                    JSONObject payload = new JSONObject(msg.obj.toString());
                    if (payload.getBoolean(appState.keys.flagKey)) {
                        binding.label6.setEnabled(false);
                        ViewAlphaHelper.setAlpha(binding.label6, 0.5f);
                    } else {
                        binding.label6.setEnabled(true);
                        ViewAlphaHelper.setAlpha(binding.label6, 1.0f);
                    }
                } catch (Exception e) {
                    appState.logException(e);
                    e.printStackTrace();
                }
            } else if (msg.what == 1) {
                // Sets titleText from the data object's "Fl": 0 gives userActionText, 1 gives
                // userActionAltText, and any other value leaves the text as it was. onClick sends
                // "BU" only when titleText equals userActionText, so Fl 1 makes the next title
                // click send "UBU" unless the alt text equals ownProfileAction.
                binding.titleText.setVisibility(View.VISIBLE);

                try {
                    JSONObject response = new JSONObject(msg.obj.toString());
                    int status = response.getJSONObject(appState.keys.dataKey).getInt("Fl");

                    if (status == 0) {
                        statusText = getResources().getString(R.string.userActionText);
                        binding.titleText.setText(statusText);
                    } else if (status == 1) {
                        statusText = getResources().getString(R.string.userActionAltText);
                        binding.titleText.setText(statusText);
                    }
                } catch (JSONException e) {
                    appState.logException(e);
                    e.printStackTrace();
                }
            } else if (msg.what == 1004) {
                // Skipped while the screen is finishing. The profile picture URL is stored on
                // appState before bindProfileData rebuilds the whole screen from the reply.
                if (!isFinishing()) {
                    try {
                        progressHelper.stopAndHide();
                    } catch (Exception e) {
                        appState.logException(e);
                    }

                    try {
                        JSONObject payload = new JSONObject(msg.obj.toString());

                        appState.profilePicUrl = payload.getJSONObject(appState.keys.dataKey).getString(appState.keys.profilePicKey);

                        bindProfileData(payload);

                    } catch (JSONException e) {
                        appState.logException(e);
                        e.printStackTrace();
                    }
                }
            } else if (msg.what == 1065) {
                // Stores the reply as store config, then opens the store with the reply as "DATA",
                // "isChips" true, and "isTableScreen" set to the inverse of fromDashboard.
                try {
                    progressHelper.stopAndHide();
                } catch (Exception e) {
                    appState.logException(e);
                }

                try {
                    JSONObject payload = new JSONObject(msg.obj.toString());
                    appState.configManager.saveStoreConfig(payload);

                    Intent intent = new Intent(this, Store.class);
                    intent.putExtra("isChips", true);
                    intent.putExtra("DATA", payload.toString());
                    intent.putExtra("isTableScreen", (!fromDashboard));
                    startActivity(intent);
                    overridePendingTransition(android.R.anim.slide_in_left, 0);
                } catch (JSONException e) {
                    appState.logException(e);
                    e.printStackTrace();
                }
            } else if (msg.what == 1025) {
                // Stops the spinner and makes the same sendGameAdEvent call that onClick makes
                // when the avatar list is already loaded.
                try {
                    progressHelper.stopAndHide();
                } catch (Exception e) {
                    appState.logException(e);
                }
                appState.sendGameAdEvent(appState.keys.avtarKey);
            } else if (msg.what == 3003) {
                // Closes this screen and sends a fresh message with the same code to
                // Dashboard.mainHandler.
                finish();
                overridePendingTransition(0, android.R.anim.slide_out_right);

                Message broadcast = new Message();
                broadcast.what = 3003;
                Dashboard.mainHandler.sendMessage(broadcast);
            } else if (msg.what == 10012) {
                // Only stops the spinner; failures from it and from the logging of them are both
                // caught.
                try {
                    progressHelper.stopAndHide();
                } catch (Exception e) {
                    try {
                        appState.logException(e);
                    } catch (Exception ex) {
                        appState.logException(ex);
                        ex.printStackTrace();
                    }
                }
            }
        }

        if (msg.what == 10014) {
            // Closes the screen on this code even while messageHandler is null.
            finish();
            overridePendingTransition(0, android.R.anim.slide_out_right);
        }

        // Messages are passed on to the table screen when the profile was opened from it.
        if (!fromDashboard && Table_Screen.uiHandler != null) {
            // A new Message is copied because the one being dispatched is still in use and cannot
            // be enqueued a second time.
            Message forwardedMsg = new Message();
            forwardedMsg.copyFrom(msg);
            Table_Screen.uiHandler.sendMessage(forwardedMsg);
        }

        return false;
    }

    /**
     * Sets sizes and margins on the main profile views by passing design values through
     * appState.scaleText, scaleWidth and scaleHeight, then styles the five stat titles and four
     * stat values. Called at the end of setupLayout, after setupShareViews.
     */
    void layoutProfileViews() {
        LinearLayout.LayoutParams scale_125_110_75_match = new LinearLayout.LayoutParams(-1, appState.scaleText(75));

        binding.headerLayout.setLayoutParams(scale_125_110_75_match);
        binding.headerLayout.setBackgroundColor(getResources().getColor(UiResourceIds.uiResource36));

        FrameLayout.LayoutParams scale_175_125_85_top_right = new FrameLayout.LayoutParams(appState.scaleText(75), appState.scaleText(75), Gravity.TOP | Gravity.RIGHT);

        binding.closeButton.setLayoutParams(scale_175_125_85_top_right);

        LinearLayout.LayoutParams scale_CCC_match_12 = new LinearLayout.LayoutParams(-1, appState.scaleText(460));
        binding.row12.setLayoutParams(scale_CCC_match_12);
        binding.row12.setGravity(Gravity.CENTER);

        FrameLayout.LayoutParams scale_175_125_85_center = new FrameLayout.LayoutParams(appState.scaleText(290), appState.scaleText(290), Gravity.CENTER);

        binding.avatarImage.setLayoutParams(scale_175_125_85_center);

        FrameLayout.LayoutParams scale_175_125_85_bottom_right = new FrameLayout.LayoutParams(appState.scaleText(50), appState.scaleText(50), Gravity.BOTTOM | Gravity.RIGHT);
        scale_175_125_85_bottom_right.rightMargin = appState.scaleText(14);
        scale_175_125_85_bottom_right.bottomMargin = appState.scaleText(36);
        binding.actionButton.setLayoutParams(scale_175_125_85_bottom_right);

        // Changed in place rather than replaced, so the other attributes already held by the
        // existing params are kept.
        LinearLayout.LayoutParams scale_175_125_85_5 = (LinearLayout.LayoutParams) binding.secondaryButton.getLayoutParams();
        scale_175_125_85_5.width = appState.scaleWidth(50);
        scale_175_125_85_5.height = appState.scaleHeight(50);
        scale_175_125_85_5.leftMargin = appState.scaleWidth(10);

        LinearLayout.LayoutParams scale_175_125_85_6 = (LinearLayout.LayoutParams) binding.inputField.getLayoutParams();
        scale_175_125_85_6.width = appState.scaleWidth(480);
        scale_175_125_85_6.height = appState.scaleHeight(60);

        LinearLayout.LayoutParams scale_CCC_wrap = new LinearLayout.LayoutParams(-2, -2);
        scale_CCC_wrap.topMargin = appState.scaleText(0);
        binding.label2.setLayoutParams(scale_CCC_wrap);

        LinearLayout.LayoutParams scale_2_345_match = new LinearLayout.LayoutParams(appState.scaleWidth(2), appState.scaleText(345));
        scale_2_345_match.leftMargin = appState.scaleWidth(80);
        binding.verticalDivider.setLayoutParams(scale_2_345_match);

        LinearLayout.LayoutParams scale_CCC_wrap_80margin = new LinearLayout.LayoutParams(-2, -2);
        scale_CCC_wrap_80margin.leftMargin = appState.scaleWidth(80);
        binding.row1.setLayoutParams(scale_CCC_wrap_80margin);
        binding.row1.setGravity(Gravity.CENTER);
        // row1 and row2 start invisible but keep their space; bindProfileData shows them once
        // binding finishes without error.
        binding.row1.setVisibility(View.INVISIBLE);

        LinearLayout.LayoutParams scale_CCC_wrap_20margin = new LinearLayout.LayoutParams(-2, -2);
        scale_CCC_wrap_20margin.leftMargin = appState.scaleWidth(20);
        binding.row2.setLayoutParams(scale_CCC_wrap_20margin);
        binding.row2.setGravity(Gravity.CENTER);
        binding.row2.setVisibility(View.INVISIBLE);

        LinearLayout.LayoutParams scale_CCC_wrap_80margin_2 = (LinearLayout.LayoutParams) binding.infoRow.getLayoutParams();
        scale_CCC_wrap_80margin_2.leftMargin = appState.scaleWidth(80);

        binding.infoRow.setLayoutParams(scale_CCC_wrap_80margin_2);

        // The third constructor argument is the layout weight.
        LinearLayout.LayoutParams scale_240_70_080 = new LinearLayout.LayoutParams(appState.scaleWidth(240), appState.scaleText(70), 17.0f);
        scale_240_70_080.topMargin = appState.scaleText(20);

        binding.buttonContainer.setLayoutParams(scale_240_70_080);

        LinearLayout.LayoutParams scale_240_70_080_2 = new LinearLayout.LayoutParams(appState.scaleWidth(240), appState.scaleText(70), 17.0f);
        scale_240_70_080_2.topMargin = appState.scaleText(20);

        binding.container1.setLayoutParams(scale_240_70_080_2);

        LinearLayout.LayoutParams scale_240_70_080_3 = new LinearLayout.LayoutParams(appState.scaleWidth(240), appState.scaleText(70), 17.0f);

        // This one params object is shared by four views, so a later change to it moves all of
        // them.
        scale_240_70_080_3.topMargin = appState.scaleText(20);
        binding.label6.setLayoutParams(scale_240_70_080_3);
        binding.subtitleText.setLayoutParams(scale_240_70_080_3);
        binding.titleText.setLayoutParams(scale_240_70_080_3);
        binding.reportButton.setLayoutParams(scale_240_70_080_3);
        binding.label6.setLayoutParams(scale_240_70_080_3);

        LinearLayout.LayoutParams scale_240_70_080_4 = new LinearLayout.LayoutParams(appState.scaleWidth(240), appState.scaleText(70), 17.0f);
        scale_240_70_080_4.topMargin = appState.scaleText(20);
        binding.row8.setLayoutParams(scale_240_70_080_4);
        binding.row8.setVisibility(View.GONE);
        // Clicks on row8 reach onClick, which sends "LUIFO"; bindProfileData makes the row
        // visible.
        ViewUtils.asClickable(binding.row8).setOnClickListener(this);

        LinearLayout.LayoutParams scale_2_2_match = new LinearLayout.LayoutParams(-1, appState.scaleText(2));
        scale_2_2_match.leftMargin = appState.scaleWidth(40);
        scale_2_2_match.rightMargin = appState.scaleWidth(40);
        binding.horizontalDivider.setLayoutParams(scale_2_2_match);

        LinearLayout.LayoutParams scale_CCC_wrap_2 = new LinearLayout.LayoutParams(-2, -2);
        binding.row3.setLayoutParams(scale_CCC_wrap_2);

        LinearLayout.LayoutParams scale_CCC_wrap_20margin_2 = new LinearLayout.LayoutParams(-2, -2);
        scale_CCC_wrap_20margin_2.leftMargin = appState.scaleWidth(20);

        binding.row4.setLayoutParams(scale_CCC_wrap_20margin_2);

        LinearLayout.LayoutParams scale_CCC_wrap_20margin_3 = new LinearLayout.LayoutParams(-2, -2);
        scale_CCC_wrap_20margin_3.leftMargin = appState.scaleWidth(20);

        binding.row5.setLayoutParams(scale_CCC_wrap_20margin_3);

        LinearLayout.LayoutParams scale_CCC_wrap_20margin_4 = new LinearLayout.LayoutParams(-2, -2);
        scale_CCC_wrap_20margin_4.leftMargin = appState.scaleWidth(20);

        binding.row6.setLayoutParams(scale_CCC_wrap_20margin_4);

        LinearLayout.LayoutParams scale_CCC_wrap_20margin_5 = new LinearLayout.LayoutParams(-2, -2);
        scale_CCC_wrap_20margin_5.leftMargin = appState.scaleWidth(20);

        binding.row7.setLayoutParams(scale_CCC_wrap_20margin_5);
        binding.row3.setGravity(Gravity.CENTER_HORIZONTAL);
        binding.row4.setGravity(Gravity.CENTER_HORIZONTAL);
        binding.row5.setGravity(Gravity.CENTER_HORIZONTAL);
        binding.row6.setGravity(Gravity.CENTER_HORIZONTAL);
        binding.row7.setGravity(Gravity.CENTER_HORIZONTAL);

        LinearLayout.LayoutParams scale_CCC_wrap_45 = new LinearLayout.LayoutParams(-2, -2);
        scale_CCC_wrap_45.topMargin = appState.scaleText(45);

        binding.label9.setLayoutParams(scale_CCC_wrap_45);

        LinearLayout.LayoutParams scale_CCC_wrap_45_2 = new LinearLayout.LayoutParams(-2, -2);
        scale_CCC_wrap_45_2.topMargin = appState.scaleText(45);
        binding.label11.setLayoutParams(scale_CCC_wrap_45_2);

        LinearLayout.LayoutParams scale_CCC_wrap_45_3 = new LinearLayout.LayoutParams(-2, -2);
        scale_CCC_wrap_45_3.topMargin = appState.scaleText(45);
        binding.label12.setLayoutParams(scale_CCC_wrap_45_3);

        LinearLayout.LayoutParams scale_CCC_wrap_45_4 = new LinearLayout.LayoutParams(-2, -2);
        scale_CCC_wrap_45_4.topMargin = appState.scaleText(45);
        binding.label10.setLayoutParams(scale_CCC_wrap_45_4);

        LinearLayout.LayoutParams scale_CCC_wrap_45_5 = new LinearLayout.LayoutParams(-2, -2);
        scale_CCC_wrap_45_5.topMargin = appState.scaleText(45);
        binding.label13.setLayoutParams(scale_CCC_wrap_45_5);

        // The stat titles get their fixed text and style here; the values below are filled by
        // bindProfileData.
        binding.label9.setTextColor(getResources().getColor(UiResourceIds.uiResource34));
        binding.label11.setTextColor(getResources().getColor(UiResourceIds.uiResource34));
        binding.label12.setTextColor(getResources().getColor(UiResourceIds.uiResource34));
        binding.label10.setTextColor(getResources().getColor(UiResourceIds.uiResource34));
        binding.label13.setTextColor(getResources().getColor(UiResourceIds.uiResource34));

        binding.label9.setTypeface(appState.boldFont);
        binding.label9.setTextSize(0, appState.scaleText(23));

        binding.label11.setTypeface(appState.boldFont);
        binding.label11.setTextSize(0, appState.scaleText(23));

        binding.label12.setTypeface(appState.boldFont);
        binding.label12.setTextSize(0, appState.scaleText(23));

        binding.label10.setTypeface(appState.boldFont);
        binding.label10.setTextSize(0, appState.scaleText(23));

        binding.label13.setTypeface(appState.boldFont);
        binding.label13.setTextSize(0, appState.scaleText(23));
        binding.label9.setText(getResources().getString(R.string.statTitle1));
        binding.label11.setText(getResources().getString(R.string.statTitle2));
        binding.label12.setText(getResources().getString(R.string.statTitle3));
        binding.label10.setText(getResources().getString(R.string.statTitle4));
        binding.label13.setText(getResources().getString(R.string.statTitle5));

        // The three badge slots, filled in bindProfileData from the iconsKey array: index 0 goes
        // to badgeIcon, 1 to iconLeft and 2 to iconRight.
        FrameLayout.LayoutParams scale_175_125_85_center_2 = new FrameLayout.LayoutParams(appState.scaleWidth(45), appState.scaleText(55), Gravity.CENTER);
        scale_175_125_85_center_2.rightMargin = appState.scaleWidth(12);
        scale_175_125_85_center_2.topMargin = appState.scaleText(15);
        binding.badgeIcon.setLayoutParams(scale_175_125_85_center_2);

        FrameLayout.LayoutParams scale_175_125_85_center_3 = new FrameLayout.LayoutParams(appState.scaleWidth(45), appState.scaleText(55), Gravity.CENTER);
        scale_175_125_85_center_3.topMargin = appState.scaleText(15);
        binding.iconLeft.setLayoutParams(scale_175_125_85_center_3);

        FrameLayout.LayoutParams scale_175_125_85_center_4 = new FrameLayout.LayoutParams(appState.scaleWidth(45), appState.scaleText(55), Gravity.CENTER);
        scale_175_125_85_center_4.topMargin = appState.scaleText(15);
        scale_175_125_85_center_4.leftMargin = appState.scaleWidth(12);
        binding.iconRight.setLayoutParams(scale_175_125_85_center_4);

        LinearLayout.LayoutParams scale_CCC_wrap_30 = new LinearLayout.LayoutParams(-2, -2);
        scale_CCC_wrap_30.topMargin = appState.scaleText(30);
        binding.footerText.setLayoutParams(scale_CCC_wrap_30);
        binding.footerText.setGravity(Gravity.CENTER);
        binding.footerText.setTextColor(-1);
        binding.footerText.setTypeface(appState.boldFont);
        binding.footerText.setTextSize(0, appState.scaleText(25));

        // footerText, captionText, label5 and label4 share one params object.
        binding.captionText.setLayoutParams(scale_CCC_wrap_30);
        binding.captionText.setGravity(Gravity.CENTER);
        binding.captionText.setTextColor(-1);
        binding.captionText.setTypeface(appState.boldFont);
        binding.captionText.setTextSize(0, appState.scaleText(25));

        binding.label5.setLayoutParams(scale_CCC_wrap_30);
        binding.label5.setGravity(Gravity.CENTER);
        binding.label5.setTextColor(-1);
        binding.label5.setTypeface(appState.boldFont);
        binding.label5.setTextSize(0, appState.scaleText(25));

        binding.label4.setLayoutParams(scale_CCC_wrap_30);
        binding.label4.setGravity(Gravity.CENTER);
        binding.label4.setTextColor(-1);
        binding.label4.setTypeface(appState.boldFont);
        binding.label4.setTextSize(0, appState.scaleText(25));
    }

    // Places the share popup next to the anchor and shows the arrow that points at it.
    private void positionShareArrow(View anchorView) {
        // The anchor's position comes from appState.getViewX and getViewY, and its size from the
        // laid-out view, so the anchor must already have been laid out.
        int parentX = appState.getViewX(anchorView);
        int parentY = appState.getViewY(anchorView);
        int parentWidth = anchorView.getWidth();
        int parentHeight = anchorView.getHeight();
        int offsetX = appState.scaleWidth(0);
        int offsetY = appState.scaleHeight(0);

        // frame2 and the arrows may be GONE or invisible here, so their sizes are found by
        // measuring without limits rather than read from the layout.
        binding.frame2.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int popupWidth = binding.frame2.getMeasuredWidth();
        int popupHeight = binding.frame2.getMeasuredHeight();

        binding.bragSampleItem.iconThree.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int arrowSmallHeight = binding.bragSampleItem.iconThree.getMeasuredHeight();
        int arrowSmallWidth = binding.bragSampleItem.iconThree.getMeasuredWidth();

        binding.bragSampleItem.iconTwo.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int arrowLongHeight = binding.bragSampleItem.iconTwo.getMeasuredHeight();
        int arrowLongWidth = binding.bragSampleItem.iconTwo.getMeasuredWidth();


        // Placement is tried in order: left of the anchor, then right of it, each either
        // bottom-aligned or hanging below, and last directly above or below. Example with offsets
        // of 0: a 300x400 popup, an anchor at (900,600) sized 200x70, and both arrow heights 24.
        // horizontalSpace is 300 and 900 >= 300, so left = 600. Since 600 >= 400, top = 600 + 70 +
        // 24 - 400 = 294, and iconFive gets a bottom margin of 35 - 12 = 23.
        int horizontalSpace = offsetX * 2 + popupWidth;
        int top;
        int left;

        if (parentX >= horizontalSpace) {
            left = parentX - horizontalSpace;
            int verticalSpace = offsetY * 2 + popupHeight;

            if (parentY >= verticalSpace) {
                // The popup's bottom sits arrowLongHeight below the anchor's bottom. iconFive is
                // raised by half the anchor height less half the arrow height, which places it by
                // the anchor's vertical middle.
                top = parentY + parentHeight + arrowLongHeight - popupHeight;

                ConstraintLayout.LayoutParams icon5Params =
                        (ConstraintLayout.LayoutParams) binding.bragSampleItem.iconFive.getLayoutParams();

                icon5Params.bottomMargin = parentHeight / 2 - arrowSmallHeight / 2;

                binding.bragSampleItem.iconFive.setLayoutParams(icon5Params);
                binding.bragSampleItem.iconFive.setVisibility(View.VISIBLE);

                // The share item is laid out again so the new arrow margin takes effect.
                binding.bragSampleItem.getRoot().requestLayout();
                binding.bragSampleItem.getRoot().invalidate();

                new StringBuilder().append("SHARE_BRAG_ >>> HILO >>>> CONDITION 1 : left : ").append(left)
                        .append(" top : ").append(top);
            } else if (parentY + parentHeight + verticalSpace <= appState.screenHeight) {
                // No room above, so the popup hangs down: its top starts arrowLongHeight above the
                // anchor's top, and iconSix is measured down from the top by the same half-height
                // rule.
                top = parentY - arrowLongHeight;

                ConstraintLayout.LayoutParams icon6Params =
                        (ConstraintLayout.LayoutParams) binding.bragSampleItem.iconSix.getLayoutParams();

                icon6Params.topMargin = parentHeight / 2 - arrowSmallHeight / 2;

                binding.bragSampleItem.iconSix.setLayoutParams(icon6Params);
                binding.bragSampleItem.iconSix.setVisibility(View.VISIBLE);

                binding.bragSampleItem.getRoot().requestLayout();
                binding.bragSampleItem.getRoot().invalidate();

                new StringBuilder().append("SHARE_BRAG_ >>> HILO >>>> CONDITION 2 : left : ").append(left)
                        .append(" top : ").append(top);
            } else {
                // No vertical fit on the left side: top falls back to 0, while left keeps its
                // value.
                top = 0;
            }
        } else {
            // Too little room on the left, so the right side is tried, starting offsetX past the
            // anchor's right edge; iconThree and iconFour mirror iconFive and iconSix.
            int rightEdge = parentWidth + parentX;
            int screenWidth = appState.screenWidth;

            if (horizontalSpace + rightEdge <= screenWidth) {
                left = rightEdge + offsetX;
                int verticalSpace = offsetY * 2 + popupHeight;

                if (parentY >= verticalSpace) {
                    top = parentY + parentHeight + arrowLongHeight - popupHeight;

                    ConstraintLayout.LayoutParams icon3Params =
                            (ConstraintLayout.LayoutParams) binding.bragSampleItem.iconThree.getLayoutParams();

                    icon3Params.bottomMargin = parentHeight / 2 - arrowSmallHeight / 2;

                    binding.bragSampleItem.iconThree.setLayoutParams(icon3Params);
                    binding.bragSampleItem.iconThree.setVisibility(View.VISIBLE);

                    binding.bragSampleItem.getRoot().requestLayout();
                    binding.bragSampleItem.getRoot().invalidate();

                    new StringBuilder().append("SHARE_BRAG_ >>> HILO >>>> CONDITION 3 : left : ").append(left)
                            .append(" top : ").append(top);
                } else if (parentY + parentHeight + verticalSpace <= appState.screenHeight) {
                    top = parentY - arrowLongHeight;

                    ConstraintLayout.LayoutParams icon4Params =
                            (ConstraintLayout.LayoutParams) binding.bragSampleItem.iconFour.getLayoutParams();

                    icon4Params.topMargin = parentHeight / 2 - arrowSmallHeight / 2;

                    binding.bragSampleItem.iconFour.setLayoutParams(icon4Params);
                    binding.bragSampleItem.iconFour.setVisibility(View.VISIBLE);

                    binding.bragSampleItem.getRoot().requestLayout();
                    binding.bragSampleItem.getRoot().invalidate();

                    new StringBuilder().append("SHARE_BRAG_ >>> HILO >>>> CONDITION 4 : left : ").append(left)
                            .append(" top : ").append(top);
                } else {
                    top = 0;
                }
            } else {
                // Neither side fits, so the popup goes above or below the anchor. It is
                // right-aligned with the anchor when left-aligning would run past the screen edge,
                // using iconTwo above or iconEight below. Otherwise it starts arrowSmallWidth left
                // of the anchor, with iconOne or iconSeven.
                int verticalSpace = popupHeight + offsetY * 2;

                if (parentY >= verticalSpace) {
                    top = parentY - verticalSpace;

                    if (parentX + popupWidth >= screenWidth) {
                        left = rightEdge + arrowSmallWidth - popupWidth;

                        binding.bragSampleItem.iconTwo.setVisibility(View.VISIBLE);

                        new StringBuilder().append("SHARE_BRAG_ >>> HILO >>>> CONDITION 5 : left : ").append(left)
                                .append(" top : ").append(top);
                    } else {
                        left = parentX - arrowSmallWidth;

                        binding.bragSampleItem.iconOne.setVisibility(View.VISIBLE);

                        new StringBuilder().append("SHARE_BRAG_ >>> HILO >>>> CONDITION 6 : left : ").append(left)
                                .append(" top : ").append(top);
                    }
                } else {
                    int bottomEdge = parentY + parentHeight;

                    if (verticalSpace + bottomEdge <= appState.screenHeight) {
                        top = bottomEdge + offsetY;

                        if (parentX + popupWidth >= screenWidth) {
                            left = rightEdge + arrowSmallWidth - popupWidth;

                            binding.bragSampleItem.iconEight.setVisibility(View.VISIBLE);

                            new StringBuilder().append("SHARE_BRAG_ >>> HILO >>>> CONDITION 7 : left : ").append(left)
                                    .append(" top : ").append(top);
                        } else {
                            left = parentX - arrowSmallWidth;

                            binding.bragSampleItem.iconSeven.setVisibility(View.VISIBLE);

                            new StringBuilder().append("SHARE_BRAG_ >>> HILO >>>> CONDITION 8 : left : ").append(left)
                                    .append(" top : ").append(top);
                        }
                    } else {
                        // Fits nowhere: the popup goes to the top-left corner.
                        top = 0;
                        left = 0;
                    }
                }
            }
        }

        // The popup is left invisible here; shareToSocial makes it visible only when more than one
        // target exists.
        binding.frame2.setVisibility(View.INVISIBLE);

        FrameLayout.LayoutParams params =
                (FrameLayout.LayoutParams) binding.frame2.getLayoutParams();

        // The margins are written into the existing params object in place.
        params.leftMargin = left;
        params.topMargin = top;
    }

    /**
     * GONE takes the popup out of layout, unlike the INVISIBLE used by hideSharePopup. Both count
     * as closed for the VISIBLE checks in onClick and clickListener.
     */
    private void hideShareLayout() {
        binding.frame2.setVisibility(View.GONE);
    }

    /**
     * Gives five target buttons the same text size, bold face and left padding; labelTwo, also in
     * the click group, keeps its laid-out style.
     */
    private void applyTextStyles() {
        binding.bragSampleItem.labelOne.setTextSize(0, appState.scaleHeight(28));
        binding.bragSampleItem.labelOne.setTypeface(appState.boldFont, Typeface.BOLD);
        binding.bragSampleItem.labelOne.setPadding(
                appState.scaleWidth(25),
                appState.scaleHeight(0),
                appState.scaleWidth(0),
                appState.scaleHeight(0)
        );

        binding.bragSampleItem.valueOne.setTextSize(0, appState.scaleHeight(28));
        binding.bragSampleItem.valueOne.setTypeface(appState.boldFont, Typeface.BOLD);
        binding.bragSampleItem.valueOne.setPadding(
                appState.scaleWidth(25),
                appState.scaleHeight(0),
                appState.scaleWidth(0),
                appState.scaleHeight(0)
        );

        binding.bragSampleItem.labelThree.setTextSize(0, appState.scaleHeight(28));
        binding.bragSampleItem.labelThree.setTypeface(appState.boldFont, Typeface.BOLD);
        binding.bragSampleItem.labelThree.setPadding(
                appState.scaleWidth(25),
                appState.scaleHeight(0),
                appState.scaleWidth(0),
                appState.scaleHeight(0)
        );

        binding.bragSampleItem.valueTwo.setTextSize(0, appState.scaleHeight(28));
        binding.bragSampleItem.valueTwo.setTypeface(appState.boldFont, Typeface.BOLD);
        binding.bragSampleItem.valueTwo.setPadding(
                appState.scaleWidth(25),
                appState.scaleHeight(0),
                appState.scaleWidth(0),
                appState.scaleHeight(0)
        );

        binding.bragSampleItem.labelFour.setTextSize(0, appState.scaleHeight(28));
        binding.bragSampleItem.labelFour.setTypeface(appState.boldFont, Typeface.BOLD);
        binding.bragSampleItem.labelFour.setPadding(
                appState.scaleWidth(25),
                appState.scaleHeight(0),
                appState.scaleWidth(0),
                appState.scaleHeight(0)
        );
    }

    /**
     * Sizes each target button to 285 by 63 design units with 5-unit margins, and each of the
     * eight arrow icons to 21 by 24, editing the existing params in place.
     */
    private void applyButtonLayoutParams() {
        LinearLayout.LayoutParams params1 =
                (LinearLayout.LayoutParams) binding.bragSampleItem.labelOne.getLayoutParams();
        params1.width = appState.scaleWidth(285);
        params1.height = appState.scaleHeight(63);
        params1.leftMargin = appState.scaleWidth(5);
        params1.topMargin = appState.scaleHeight(5);
        params1.rightMargin = appState.scaleWidth(5);
        params1.bottomMargin = appState.scaleHeight(5);

        LinearLayout.LayoutParams params2 =
                (LinearLayout.LayoutParams) binding.bragSampleItem.labelThree.getLayoutParams();
        params2.width = appState.scaleWidth(285);
        params2.height = appState.scaleHeight(63);
        params2.leftMargin = appState.scaleWidth(5);
        params2.topMargin = appState.scaleHeight(5);
        params2.rightMargin = appState.scaleWidth(5);
        params2.bottomMargin = appState.scaleHeight(5);

        LinearLayout.LayoutParams params3 =
                (LinearLayout.LayoutParams) binding.bragSampleItem.labelFour.getLayoutParams();
        params3.width = appState.scaleWidth(285);
        params3.height = appState.scaleHeight(63);
        params3.leftMargin = appState.scaleWidth(5);
        params3.topMargin = appState.scaleHeight(5);
        params3.rightMargin = appState.scaleWidth(5);
        params3.bottomMargin = appState.scaleHeight(5);

        LinearLayout.LayoutParams params4 =
                (LinearLayout.LayoutParams) binding.bragSampleItem.valueOne.getLayoutParams();
        params4.width = appState.scaleWidth(285);
        params4.height = appState.scaleHeight(63);
        params4.leftMargin = appState.scaleWidth(5);
        params4.topMargin = appState.scaleHeight(5);
        params4.rightMargin = appState.scaleWidth(5);
        params4.bottomMargin = appState.scaleHeight(5);

        LinearLayout.LayoutParams params5 =
                (LinearLayout.LayoutParams) binding.bragSampleItem.valueTwo.getLayoutParams();
        params5.width = appState.scaleWidth(285);
        params5.height = appState.scaleHeight(63);
        params5.leftMargin = appState.scaleWidth(5);
        params5.topMargin = appState.scaleHeight(5);
        params5.rightMargin = appState.scaleWidth(5);
        params5.bottomMargin = appState.scaleHeight(5);

        ConstraintLayout.LayoutParams iconParams1 =
                (ConstraintLayout.LayoutParams) binding.bragSampleItem.iconSeven.getLayoutParams();
        iconParams1.width = appState.scaleWidth(21);
        iconParams1.height = appState.scaleHeight(24);

        ConstraintLayout.LayoutParams iconParams2 =
                (ConstraintLayout.LayoutParams) binding.bragSampleItem.iconEight.getLayoutParams();
        iconParams2.width = appState.scaleWidth(21);
        iconParams2.height = appState.scaleHeight(24);

        ConstraintLayout.LayoutParams iconParams3 =
                (ConstraintLayout.LayoutParams) binding.bragSampleItem.iconOne.getLayoutParams();
        iconParams3.width = appState.scaleWidth(21);
        iconParams3.height = appState.scaleHeight(24);

        ConstraintLayout.LayoutParams iconParams4 =
                (ConstraintLayout.LayoutParams) binding.bragSampleItem.iconTwo.getLayoutParams();
        iconParams4.width = appState.scaleWidth(21);
        iconParams4.height = appState.scaleHeight(24);

        ConstraintLayout.LayoutParams iconParams5 =
                (ConstraintLayout.LayoutParams) binding.bragSampleItem.iconThree.getLayoutParams();
        iconParams5.width = appState.scaleWidth(21);
        iconParams5.height = appState.scaleHeight(24);

        ConstraintLayout.LayoutParams iconParams6 =
                (ConstraintLayout.LayoutParams) binding.bragSampleItem.iconFive.getLayoutParams();
        iconParams6.width = appState.scaleWidth(21);
        iconParams6.height = appState.scaleHeight(24);

        ConstraintLayout.LayoutParams iconParams7 =
                (ConstraintLayout.LayoutParams) binding.bragSampleItem.iconFour.getLayoutParams();
        iconParams7.width = appState.scaleWidth(21);
        iconParams7.height = appState.scaleHeight(24);

        ConstraintLayout.LayoutParams iconParams8 =
                (ConstraintLayout.LayoutParams) binding.bragSampleItem.iconSix.getLayoutParams();
        iconParams8.width = appState.scaleWidth(21);
        iconParams8.height = appState.scaleHeight(24);
    }

    /**
     * Whitespace-only text counts as empty: "  a " trims to length 1 and is not empty, while "   "
     * trims to 0 and is.
     */
    private boolean isTextEmpty(EditText reasonTextField) {
        return reasonTextField.getText().toString().trim().length() == 0;
    }

    /**
     * Clicks on frame4 close an open share popup by making it invisible.
     */
    private void hideSharePopup(View view) {
        if (binding.frame2.getVisibility() == View.VISIBLE) {
            binding.frame2.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Reveals one button per recognised target name, matched case-insensitively after trimming.
     * Unknown names are skipped, and a repeated name just shows the same button again. For
     * example, [" facebook", "WhatsApp"] shows labelOne and valueTwo. A null or empty list hides
     * view, which is the share button itself.
     */
    private void showShareOptions(JSONArray socialLinks, View view) {
        if (socialLinks != null && socialLinks.length() > 0) {
            view.setVisibility(View.VISIBLE);

            for (int i = 0; i < socialLinks.length(); i++) {
                if (socialLinks.optString(i).trim().equalsIgnoreCase("FACEBOOK")) {
                    binding.bragSampleItem.labelOne.setVisibility(View.VISIBLE);
                } else if (socialLinks.optString(i).trim().equalsIgnoreCase("MESSENGER")) {
                    binding.bragSampleItem.labelFour.setVisibility(View.VISIBLE);
                } else if (socialLinks.optString(i).trim().equalsIgnoreCase("INSTAGRAM")) {
                    binding.bragSampleItem.labelThree.setVisibility(View.VISIBLE);
                } else if (socialLinks.optString(i).trim().equalsIgnoreCase("TWITTER")) {
                    binding.bragSampleItem.valueOne.setVisibility(View.VISIBLE);
                } else if (socialLinks.optString(i).trim().equalsIgnoreCase("WHATSAPP")) {
                    binding.bragSampleItem.valueTwo.setVisibility(View.VISIBLE);
                }
            }
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Puts the screen into its unbound state: row10 shown and the rename row9 hidden, texts
     * blanked, uid views and container1 hidden, and click listeners attached. Values arrive later
     * from bindProfileData. Share views and layout params are applied last, in that order.
     */
    private void setupLayout() {
        binding.row10.setVisibility(View.VISIBLE);
        binding.row9.setVisibility(View.GONE);

        // A tap on frame4 only closes the share popup.
        binding.frame4.setOnClickListener(this::hideSharePopup);

        ViewUtils.asClickable(binding.titleText).setOnClickListener(this);

        binding.titleText.setGravity(Gravity.CENTER);
        binding.titleText.setTextColor(-1);
        binding.titleText.setTypeface(appState.boldFont);
        binding.titleText.setTextSize(0, appState.scaleText(26));

        binding.label6.setGravity(Gravity.CENTER);
        binding.label6.setTextColor(-1);
        binding.label6.setTypeface(appState.boldFont);
        binding.label6.setTextSize(0, appState.scaleText(26));

        binding.subtitleText.setGravity(Gravity.CENTER_VERTICAL);
        binding.subtitleText.setPadding(appState.scaleWidth(35), 0, 0, 0);
        binding.subtitleText.setText(getResources().getString(R.string.shareButtonText));
        binding.subtitleText.setTextColor(-1);
        binding.subtitleText.setTypeface(appState.boldFont);
        binding.subtitleText.setTextSize(0, appState.scaleText(26));

        binding.usernameText.setTextColor(getResources().getColor(UiResourceIds.uiResource34));
        binding.usernameText.setTypeface(appState.boldFont);
        binding.usernameText.setTextSize(0, appState.scaleText(28));

        binding.inputField.setText("");
        binding.inputField.setTextColor(getResources().getColor(UiResourceIds.uiResource34));
        binding.inputField.setTypeface(appState.boldFont);
        binding.inputField.setTextSize(0, appState.scaleText(28));
        // Single-line input, so the keyboard's action key reaches onEditorAction rather than
        // adding a new line.
        binding.inputField.setSingleLine(true);

        binding.inputField.setOnEditorActionListener(
                (v, actionId, event) -> onEditorAction(v, actionId, event)
        );
        binding.chipsText.setText("");
        binding.chipsText.setSelected(true);
        binding.chipsText.setGravity(Gravity.CENTER);
        binding.chipsText.setTextColor(-1);
        binding.chipsText.setTypeface(appState.boldFont);
        binding.chipsText.setTextSize(0, appState.scaleText(26));
        binding.container1.setVisibility(View.GONE);
        binding.container1.setOnClickListener(this);
        // container1 stays hidden and disabled until bindProfileData shows it.
        binding.container1.setEnabled(false);
        binding.label1.setText("");
        binding.label1.setGravity(Gravity.CENTER);
        binding.label1.setTextColor(-1);
        binding.label1.setTypeface(appState.boldFont);
        binding.label1.setTextSize(0, appState.scaleText(26));
        binding.label4.setText("");
        binding.label5.setText("");
        binding.footerText.setText("");
        binding.captionText.setText("");
        binding.label3.setText("");
        binding.label3.setGravity(Gravity.CENTER);
        binding.label3.setTypeface(appState.boldFont);
        binding.label3.setTextSize(0, appState.scaleText(26));
        binding.label3.setText(getResources().getString(R.string.extraStatLabel) + ": ");
        binding.label2.setText("");
        binding.label2.setGravity(Gravity.CENTER);
        binding.label2.setTextColor(-1);
        binding.label2.setTypeface(appState.boldFont);
        binding.label2.setTextSize(0, appState.scaleText(26));

        binding.uidLabel.setText("");
        binding.uidLabel.setGravity(Gravity.CENTER);
        binding.uidLabel.setTypeface(appState.boldFont);
        binding.uidLabel.setTextSize(0, appState.scaleText(26));
        binding.uidLabel.setSelected(true);
        binding.uidLabel.setPadding(
                appState.scaleWidth(5),
                appState.scaleWidth(5),
                appState.scaleWidth(5),
                appState.scaleWidth(5)
        );
        // Both uid views stay hidden until a payload with uidKey arrives.
        binding.uidLabel.setVisibility(View.GONE);

        binding.uidValue.setText("");
        binding.uidValue.setGravity(Gravity.CENTER);
        binding.uidValue.setTextColor(-1);
        binding.uidValue.setTypeface(appState.boldFont);
        binding.uidValue.setTextSize(0, appState.scaleText(26));
        binding.uidValue.setSelected(true);
        binding.uidValue.setVisibility(View.GONE);
        binding.uidValue.setPadding(
                appState.scaleWidth(10),
                appState.scaleWidth(5),
                appState.scaleWidth(10),
                appState.scaleWidth(5)
        );

        binding.reportButton.setGravity(Gravity.CENTER);
        binding.reportButton.setText(getResources().getString(R.string.report));
        binding.reportButton.setTextColor(-1);
        binding.reportButton.setTypeface(appState.boldFont);
        binding.reportButton.setTextSize(0, appState.scaleText(26));
        ViewUtils.asClickable(binding.reportButton).setOnClickListener(this);

        binding.levelText.setGravity(Gravity.CENTER);
        binding.levelText.setTextColor(-1);
        binding.levelText.setTypeface(appState.boldFont);
        binding.levelText.setTextSize(0, appState.scaleText(26));
        binding.levelProgressBar.setOnTouchListener(Activity_Profile::consumeTouch);

        // Badges start empty until a payload names real icons.
        binding.badgeIcon.setBackgroundResource(R.drawable.emptyBadge);
        binding.iconLeft.setBackgroundResource(R.drawable.emptyBadge);
        binding.iconRight.setBackgroundResource(R.drawable.emptyBadge);

        // These six views share onClick, which tells them apart by identity.
        ViewUtils.asClickableGroup(
                binding.secondaryButton,
                binding.avatarImage,
                binding.actionButton,
                binding.closeButton,
                binding.label6,
                binding.subtitleText
        ).setOnClickListener(this);

        setupShareViews();
        layoutProfileViews();
    }

    /**
     * Builds and shows the free-text report dialog: button1 submits through sendReportWithText,
     * button2 cancels, and button3 is hidden. Any previous instance still showing is dismissed
     * first, so profileDialog always points at the newest one. Nothing is shown while the screen
     * is finishing.
     */
    protected void showProfileDialog() {
        try {
            onTrimMemory(10);
        } catch (Exception e) {
            appState.logException(e);
            e.printStackTrace();
        }

        try {
            if (profileDialog != null && profileDialog.isShowing()) {
                profileDialog.dismiss();
            }
        } catch (Exception e) {
            appState.logException(e);
            e.printStackTrace();
        }

        profileDialog = new Dialog(this, R.style.dialogTheme);
        profileDialog.requestWindowFeature(1);
        profileDialog.setContentView(R.layout.reportTextDialog);
        profileDialog.setCancelable(true);

        Button button1 = profileDialog.findViewById(R.id.leftButton);
        Button button2 = profileDialog.findViewById(R.id.middleButton);
        Button button3 = profileDialog.findViewById(R.id.rightButton);

        EditText reasonTextField = profileDialog.findViewById(R.id.reasonInput);

        TextView titleTextView = profileDialog.findViewById(R.id.dialogTitle);

        // Each button's listener captures this dialog's own views, so a rebuilt dialog never acts
        // on an older one's fields.
        ViewUtils.asClickable(button1).setOnClickListener(view -> sendReportWithText(button1, button2, button3, reasonTextField, view));

        ViewUtils.asClickable(button2).setOnClickListener(view -> cancelProfileDialog(button1, button2, button3, view));

        ViewUtils.asClickable(button3).setOnClickListener(view -> closeProfileDialog(button1, button2, button3, view));

        FrameLayout.LayoutParams dialogParams =
                (FrameLayout.LayoutParams) profileDialog.findViewById(R.id.dialogRoot).getLayoutParams();
        dialogParams.width = appState.scaleWidth(600);
        dialogParams.height = appState.scaleText(400);

        titleTextView.setTextColor(getResources().getColor(UiResourceIds.uiResource35));
        titleTextView.setTextSize(0, appState.scaleText(25));
        reasonTextField.setTextColor(getResources().getColor(UiResourceIds.uiResource34));
        reasonTextField.setTextSize(0, appState.scaleText(23));

        button1.setTextColor(-1);
        button1.setTextSize(0, appState.scaleText(25));
        button2.setTextColor(-1);
        button2.setTextSize(0, appState.scaleText(25));
        button3.setTextColor(-1);
        button3.setTextSize(0, appState.scaleText(25));

        titleTextView.setText(getResources().getString(R.string.reportDialogTitle));
        button1.setText(getResources().getString(R.string.submit));
        button2.setText(getResources().getString(R.string.cancel));
        // Only submit and cancel are offered.
        button3.setVisibility(View.GONE);

        titleTextView.setTypeface(appState.boldFont);
        reasonTextField.setTypeface(appState.boldFont);
        button1.setTypeface(appState.boldFont);
        button2.setTypeface(appState.boldFont);
        button3.setTypeface(appState.boldFont);

        FrameLayout.LayoutParams titleParams =
                (FrameLayout.LayoutParams) titleTextView.getLayoutParams();
        titleParams.topMargin = appState.scaleText(22);

        FrameLayout.LayoutParams dialogParams2 =
                (FrameLayout.LayoutParams) profileDialog.findViewById(R.id.buttonRow).getLayoutParams();
        dialogParams2.bottomMargin = appState.scaleText(30);

        FrameLayout.LayoutParams reasonFieldParams =
                (FrameLayout.LayoutParams) reasonTextField.getLayoutParams();
        reasonFieldParams.width = appState.scaleWidth(400);
        reasonFieldParams.height = appState.scaleText(200);
        reasonFieldParams.topMargin = appState.scaleText(100);

        LinearLayout.LayoutParams buttonParams1 =
                (LinearLayout.LayoutParams) button1.getLayoutParams();
        buttonParams1.width = appState.scaleWidth(180);
        // Height keeps a 180:55 ratio to width, and multiplying before dividing keeps that ratio
        // in integer math. If scaleWidth(180) is 270, the height is 270 * 55 / 180 = 14850 / 180 =
        // 82; dividing 55 / 180 first would give 0.
        buttonParams1.height = appState.scaleWidth(180) * 55 / 180;

        LinearLayout.LayoutParams buttonParams2 =
                (LinearLayout.LayoutParams) button2.getLayoutParams();
        buttonParams2.width = appState.scaleWidth(180);
        buttonParams2.height = appState.scaleWidth(180) * 55 / 180;
        buttonParams2.leftMargin = appState.scaleText(10);
        buttonParams2.rightMargin = appState.scaleText(10);

        LinearLayout.LayoutParams buttonParams3 =
                (LinearLayout.LayoutParams) button3.getLayoutParams();
        buttonParams3.width = appState.scaleWidth(180);
        buttonParams3.height = appState.scaleWidth(180) * 55 / 180;

        button1.setPadding(appState.scaleWidth(5), 0, appState.scaleWidth(5), 0);
        // Marquee scrolling of a long label needs the view to be selected, so ellipsize,
        // horizontal scrolling and selection are set together.
        button1.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        button1.setHorizontallyScrolling(true);
        button1.setSelected(true);

        button2.setPadding(appState.scaleWidth(5), 0, appState.scaleWidth(5), 0);
        button2.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        button2.setHorizontallyScrolling(true);
        button2.setSelected(true);

        button3.setPadding(appState.scaleWidth(5), 0, appState.scaleWidth(5), 0);
        button3.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        button3.setHorizontallyScrolling(true);
        button3.setSelected(true);

        try {
            if (!isFinishing()) {
                // Shown through appState.showDialogSafely, and only while the screen is not
                // finishing.
                appState.showDialogSafely(profileDialog, this);
            }
        } catch (Exception e) {
            appState.logException(e);
        }
    }

    /**
     * Fills the whole screen from one profile payload whose fields sit under
     * appState.keys.dataKey. It sets the name, the local name state for the own profile, chips,
     * level, stats, uid, avatar and badges, then chooses the actions: the own profile gets avatar
     * editing and sync info, others get report, buddy and chat. One try block covers it all, so
     * the first missing or mistyped field stops binding; the profile view event is logged either
     * way, with profileUserId possibly still null.
     */
    protected void bindProfileData(JSONObject payload) {
        try {
            Gson gson = new Gson();
            new StringBuilder().append("setData: ").append(gson.toJson(payload));

            // isMale changes only when genderKey is present, and a value of 0 makes it true.
            if (payload.getJSONObject(appState.keys.dataKey).has(appState.keys.genderKey)) {
                isMale = payload.getJSONObject(appState.keys.dataKey).optInt(appState.keys.genderKey) == 0;
            }

            new StringBuilder().append("data...data..... ").append(payload.getJSONObject(appState.keys.dataKey));

            // With an empty unKey, the uid is used as the display name. On the own profile it is
            // also saved as the user name, setUsername is called with
            // PreferenceManager.getSavedName(), which can send "UUN", and the name-blank flag is
            // then set.
            if (payload.getJSONObject(appState.keys.dataKey).getString(ApiKeys.unKey).isEmpty()) {
                displayName = payload.getJSONObject(appState.keys.dataKey).getString(ApiKeys.uidKey);
                new StringBuilder()
                        .append("sdata....... ")
                        .append(payload.getJSONObject(appState.keys.dataKey).getString(ApiKeys.uidKey));

                if (payload.getJSONObject(appState.keys.dataKey).getString("_id").equals(PreferenceManager.getStoredUserId())) {
                    PreferenceManager.saveUserName(displayName);
                    setUsername(PreferenceManager.getSavedName());
                    PreferenceManager.setNameBlank(true);
                }
            } else {
                displayName = payload.getJSONObject(appState.keys.dataKey).getString(ApiKeys.unKey);
            }

            new StringBuilder().append("setData: ").append(PreferenceManager.getUserName());
            new StringBuilder().append("setData: ").append(PreferenceManager.getUserName());

            // displayName is saved whichever field it came from. If getUserName returns what
            // saveUserName stored, the empty-name check below passes only when unKey and uidKey
            // were both empty.
            PreferenceManager.saveUserName(displayName);

            new StringBuilder().append("handleMessage: c.12...").append(PreferenceManager.getUserName());
            new StringBuilder().append("handleMessage: c.PreferenceManager.getNameBalnk() ...").append(PreferenceManager.isNameBlank());
            new StringBuilder().append("handleMessage: c.PreferenceManager.getNameBalnk() ...").append(PreferenceManager.isNameBlank());

            binding.usernameText.setText(displayName);

            if (PreferenceManager.getUserName().isEmpty()) {
                if (PreferenceManager.isNameBlank()) {
                    new StringBuilder()
                            .append("setData: ")
                            .append(payload.getJSONObject(appState.keys.dataKey).getString("_id"));

                    new StringBuilder()
                            .append("setData:PreferenceManager.getUserName().... ")
                            .append(PreferenceManager.getStoredUserId());

                    if (payload.getJSONObject(appState.keys.dataKey).getString("_id").equals(PreferenceManager.getStoredUserId())) {
                        binding.secondaryButton.setVisibility(View.VISIBLE);
                    } else {
                        binding.secondaryButton.setVisibility(View.GONE);
                    }
                } else {
                    if (isMale) {
                        binding.secondaryButton.setVisibility(View.VISIBLE);
                    } else {
                        binding.secondaryButton.setVisibility(View.GONE);
                    }
                }
            }

            // Chip counts and stats are shown through appState.formatChipsShort; level and
            // progress are also kept in fields for later use.
            binding.chipsText.setText(" " + appState.formatChipsShort(payload.getJSONObject(appState.keys.dataKey).getLong(appState.keys.chipsKey)));

            level = payload.getJSONObject(appState.keys.dataKey).getInt(appState.keys.lvcKey);
            progress = payload.getJSONObject(appState.keys.dataKey).getInt(appState.keys.pperKey);

            long highestChips = payload.getJSONObject(appState.keys.dataKey).getLong(appState.keys.hclKey);
            long highestWinning = payload.getJSONObject(appState.keys.dataKey).getLong(appState.keys.hpwKey);

            binding.label4.setText(appState.formatChipsShort(highestChips));
            binding.label5.setText(appState.formatChipsShort(highestWinning));
            binding.footerText.setText(payload.getJSONObject(appState.keys.dataKey).getString(appState.keys.thpKey));
            binding.captionText.setText(payload.getJSONObject(appState.keys.dataKey).getString(appState.keys.hwKey));

            photoUrl = payload.getJSONObject(appState.keys.dataKey).getString(appState.keys.profilePicKey);

            // The uid row appears only when the payload has uidKey, and tapping the value copies
            // it.
            if (payload.getJSONObject(appState.keys.dataKey).has(ApiKeys.uidKey)) {
                binding.uidLabel.setVisibility(View.VISIBLE);
                binding.uidLabel.setText(getResources().getString(R.string.uniqueIdLabel));

                binding.uidValue.setVisibility(View.VISIBLE);
                binding.uidValue.setText(payload.getJSONObject(appState.keys.dataKey).getString(ApiKeys.uidKey));
                ViewUtils.asClickable(binding.uidValue).setOnClickListener(this::copyUsername);
            }

            binding.label2.setText(payload.getJSONObject(appState.keys.dataKey).getString(appState.keys.ffcKey));

            // profileUserId drives every own-profile branch below and is the target of later
            // actions.
            profileUserId = payload.getJSONObject(appState.keys.dataKey).getString(appState.keys.idKey);

            // label6 starts hidden and titleText starts at userActionText; the branches below may
            // change both.
            binding.label6.setVisibility(View.GONE);
            binding.titleText.setText(getResources().getString(R.string.userActionText));

            // The share button appears only on the local user's own profile.
            if (!profileUserId.equals(PreferenceManager.getStoredUserId())) {
                binding.subtitleText.setVisibility(View.GONE);
            }

            binding.levelText.setText(getResources().getString(R.string.levelLabel) + " : " + level);
            binding.levelProgressBar.setProgress(progress);

            // Own profile: appState's chips and sync time are refreshed from the payload so
            // onResume can show them again, and the report and title actions are hidden. The action
            // button becomes the avatar editor on the dashboard-opened screen only.
            if (profileUserId.equals(PreferenceManager.getStoredUserId())) {
                appState.chipsAmount = payload.getJSONObject(appState.keys.dataKey).getLong(appState.keys.chipsKey);
                appState.nextSyncTime = payload.getJSONObject(appState.keys.dataKey).getLong(appState.keys.syncTimeKey);

                binding.container1.setVisibility(View.VISIBLE);
                binding.label1.setText(appState.formatChipsShort(appState.nextSyncTime));
                binding.actionButton.setBackgroundResource(R.drawable.editAvatarIcon);

                binding.reportButton.setVisibility(View.GONE);
                binding.titleText.setVisibility(View.GONE);
                binding.row8.setVisibility(View.VISIBLE);

                if (fromDashboard) {
                    binding.actionButton.setVisibility(View.VISIBLE);

                    if (PreferenceManager.getUserName().length() > 0) {
                        binding.titleText.setText(getResources().getString(R.string.ownProfileAction));
                        binding.titleText.setVisibility(View.GONE);
                    }
                } else {
                    binding.actionButton.setVisibility(View.GONE);
                }
            } else {
                // Other players: iffKey 1 shows only the chat button. Otherwise, ifKey 0 offers
                // addBuddy, disabled at half alpha when "_ir" is 1, and any other ifKey offers
                // removeBuddy. The text chosen here for label6 decides what onClick does with it.
                if (payload.getJSONObject(appState.keys.dataKey).getInt(appState.keys.iffKey) == 1) {
                    binding.actionButton.setBackgroundResource(R.drawable.chatIcon);
                    binding.actionButton.setVisibility(View.VISIBLE);
                    binding.label6.setVisibility(View.GONE);
                } else if (payload.getJSONObject(appState.keys.dataKey).getInt(appState.keys.ifKey) == 0) {
                    binding.actionButton.setBackgroundResource(R.drawable.chatIcon);
                    binding.actionButton.setVisibility(View.VISIBLE);
                    binding.label6.setVisibility(View.VISIBLE);
                    binding.label6.setText(getResources().getString(R.string.addBuddy));
                    binding.label6.setBackgroundResource(R.drawable.buddyButtonBg);

                    // A missing "_ir" is logged and leaves label6's enabled state unchanged.
                    try {
                        int hasReceived = payload.getJSONObject(appState.keys.dataKey).getInt("_ir");
                        if (hasReceived == 1) {
                            binding.label6.setEnabled(false);
                            ViewAlphaHelper.setAlpha(binding.label6, 0.5f);
                        } else {
                            binding.label6.setEnabled(true);
                            ViewAlphaHelper.setAlpha(binding.label6, 1.0f);
                        }
                    } catch (Exception e) {
                        appState.logException(e);
                        e.printStackTrace();
                    }
                } else {
                    binding.actionButton.setBackgroundResource(R.drawable.chatIcon);
                    binding.actionButton.setVisibility(View.VISIBLE);
                    binding.label6.setVisibility(View.VISIBLE);
                    binding.label6.setText(getResources().getString(R.string.removeBuddy));
                    binding.label6.setBackgroundResource(R.drawable.buddyButtonBg);
                }
            }

            // For other players, container1 shows their syncTimeKey value and row8 is offered.
            if (!profileUserId.equals(PreferenceManager.getStoredUserId())) {
                binding.container1.setVisibility(View.VISIBLE);
                binding.label1.setText(" " + appState.formatChipsShort(payload.getJSONObject(appState.keys.dataKey).getLong(appState.keys.syncTimeKey)));
                binding.row8.setVisibility(View.VISIBLE);
            }

            // When the screen was opened from play without the join flag, no action button is
            // offered, whatever the branches above chose.
            if (!fromDashboard && !hasJoin) {
                binding.actionButton.setVisibility(View.GONE);
            }

            // The literal text "null" counts as no photo, since a JSON null read with getString
            // comes back as that text.
            if (photoUrl == null || photoUrl.equals("null") || photoUrl.isEmpty()) {
                binding.avatarImage.setImageResource(R.drawable.defaultAvatar);
            } else {
                // The URL goes through PreferenceManager's image cache, when one exists, before
                // loading.
                if (PreferenceManager.getImageCache() != null) {
                    PreferenceManager.getImageCache().cacheImageUrl(photoUrl);
                }
                loadProfilePicture(photoUrl, binding.avatarImage);
            }

            // iconsKey is read as text first, so a JSON null or empty value falls back to empty
            // badges; otherwise it must be an array of at least three names.
            if (payload.getJSONObject(appState.keys.dataKey).getString(appState.keys.iconsKey).equals("null") ||
                    payload.getJSONObject(appState.keys.dataKey).getString(appState.keys.iconsKey).isEmpty()) {
                binding.badgeIcon.setBackgroundResource(R.drawable.emptyBadge);
                binding.iconLeft.setBackgroundResource(R.drawable.emptyBadge);
                binding.iconRight.setBackgroundResource(R.drawable.emptyBadge);
            } else {
                String badge = payload.getJSONObject(appState.keys.dataKey).getJSONArray(appState.keys.iconsKey).getString(0);
                String left = payload.getJSONObject(appState.keys.dataKey).getJSONArray(appState.keys.iconsKey).getString(1);
                String right = payload.getJSONObject(appState.keys.dataKey).getJSONArray(appState.keys.iconsKey).getString(2);

                // Names become drawable resource names by lowercasing and dropping hyphens, so
                // "Gold-Star" looks up "goldstar". A name with no matching drawable makes
                // getDrawable fail. Binding then ends through the outer catch, and row1 and row2
                // are not shown.
                String onlyAZ1 = badge.toLowerCase().replace("-", "");
                String onlyAZ2 = left.toLowerCase().replace("-", "");
                String onlyAZ3 = right.toLowerCase().replace("-", "");

                int leftId = getResources().getIdentifier(onlyAZ2, "drawable", getPackageName());
                Drawable leftDrawable = getResources().getDrawable(leftId);
                binding.iconLeft.setBackgroundDrawable(leftDrawable);

                int badgeId = getResources().getIdentifier(onlyAZ1, "drawable", getPackageName());
                Drawable badgeDrawable = getResources().getDrawable(badgeId);
                binding.badgeIcon.setBackgroundDrawable(badgeDrawable);

                int rightId = getResources().getIdentifier(onlyAZ3, "drawable", getPackageName());
                Drawable rightDrawable = getResources().getDrawable(rightId);
                binding.iconRight.setBackgroundDrawable(rightDrawable);
            }

            // row1 and row2 are shown only when every step above succeeded.
            binding.row1.setVisibility(View.VISIBLE);
            binding.row2.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
            appState.logException(e);
        }

        // Runs after the try block, so the view is logged even when binding failed part way.
        appState.logProfileEvent(
                appState.keys.shareGroupKey,
                appState.keys.profileViewKey,
                "",
                profileUserId,
                ""
        );
    }

    /**
     * Shares according to how many targets are configured. With two or more, the popup that
     * onClick has just positioned is made visible. With one, the screen is captured into
     * profileBitmap, which goes straight to that target, and the share is logged. An empty list
     * matches nothing, because optString(0) then returns an empty string.
     */
    private void shareToSocial() {
        JSONArray socials = appState.socialLinks;

        // onClick has already positioned the popup, so showing it is all that is left.
        if (socials.length() > 1) {
            binding.frame2.setVisibility(View.VISIBLE);
        } else {
            binding.frame2.setVisibility(View.GONE);

            View rootView = binding.getRoot().getRootView();
            rootView.setDrawingCacheEnabled(true);
            profileBitmap = Bitmap.createBitmap(rootView.getDrawingCache());
            rootView.setDrawingCacheEnabled(false);

            if (socials.optString(0).trim().equalsIgnoreCase("FACEBOOK")) {
                PreferenceManager.saveFacebookPhoto(profileBitmap, appState.timerText, getApplicationContext());

                appState.logShareEvent(
                        appState.keys.shareGroupKey,
                        appState.keys.shareSourceKey,
                        appState.keys.shareActionKey,
                        appState.keys.facebookKey,
                        ""
                );
            } else if (socials.optString(0).trim().equalsIgnoreCase("MESSENGER")) {
                PreferenceManager.saveMessengerPhoto(profileBitmap, getApplicationContext());

                appState.logShareEvent(
                        appState.keys.shareGroupKey,
                        appState.keys.shareSourceKey,
                        appState.keys.shareActionKey,
                        appState.keys.messengerKey,
                        ""
                );
            } else if (socials.optString(0).trim().equalsIgnoreCase("INSTAGRAM")) {
                PreferenceManager.saveInstagramPhoto(profileBitmap, getApplicationContext());

                appState.logShareEvent(
                        appState.keys.shareGroupKey,
                        appState.keys.shareSourceKey,
                        appState.keys.shareActionKey,
                        appState.keys.instagramKey,
                        ""
                );
            } else if (socials.optString(0).trim().equalsIgnoreCase("TWITTER")) {
                PreferenceManager.saveTwitterPhoto(profileBitmap, appState.timerText, getApplicationContext());

                appState.logShareEvent(
                        appState.keys.shareGroupKey,
                        appState.keys.shareSourceKey,
                        appState.keys.shareActionKey,
                        appState.keys.twitterKey,
                        ""
                );
            } else if (socials.optString(0).trim().equalsIgnoreCase("WHATSAPP")) {
                PreferenceManager.saveWhatsappPhoto(profileBitmap, appState.timerText, getApplicationContext());

                appState.logShareEvent(
                        appState.keys.shareGroupKey,
                        appState.keys.shareSourceKey,
                        appState.keys.shareActionKey,
                        appState.keys.whatsappKey,
                        ""
                );
            }
        }
    }

    /**
     * Shows the spinner and sends "MP" with userId wrapped by PayloadUtils.buildIdJson. onResume
     * calls this on every resume of a dashboard-opened screen, so coming back here refreshes the
     * profile.
     */
    private void requestMyProfile() {
        try {
            progressHelper.show(getResources().getString(R.string.pleaseWait));
        } catch (Exception e) {
            appState.logException(e);
        }

        JSONObject payload = PayloadUtils.buildIdJson(userId);
        EventSender.sendEvent(payload, "MP");
    }

    /**
     * The handler is created on the thread running onCreate, so its callbacks run on that thread's
     * looper and may touch views; each call replaces the static instance.
     */
    private void createHandler() {
        createdHandler = new Handler(msg -> handleServerMessage(msg));
        messageHandler = createdHandler;
    }

    /**
     * The handler made by this screen's createHandler.
     */
    private Handler createdHandler;

    /**
     * Cancel button of the options dialog: clears backgrounds and dismisses without sending;
     * failures are logged.
     */
    private void dismissOptionsDialog(Button btn1, Button btn2, Button btn3, View reasonLayout) {
        try {
            btn1.setBackgroundResource(0);
            btn2.setBackgroundResource(0);
            btn3.setBackgroundResource(0);
            optionsDialog.findViewById(R.id.dialogRoot).setBackgroundResource(0);
            optionsDialog.dismiss();
        } catch (Exception e) {
            appState.logException(e);
        }
    }

    /**
     * Wired to the options dialog's third button, which onClick hides; it does the same as
     * dismissOptionsDialog.
     */
    private void closeOptionsDialog(Button btn1, Button btn2, Button btn3, View reasonLayout) {
        try {
            btn1.setBackgroundResource(0);
            btn2.setBackgroundResource(0);
            btn3.setBackgroundResource(0);
            optionsDialog.findViewById(R.id.dialogRoot).setBackgroundResource(0);
            optionsDialog.dismiss();
        } catch (Exception e) {
            appState.logException(e);
        }
    }

    /**
     * Submits a fixed-reason report: dismisses the options dialog, then sends "FM" with an empty
     * "FeedBackText" and a "reportTo" object. That object holds profileUserId, the shown name and
     * options[reportReasonIndex]; index 1, for example, sends the reportReasonSecond string. The
     * event is sent even if building the payload failed part way.
     */
    private void sendReportWithReason(Button btn1, Button btn2, Button btn3, CharSequence[] options, View reasonLayout) {
        try {
            btn1.setBackgroundResource(0);
            btn2.setBackgroundResource(0);
            btn3.setBackgroundResource(0);
            optionsDialog.findViewById(R.id.dialogRoot).setBackgroundResource(0);
            optionsDialog.dismiss();
        } catch (Exception e) {
            appState.logException(e);
        }

        JSONObject reportPayload = new JSONObject();

        try {
            JSONObject reportToObject = new JSONObject();
            reportToObject.put(ApiKeys.userIdKey, profileUserId);
            reportToObject.put(ApiKeys.unKey, binding.usernameText.getText().toString());
            reportToObject.put("reason", options[reportReasonIndex]);

            reportPayload.put("FeedBackText", "");
            reportPayload.put("reportTo", reportToObject);
        } catch (JSONException e) {
            appState.logException(e);
            e.printStackTrace();
        }

        EventSender.sendEvent(reportPayload, "FM");
    }

    /** Entry used by ProfileButtonClickListener: the same fixed-reason report for the given screen. */
    static void submitReport(Activity_Profile profile, Button btn1, Button btn2, Button btn3, CharSequence[] options, View reasonLayout) {
        profile.sendReportWithReason(btn1, btn2, btn3, options, reasonLayout);
    }

    /**
     * Submits the free-text report in the same "FM" shape as sendReportWithReason, with the typed
     * text as the reason. The field's background is cleared along with the buttons' before the
     * dialog closes.
     */
    private void sendReportWithText(Button btn1, Button btn2, Button btn3, EditText reasonTextField, View reasonLayout) {
        try {
            btn1.setBackgroundResource(0);
            btn2.setBackgroundResource(0);
            btn3.setBackgroundResource(0);

            reasonTextField.setBackgroundResource(0);
            profileDialog.findViewById(R.id.dialogRoot).setBackgroundResource(0);
            profileDialog.dismiss();
        } catch (Exception e) {
            appState.logException(e);
        }

        JSONObject reportPayload = new JSONObject();

        try {
            JSONObject reportToObject = new JSONObject();
            reportToObject.put(ApiKeys.userIdKey, profileUserId);
            reportToObject.put(ApiKeys.unKey, binding.usernameText.getText().toString());
            reportToObject.put("reason", reasonTextField.getText().toString());

            reportPayload.put("FeedBackText", "");
            reportPayload.put("reportTo", reportToObject);
        } catch (JSONException e) {
            appState.logException(e);
            e.printStackTrace();
        }

        EventSender.sendEvent(reportPayload, "FM");
    }

    /**
     * Single click entry for the screen's views. While the share popup is open, any click only
     * closes it and does nothing else; otherwise the clicked view is matched by identity.
     */
    @Override
    public void onClick(View view) {
        if (binding.frame2.getVisibility() == View.VISIBLE) {
            hideShareLayout();
            return;
        }

        if (view == binding.secondaryButton) {
            // Swaps the display row for the rename row; onResume swaps them back.
            binding.row10.setVisibility(View.GONE);
            binding.row9.setVisibility(View.VISIBLE);
        } else if (view == binding.reportButton) {
            // Built from the same resources as the radio labels below, so index i always names the
            // i-th radio's reason.
            CharSequence[] reasonItems = {
                    getResources().getString(R.string.reportReasonFirst),
                    getResources().getString(R.string.reportReasonSecond),
                    getResources().getString(R.string.reportReasonThird),
            };

            try {
                onTrimMemory(10);
            } catch (Exception e) {
                appState.logException(e);
                e.printStackTrace();
            }

            try {
                if (optionsDialog != null && optionsDialog.isShowing()) {
                    optionsDialog.dismiss();
                }
            } catch (Exception e) {
                appState.logException(e);
            }

            // A new dialog is built on every click; the previous one, if it was still showing, was
            // dismissed above.
            optionsDialog = new Dialog(this, R.style.dialogTheme);
            optionsDialog.requestWindowFeature(1);
            optionsDialog.setContentView(R.layout.reportOptionsDialog);

            Button button1 = optionsDialog.findViewById(R.id.leftButton);
            Button button2 = optionsDialog.findViewById(R.id.middleButton);
            Button button3 = optionsDialog.findViewById(R.id.rightButton);

            RadioButton radioButton1 = optionsDialog.findViewById(R.id.firstReasonRadio);
            RadioButton radioButton2 = optionsDialog.findViewById(R.id.secondReasonRadio);
            RadioButton radioButton3 = optionsDialog.findViewById(R.id.thirdReasonRadio);

            TextView titleTextView = optionsDialog.findViewById(R.id.dialogTitle);

            ViewUtils.asClickable(button1).setOnClickListener(
                    clicked -> sendReportWithReason(button1, button2, button3, reasonItems, clicked)
            );

            ViewUtils.asClickable(button2).setOnClickListener(clicked -> dismissOptionsDialog(button1, button2, button3, clicked));

            ViewUtils.asClickable(button3).setOnClickListener(clicked -> closeOptionsDialog(button1, button2, button3, clicked));

            radioButton1.setOnCheckedChangeListener((buttonView, isChecked) -> selectReasonZero(buttonView, isChecked));

            radioButton2.setOnCheckedChangeListener((buttonView, isChecked) -> selectReasonOne(buttonView, isChecked));

            radioButton3.setOnCheckedChangeListener((buttonView, isChecked) -> selectReasonTwo(button1, button2, button3, buttonView, isChecked));

            // The listeners are attached first, so this check runs selectReasonZero and resets the
            // index to 0 for each new dialog.
            radioButton1.setChecked(true);

            FrameLayout.LayoutParams dialogParams =
                    (FrameLayout.LayoutParams) optionsDialog.findViewById(R.id.dialogRoot).getLayoutParams();
            dialogParams.width = appState.scaleWidth(600);
            dialogParams.height = appState.scaleText(400);

            titleTextView.setTextColor(getResources().getColor(UiResourceIds.uiResource35));
            titleTextView.setTextSize(0, appState.scaleText(25));
            radioButton1.setTextColor(getResources().getColor(UiResourceIds.uiResource35));
            radioButton1.setTextSize(0, appState.scaleText(25));
            radioButton2.setTextColor(getResources().getColor(UiResourceIds.uiResource35));
            radioButton2.setTextSize(0, appState.scaleText(25));
            radioButton3.setTextColor(getResources().getColor(UiResourceIds.uiResource35));
            radioButton3.setTextSize(0, appState.scaleText(25));

            button1.setTextColor(-1);
            button1.setTextSize(0, appState.scaleText(25));
            button2.setTextColor(-1);
            button2.setTextSize(0, appState.scaleText(25));
            button3.setTextColor(-1);
            button3.setTextSize(0, appState.scaleText(25));

            titleTextView.setText(getResources().getString(R.string.report));
            radioButton1.setText(getResources().getString(R.string.reportReasonFirst));
            radioButton2.setText(getResources().getString(R.string.reportReasonSecond));
            radioButton3.setText(getResources().getString(R.string.reportReasonThird));
            button1.setText(getResources().getString(R.string.submit));
            button2.setText(getResources().getString(R.string.cancel));
            button3.setVisibility(View.GONE);

            titleTextView.setTypeface(appState.boldFont);
            radioButton1.setTypeface(appState.boldFont);
            radioButton2.setTypeface(appState.boldFont);
            radioButton3.setTypeface(appState.boldFont);
            button1.setTypeface(appState.boldFont);
            button2.setTypeface(appState.boldFont);
            button3.setTypeface(appState.boldFont);

            FrameLayout.LayoutParams titleParams =
                    (FrameLayout.LayoutParams) titleTextView.getLayoutParams();
            titleParams.topMargin = appState.scaleText(22);

            FrameLayout.LayoutParams linearParams =
                    (FrameLayout.LayoutParams) optionsDialog.findViewById(R.id.buttonRow).getLayoutParams();
            linearParams.bottomMargin = appState.scaleText(30);

            LinearLayout.LayoutParams buttonParams1 =
                    (LinearLayout.LayoutParams) button1.getLayoutParams();
            buttonParams1.width = appState.scaleWidth(180);
            buttonParams1.height = appState.scaleWidth(180) * 55 / 180;

            LinearLayout.LayoutParams buttonParams2 =
                    (LinearLayout.LayoutParams) button2.getLayoutParams();
            buttonParams2.width = appState.scaleWidth(180);
            buttonParams2.height = appState.scaleWidth(180) * 55 / 180;
            buttonParams2.leftMargin = appState.scaleText(10);
            buttonParams2.rightMargin = appState.scaleText(10);

            LinearLayout.LayoutParams buttonParams3 =
                    (LinearLayout.LayoutParams) button3.getLayoutParams();
            buttonParams3.width = appState.scaleWidth(180);
            buttonParams3.height = appState.scaleWidth(180) * 55 / 180;

            button1.setPadding(appState.scaleWidth(5), 0, appState.scaleWidth(5), 0);
            button1.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            button1.setHorizontallyScrolling(true);
            button1.setSelected(true);

            button2.setPadding(appState.scaleWidth(5), 0, appState.scaleWidth(5), 0);
            button2.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            button2.setHorizontallyScrolling(true);
            button2.setSelected(true);

            button3.setPadding(appState.scaleWidth(5), 0, appState.scaleWidth(5), 0);
            button3.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            button3.setHorizontallyScrolling(true);
            button3.setSelected(true);

            try {
                if (!isFinishing()) {
                    appState.showDialogSafely(optionsDialog, this);
                }
            } catch (Exception e) {
                appState.logException(e);
            }
        } else if (view == binding.titleText) {
            // The title's current text picks the action: userActionText sends "BU",
            // ownProfileAction tells the dashboard with code 3002, and anything else sends "UBU"
            // for profileUserId. The screen closes afterwards in every case.
            if (binding.titleText.getText().toString().equals(getResources().getString(R.string.userActionText))) {
                JSONObject payload = new JSONObject();
                try {
                    payload.put(appState.keys.targetIdKey, profileUserId);
                } catch (JSONException e) {
                    e.printStackTrace();
                    appState.logException(e);
                }
                EventSender.sendEvent(payload, "BU");
            } else if (binding.titleText.getText().toString().equals(getResources().getString(R.string.ownProfileAction))) {
                Message broadcast = new Message();
                broadcast.what = 3002;
                Dashboard.mainHandler.sendMessage(broadcast);

                finish();
                overridePendingTransition(0, android.R.anim.slide_out_right);
            } else {
                JSONObject payload = new JSONObject();
                try {
                    payload.put(appState.keys.targetIdKey, profileUserId);
                } catch (JSONException e) {
                    e.printStackTrace();
                    appState.logException(e);
                }
                EventSender.sendEvent(payload, "UBU");
            }

            finish();
            overridePendingTransition(0, android.R.anim.slide_out_right);
        } else if (view == binding.closeButton) {
            // Sends a trigger-point event before closing.
            EventSender.sendTriggerPoint("Closing Profile Popup");
            finish();
            overridePendingTransition(0, android.R.anim.slide_out_right);
        } else if (view == binding.avatarImage) {
            // Avatar changes are offered only on the dashboard-opened screen. With no avatars
            // cached, the list is fetched with "AA"; otherwise sendGameAdEvent runs with avtarKey.
            if (fromDashboard) {
                if (appState.configManager.getAvatarList().size() == 0) {
                    try {
                        progressHelper.show(getResources().getString(R.string.pleaseWait));
                    } catch (Exception e) {
                        appState.logException(e);
                    }

                    EventSender.sendEvent(new JSONObject(), "AA");
                } else {
                    appState.sendGameAdEvent(appState.keys.avtarKey);
                }
            }
        } else if (view == binding.label6) {
            // label6's text selects the action, so it must match exactly the resource strings set
            // by bindProfileData and the 1075 branch.
            if (binding.label6.getText().toString().equals(getResources().getString(R.string.addBuddy))) {
                appState.logProfileEvent(
                        appState.keys.shareGroupKey,
                        appState.keys.addBuddyKey,
                        "",
                        profileUserId,
                        appState.keys.buddyExtraKey
                );

                try {
                    progressHelper.show(getResources().getString(R.string.pleaseWait));
                } catch (Exception e) {
                    appState.logException(e);
                }

                JSONObject payload = new JSONObject();
                try {
                    payload.put("BuddyId", profileUserId);
                } catch (JSONException e) {
                    appState.logException(e);
                    e.printStackTrace();
                }
                EventSender.sendEvent(payload, "ABRQ");
            } else if (binding.label6.getText().toString().equals(getResources().getString(R.string.removeBuddy))) {
                try {
                    // The confirmation replaces "Sample_Player" in the message with the shown
                    // name, and the chosen option comes back to handleDialogChoice.
                    appState.showConfirmDialog(
                            this,
                            getResources().getString(R.string.removeBuddy),
                            getResources().getString(R.string.removeBuddyConfirm).replace(
                                    "Sample_Player",
                                    binding.usernameText.getText().toString()
                            ),
                            getResources().getString(R.string.confirm),
                            getResources().getString(R.string.cancel),
                            "",
                            selected -> handleDialogChoice(selected)
                    );
                } catch (Exception e) {
                    appState.logException(e);
                    e.printStackTrace();
                }
            }
        } else if (view == binding.subtitleText) {
            // The popup is placed before shareToSocial decides whether to show it.
            positionShareArrow(binding.subtitleText);
            shareToSocial();
        } else if (view == binding.actionButton) {
            // Own profile: the same avatar flow as tapping the avatar. Another player: opens a
            // private chat with profileUserId.
            if (profileUserId.equals(PreferenceManager.getStoredUserId())) {
                if (fromDashboard) {
                    if (appState.configManager.getAvatarList().size() == 0) {
                        try {
                            progressHelper.show(getResources().getString(R.string.pleaseWait));
                        } catch (Exception e) {
                            appState.logException(e);
                        }

                        EventSender.sendEvent(new JSONObject(), "AA");
                    } else {
                        appState.sendGameAdEvent(appState.keys.avtarKey);
                    }
                }
            } else {
                Intent intent = new Intent(this, Activity_ChatScreen.class);
                intent.putExtra("private", true);
                intent.putExtra(appState.keys.chatUserIdKey, profileUserId);
                startActivity(intent);
                overridePendingTransition(R.anim.chatEnter, 0);
            }
        } else if (view == binding.row8) {
            try {
                progressHelper.show(getResources().getString(R.string.pleaseWait));
            } catch (Exception e) {
                appState.logException(e);
            }

            EventSender.sendEvent(new JSONObject(), "LUIFO");
        }
    }

    /**
     * Inflates the layout through data binding before anything touches binding, then sets up
     * language, the handler and the unbound layout. The intent then picks the data source.
     * Dashboard-opened screens resolve userId, falling back to the local user's id, log a profile
     * view and leave the fetch to onResume. Others read the profile JSON from the uiKey extra and
     * bind it from a posted runnable.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activityProfile);

        activity = this;

        if (C.crashHandlerEnabled) {
            // Installed only when the shared C flag allows it, and it replaces the process-wide
            // default handler.
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }

        AppUtils.setLanguage(this, PreferenceManager.getLanguage());

        try {
            onTrimMemory(10);
        } catch (Exception e) {
            appState.logException(e);
            e.printStackTrace();
        }

        GetFreeChips.isActive = false;

        progressHelper = new LoadingDialog(this);

        // The handler must exist before onResume hands messageHandler to appState.
        createHandler();
        setupLayout();

        // Read after setupLayout; nothing in setupLayout reads these flags.
        fromDashboard = getIntent().getBooleanExtra("FromDashboard", false);
        hasJoin = getIntent().getBooleanExtra("hasjoin", false);

        if (fromDashboard) {
            userId = getIntent().getStringExtra(ApiKeys.userIdKey);


            if (userId == null) {
                userId = PreferenceManager.getStoredUserId();
            }


            appState.logProfileEvent(
                    appState.keys.shareGroupKey,
                    appState.keys.profileViewKey,
                    "",
                    userId,
                    ""
            );
        } else {
            pendingUserId = getIntent().getStringExtra(appState.keys.uiKey);

            // Posted rather than run at once, so binding happens after onCreate has returned.
            new Handler().post(() -> loadProfileFromPendingId());
        }
    }

    /**
     * Clears the flag that onResume sets, on every path that finishes this screen.
     */
    @Override
    public void finish() {
        super.finish();
        appState.isProfileOpen = false;
    }

    /**
     * Dismisses any dialog still showing, clears view backgrounds, and dismisses progressHelper
     * and sets it to null. Handler branches that reach progressHelper afterwards fail inside their
     * own try blocks and only log.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            if (optionsDialog != null && optionsDialog.isShowing()) {
                optionsDialog.dismiss();
            }
            if (profileDialog != null && profileDialog.isShowing()) {
                profileDialog.dismiss();
            }
        } catch (Exception e) {
            appState.logException(e);
        }

        try {
            binding.avatarImage.setBackgroundResource(0);
            binding.closeButton.setBackgroundResource(0);
            binding.actionButton.setBackgroundResource(0);
            binding.badgeIcon.setBackgroundResource(0);
            binding.iconLeft.setBackgroundResource(0);
            binding.iconRight.setBackgroundResource(0);
            binding.headerLayout.setBackgroundResource(0);
            binding.row1.setBackgroundResource(0);
            binding.levelProgressBar.setBackgroundResource(0);
            binding.row8.setBackgroundResource(0);
            binding.buttonContainer.setBackgroundResource(0);
            binding.container1.setBackgroundResource(0);
            binding.label6.setBackgroundResource(0);
            binding.subtitleText.setBackgroundResource(0);
            binding.titleText.setBackgroundResource(0);
            binding.reportButton.setBackgroundResource(0);
        } catch (Exception e) {
            e.printStackTrace();
            appState.logException(e);
        }

        try {
            progressHelper.dismiss();
            progressHelper = null;
        } catch (Exception e) {
            appState.logException(e);
        }

        if (createdHandler != null) {
            createdHandler.removeCallbacksAndMessages(null);
            if (messageHandler == createdHandler) {
                messageHandler = null;
            }
        }
        if (appState.appContext.activity == this) {
            appState.appContext.activity = null;
            appState.appContext.setUiHandler((Handler) null);
        }

        try {
            onTrimMemory(80);
        } catch (Exception e) {
            e.printStackTrace();
            appState.logException(e);
        }
    }

    /**
     * Every resume hides the rename row, marks the profile as open and registers this screen and
     * messageHandler with appState.appContext. Dashboard-opened screens then fetch the profile
     * again. For the own profile, the chip and sync labels are refreshed from appState, which
     * bindProfileData filled. An unsynced profile opens the maintenance screen with type 1.
     */
    @Override
    protected void onResume() {
        super.onResume();

        binding.row9.setVisibility(View.GONE);
        binding.row10.setVisibility(View.VISIBLE);
        binding.profileContent.setVisibility(View.VISIBLE);

        appState.isProfileOpen = true;

        binding.row9.setVisibility(View.GONE);
        binding.row10.setVisibility(View.VISIBLE);

        AppUtils.setLanguage(this, PreferenceManager.getLanguage());

        // Points appState at this screen so later server replies are delivered to messageHandler.
        appState.appContext.activity = this;
        appState.appContext.setUiHandler(messageHandler);

        if (fromDashboard) {
            requestMyProfile();
        }

        try {
            // profileUserId is null until a profile has been bound, so a resume before any binding
            // skips this.
            if (profileUserId != null && profileUserId.equals(PreferenceManager.getStoredUserId())) {
                binding.label1.setText(" " + appState.formatChipsShort(appState.nextSyncTime));

                binding.chipsText.setText(" " + appState.formatChipsShort(appState.chipsAmount));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Checked after the refresh, so a dashboard-opened screen has already sent its "MP"
        // request when the maintenance screen opens.
        if (!PreferenceManager.isProfileSynced()) {
            openMaintenanceScreen(1);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        try {
            onTrimMemory(20);
        } catch (Exception e) {
            appState.logException(e);
            e.printStackTrace();
        }
    }

}
