package com.miraria;

import ads.Advertisement;
import android.animation.AnimatorSet;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import base.BaseActivity;
import app.base.BillingManager;
import app.ui.binding.MainContentBinding;
import com.welritia.kgen.KGenHelper;
import com.welritia.kgen.interfaces.KGenEventListener;
import com.welritia.kgen.interfaces.KGenLeaderboardListener;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.romainpiel.shimmer.ShimmerTextView;
import com.miraria.model.SocialMedia;
import com.miraria.model.SocialMediaLinks;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import utils.AdProbability;
import utils.ApiKeys;
import utils.AppSession;
import utils.C;
import utils.EventSender;
import utils.LoadingDialog;
import utils.Logger;
import utils.MagicTextView;
import utils.NotifyUser;
import utils.PreferenceManager;

/**
 * Main lobby screen. It also receives billing, KGen event and KGen leaderboard callbacks.
 */
public class Dashboard extends BaseActivity implements View.OnClickListener, BillingManager.BillingListener, KGenEventListener, KGenLeaderboardListener {

    ImageView avatarImage;
    TextView avatarLabel, balanceLabel, coinsLabel, chipsLabel;
    MagicTextView magicText;
    TextView cardText, hintText, playHukamText;
    private TextView nameText;
    ShimmerTextView shimmerText;
    private Button actionButton;
    HorizontalScrollView scrollView;
    FrameLayout chipsLayout;
    private TextView nameText2;
    TextView scoreTextH;
    TextView scoreTextE, statusText, amountText2;
    private TextView actionLabel;
    private TextView chipsTextView;
    TextView headerLabel, footerText, footerText2, footerTextF;
    TextView bonusText, bonusText2;
    TextView descriptionText, dialogHeadingTextView, helpTextView, infoTextView, balanceText2;
    CheckBox checkBox;
    TextView titleText;
    private TextView actionText;
    private ConstraintLayout contentLayout2;
    AnimatorSet animatorSet;
    private String cachedText;
    private String debugTag;
    private List items;
    private KGenHelper kgenHelper;
    private TextView amountText;
    LoadingDialog dialogHelper;
    private int audioCallRewardTotal;
    Dialog loadingDialog;

    private boolean initialized = false;
    private SocialMediaLinks socialLinks;
    boolean adsLoaded;
    int retryCount;
    private MainContentBinding mainBinding;
    final int requestCode;
    boolean expanded;
    String pendingName;
    private RelativeLayout rootLayout;
    CallbackManager callbackManager;
    private static final String logTag;
    C appConfig;
    AppSession firebaseConfig;
    String currency;

    /**
     * Starts a Facebook login. Ads are disabled, the user cache is cleared and
     * PreferenceManager.loginInProgress is set to true before the SDK is called. Only cancel,
     * error, or a fully saved profile sets that flag back to false.
     */
    public void startFacebookLogin() {
        // Every social link is reset to uncollected and the list is saved before login, so the
        // saved state does not depend on the login result.
        for (int i = 0; i < socialLinks.getData().size(); i++) {
            SocialMedia socialMedia = (SocialMedia) socialLinks.getData().get(i);
            socialMedia.setCollected(false);
        }
        socialLinks.setToLaunch(true);
        PreferenceManager.setSocialMediaLinks(socialLinks.toString());

        Advertisement.getInstance(Dashboard.this).setEnabled(false);
        appConfig.adShowing = false;
        appConfig.userCache.entries.clear();
        PreferenceManager.loginInProgress = true;
        callbackManager = CallbackManager.Factory.create();

        // Set permissions


        LoginManager loginManager = LoginManager.getInstance();


        // The friends and email permissions are requested only when that preference is on;
        // otherwise the request asks for public_profile alone.
        if (PreferenceManager.isFriendsPermissionEnabled())
            loginManager.logInWithReadPermissions(this, Arrays.asList("public_profile", "user_friends", "email"));
        else
            loginManager.logInWithReadPermissions(this, Collections.singletonList("public_profile"));


        // The callback goes on the CallbackManager created above in this call. Each login attempt
        // gets its own manager.
        loginManager.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {

            @Override
            public void onSuccess(LoginResult loginResult) {

                new StringBuilder().append("Tester123 FACEBOOK LOGIN ERROR >>>>> FROM 1111").append(loginResult);

                getLogTag();
                new StringBuilder().append("Tester123 onSuccess: ").append(loginResult.toString());

                Handler handler = getMessageHandler(Dashboard.this);

                // The profile request is posted to the handler from getMessageHandler rather than
                // run inside the SDK callback.
                handler.post(() -> requestFacebookProfile(loginResult));

            }


            // This does the same as onCancel. It is reached from the failure path of
            // saveFacebookProfile through runOnUiThread.
            private void onLoginCancelled() {
                try {
                    PreferenceManager.loginInProgress = false;
                    dialogHelper.stopAndHide();

                } catch (Exception ex) {

                }
            }

            @Override
            public void onCancel() {
                try {
                    PreferenceManager.loginInProgress = false;
                    dialogHelper.stopAndHide();
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(FacebookException error) {
                new StringBuilder().append("Tester123 onSuccess:error. ").append(error.getMessage());
                try {
                    PreferenceManager.loginInProgress = false;
                    dialogHelper.stopAndHide();
                } catch (Exception e) {

                }
            }

            // A failure to show the loading message is only printed, so the login still goes
            // ahead.
            private void showLoginMessage() {
                try {
                    dialogHelper.show(getResources().getString(StringRes.resourceId2131952499));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Handles the Graph "me" result. If object is null, or "id" or "name" is missing, the
            // outer catch runs and the login is treated as cancelled: the flag is reset and the
            // dialog is hidden.
            private void saveFacebookProfile(LoginResult loginResult, JSONObject object, GraphResponse response) {
                try {
                    runOnUiThread(() -> showLoginMessage());

                    getLogTag();
                    new StringBuilder().append("onSuccess: FACEBOOK LOGIN →   1" + " ").append(object.toString());

                    // The LOGOUT event is sent before the new Facebook id overwrites the stored
                    // one.
                    EventSender.sendEvent(new JSONObject(), "LOGOUT");
                    PreferenceManager.setFacebookId(object.getString("id"));
                    Logger.log(getLogTag(), "onSuccess: FACEBOOK id → " + PreferenceManager.getFacebookId());
                    PreferenceManager.setFacebookName(object.getString("name"));


                    // Email is optional. Any failure while reading it stores an empty string, so
                    // reportLoginData always gets a value.
                    try {
                        if (object.has("email") && (object.getString("email") != null))
                            PreferenceManager.setFacebookEmail(object.getString("email"));
                        Logger.log(getLogTag(), "onSuccess: FACEBOOK LOGIN →  " + object.toString());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        PreferenceManager.setFacebookEmail("");
                    }

                    PreferenceManager.setFacebookToken(loginResult.getAccessToken().getToken());

                    // This list always names all three permissions, even when only public_profile
                    // was requested.
                    JSONArray permissions = new JSONArray();
                    permissions.put("public_profile");
                    permissions.put("user_friends");
                    permissions.put("email");

                    // The values are read back from PreferenceManager, so they are exactly what
                    // was just stored.
                    reportLoginData(PreferenceManager.getFacebookId(), PreferenceManager.getFacebookName(), PreferenceManager.getFacebookEmail(), PreferenceManager.getFacebookToken(), permissions);

                    // Guest mode ends and the in-progress flag clears only after reportLoginData
                    // returns without throwing.
                    PreferenceManager.setGuestLogin(false);
                    PreferenceManager.loginInProgress = false;
                } catch (Exception e) {

                    new StringBuilder().append("Tester123 onSuccess:e ").append(e.getMessage());
                    runOnUiThread(() -> onLoginCancelled());
                    e.printStackTrace();
                }

            }

            private void requestFacebookProfile(LoginResult loginResult) {
// Use GraphRequest to get user details

                GraphRequest request = GraphRequest.newMeRequest(

                        AccessToken.getCurrentAccessToken(),

                        (object, response) -> saveFacebookProfile(loginResult, object, response));

// Request specific fields

                Bundle parameters = new Bundle();

                // Only these three fields are asked for. The code above needs "id" and "name", and
                // treats "email" as optional.
                parameters.putString("fields", "id,name,email");

                request.setParameters(parameters);

                request.executeAsync();

            }
        });
    }

    /**
     * Reapplies all language-dependent text and typefaces. It is safe to call again after the
     * language changes.
     */
    void updateLanguageText() {
        new StringBuilder().append("setLanguangeText:getLanguage ").append(PreferenceManager.getLanguage());
        new StringBuilder().append("setLanguangeText:getResources().getString(R.string.play_hukam) ").append(getResources().getString(StringRes.resourceId2131952796));
        // For English the text views are hidden and the binding's image views are shown; any other
        // language does the reverse. This swap is skipped when mainBinding is null, but everything
        // after this block still runs.
        if (mainBinding != null) {

            if (PreferenceManager.getLanguage().equalsIgnoreCase("en")) {

                headerLabel.setVisibility(View.GONE);
                hintText.setVisibility(View.GONE);
                playHukamText.setVisibility(View.GONE);
                footerText.setVisibility(View.GONE);
                nameText2.setVisibility(View.GONE);
                statusText.setVisibility(View.GONE);
                amountText2.setVisibility(View.GONE);
                scoreTextH.setVisibility(View.GONE);
                actionText.setVisibility(View.GONE);
                chipsTextView.setVisibility(View.GONE);
                mainBinding.imageView20.setVisibility(View.VISIBLE);
                mainBinding.imageView17.setVisibility(View.VISIBLE);
                mainBinding.imageView18.setVisibility(View.VISIBLE);
                mainBinding.imageView22.setVisibility(View.VISIBLE);
                mainBinding.imageView24.setVisibility(View.VISIBLE);
                mainBinding.imageView11.setVisibility(View.VISIBLE);
                mainBinding.imageView19.setVisibility(View.VISIBLE);
                mainBinding.imageView21.setVisibility(View.VISIBLE);
                mainBinding.imageView25.setVisibility(View.VISIBLE);
                mainBinding.imageView4.setVisibility(View.VISIBLE);

            } else {

                headerLabel.setVisibility(View.VISIBLE);
                hintText.setVisibility(View.VISIBLE);
                playHukamText.setVisibility(View.VISIBLE);
                footerText.setVisibility(View.VISIBLE);
                nameText2.setVisibility(View.VISIBLE);
                statusText.setVisibility(View.VISIBLE);
                amountText2.setVisibility(View.VISIBLE);
                scoreTextH.setVisibility(View.VISIBLE);
                actionText.setVisibility(View.VISIBLE);
                chipsTextView.setVisibility(View.VISIBLE);
                mainBinding.imageView20.setVisibility(View.GONE);
                mainBinding.imageView17.setVisibility(View.GONE);
                mainBinding.imageView18.setVisibility(View.GONE);
                mainBinding.imageView22.setVisibility(View.GONE);
                mainBinding.imageView24.setVisibility(View.GONE);
                mainBinding.imageView11.setVisibility(View.GONE);
                mainBinding.imageView19.setVisibility(View.GONE);
                mainBinding.imageView21.setVisibility(View.GONE);
                mainBinding.imageView25.setVisibility(View.GONE);
                mainBinding.imageView4.setVisibility(View.GONE);
            }

        }
        // The chip count goes through appConfig.numberFormat, so its grouping follows that
        // formatter and not the literal value.
        balanceLabel.setText(getResources().getString(StringRes.resourceId2131952477) + " " + appConfig.numberFormat.format(appConfig.chips));
        updateScoreTexts();
        footerTextF.setText(getResources().getString(StringRes.resourceId2131952514));
        helpTextView.setText(getResources().getString(StringRes.resourceId2131952876));
        // Each of these views gets two colours in a row; only the second (white) stays.
        amountText2.setTextColor(Color.parseColor("#03A778"));
        amountText2.setTextColor(Color.parseColor("#FFFFFF"));
        scoreTextH.setTextColor(Color.parseColor("#FBDA0F"));
        scoreTextH.setTextColor(Color.parseColor("#FFFFFF"));
        infoTextView.setText(Html.fromHtml(getResources().getString(StringRes.resourceId2131952022)), TextView.BufferType.SPANNABLE);
        balanceText2.setText(Html.fromHtml(getResources().getString(StringRes.resourceId2131952905)), TextView.BufferType.SPANNABLE);
        // The texts are blanked first and then set again from resources in the current language.
        descriptionText.setText("");
        headerLabel.setText("");
        hintText.setText("");
        footerText.setText("");
        playHukamText.setText("");
        cardText.setText("");
        checkBox.setText("");
        nameText2.setText("");
        nameText.setText("");
        scoreTextE.setText("");
        statusText.setText("");
        amountText2.setText("");
        scoreTextH.setText("");
        descriptionText.setText(getResources().getString(StringRes.resourceId2131951707));
        headerLabel.setText(getResources().getString(StringRes.resourceId2131952804));
        hintText.setText(getResources().getString(StringRes.resourceId2131952725));
        footerText.setText(getResources().getString(StringRes.resourceId2131952799));
        playHukamText.setText(getResources().getString(StringRes.resourceId2131952796));
        cardText.setText(getResources().getString(StringRes.resourceId2131952796));
        checkBox.setText(getString(StringRes.resourceId2131952817));
        nameText2.setText(getResources().getString(StringRes.resourceId2131952810));
        nameText.setText(getResources().getString(StringRes.resourceId2131952078));
        scoreTextE.setText(getResources().getString(StringRes.resourceId2131952850));
        statusText.setText(getResources().getString(StringRes.resourceId2131952850));
        amountText2.setText(getResources().getString(StringRes.resourceId2131952808));
        scoreTextH.setText(getResources().getString(StringRes.resourceId2131952173));
        footerText2.setText(getResources().getString(StringRes.resourceId2131952909));
        shimmerText.setText(getResources().getString(StringRes.resourceId2131952542));
        chipsLabel.setText(getResources().getString(StringRes.resourceId2131952359));
        coinsLabel.setText(getResources().getString(StringRes.resourceId2131952571));
        bonusText.setText(getResources().getString(StringRes.resourceId2131951720));
        actionButton.setText("GET \n REWARD");
        balanceLabel.setTypeface(appConfig.typeface);
        titleText.setTypeface(appConfig.typeface);
        bonusText2.setTypeface(appConfig.typeface);
        shimmerText.setTypeface(appConfig.typeface);


        updateScoreTexts();
        footerTextF.setTypeface(appConfig.typeface);
        helpTextView.setTypeface(appConfig.typeface);
        headerLabel.setTypeface(appConfig.typeface);
        hintText.setTypeface(appConfig.typeface);
        footerText.setTypeface(appConfig.typeface);
        playHukamText.setTypeface(appConfig.typeface);
        cardText.setTypeface(appConfig.typeface);
        nameText2.setTypeface(appConfig.typeface);
        nameText.setTypeface(appConfig.typeface);
        scoreTextE.setTypeface(appConfig.typeface);
        statusText.setTypeface(appConfig.typeface);
        amountText2.setTypeface(appConfig.typeface);
        scoreTextH.setTypeface(appConfig.typeface);
        footerText2.setTypeface(appConfig.typeface);
        dialogHeadingTextView.setText(getResources().getString(StringRes.resourceId2131952710));
        updateModeCard();


        // Locale.ENGLISH keeps the reward total in ASCII digits whatever language is chosen.
        actionLabel.setText(String.format(Locale.ENGLISH, getString(StringRes.resourceId2131952181), audioCallRewardTotal));

    }
    // ==================== NOTIFICATIONS ====================

    protected void scheduleNotifications(JSONArray response) throws JSONException {

        // Schedules one daily alarm per entry in response, each with its hour (tKey) and message
        // (mKey). An empty response throws JSONException in the log line below, before any alarm
        // is set.
        Logger.log(Logger.tag, "_NOTIFICATION DATA.....::::::" + response);

        // Cancel the previously stored notifications and store the new payload.
        if (PreferenceManager.getNotificationData().length() > 0) {
            JSONArray storedNotifications = new JSONArray(PreferenceManager.getNotificationData());
            // The indexes 0..n-1 match the positions that scheduleDailyNotification uses as
            // PendingIntent request codes.
            for (int i = 0; i < storedNotifications.length(); i++) {
                cancelNotification(i);
            }
            // The new payload is saved only when earlier data existed; on the first run nothing is
            // stored here.
            PreferenceManager.setNotificationData(response.toString());
        }

        // Schedule one daily notification per entry.
        Logger.log(Logger.tag, "_NOTIFI::::::::" + response.getJSONObject(0).getInt(appConfig.apiKeys.tKey) + "::::::" + response.getJSONObject(0).getString(appConfig.apiKeys.mKey));
        for (int i = 0; i < response.length(); i++) {
            scheduleDailyNotification(
                    i,
                    response.getJSONObject(i).getInt(appConfig.apiKeys.tKey),
                    response.getJSONObject(i).getString(appConfig.apiKeys.mKey)
            );
        }
    }

    /**
     * Command 1 is pause, 2 is game end, 3 is scratch card and 4 is result; any other value,
     * including 0 and negatives, falls through to red/black. Each kind rolls its own chance
     * through AdProbability. An ad loads only if the roll passes and appConfig.adShowing is false.
     */
    public void handleAdConfig(int command) {
        new StringBuilder().append("onResume:firebaseConfigHelper.val.... ").append(command);
        if (command == 1) {
            new StringBuilder().append("onResume:random.... ").append(firebaseConfig.pauseAdChance);
            if (AdProbability.shouldShowPauseAd()) {

                new StringBuilder().append("onResume:random.... " + "545454645456456 ").append(!appConfig.adShowing);
                if (!appConfig.adShowing) {
                    Advertisement.getInstance(Dashboard.this).loadAd(Dashboard.this, null);
                }
            }

        } else if (command == 2) {
            new StringBuilder().append("onResume:random.... ").append(firebaseConfig.gameEndAdChance);
            if (AdProbability.shouldShowGameEndAd()) {
                if (!appConfig.adShowing) {
                    Advertisement.getInstance(Dashboard.this).loadAd(Dashboard.this, null);
                    Logger.log(Dashboard.logTag, "handleMessage: Show Ads");
                }
            }
        } else if (command == 3) {
            new StringBuilder().append("onResume:random.... ").append(firebaseConfig.scratchCardAdChance);
            if (AdProbability.shouldShowScratchCardAd()) {
                if (!appConfig.adShowing) {
                    Advertisement.getInstance(Dashboard.this).loadAd(Dashboard.this, null);
                    Logger.log(Dashboard.logTag, "handleMessage: Show Ads");
                }
            }
        } else if (command == 4) {
            new StringBuilder().append("onResume:random.... ").append(firebaseConfig.resultAdChance);
            if (AdProbability.shouldShowResultAd()) {
                if (!appConfig.adShowing) {
                    Advertisement.getInstance(Dashboard.this).loadAd(Dashboard.this, null);
                    Logger.log(Dashboard.logTag, "handleMessage: Show Ads");
                }
            }
        } else {

            new StringBuilder().append("onResume:random.... ").append(firebaseConfig.redBlackAdChance);
            if (AdProbability.shouldShowRedBlackAd()) {
                if (!appConfig.adShowing) {
                    Advertisement.getInstance(Dashboard.this).loadAd(Dashboard.this, null);
                    Logger.log(Dashboard.logTag, "handleMessage: Show Ads");
                }
            }
        }

    }

    /**
     * position is both the request code and an extra. Calling again with the same position
     * replaces that alarm's message, because of FLAG_UPDATE_CURRENT.
     */
    public void scheduleDailyNotification(int position, int hour, String message) {


        // Next time the given hour comes round
        Calendar nextDay = Calendar.getInstance();
        // The current hour counts as past. At 14:30, hour 14 fires tomorrow at 14:00, while hour
        // 15 fires today at 15:00.
        if (hour <= nextDay.get(Calendar.HOUR_OF_DAY)) {
            // Calendar is lenient by default, so day 31 + 1 rolls into the next month.
            nextDay.set(Calendar.DATE, nextDay.get(Calendar.DATE) + 1); // Move to tomorrow
        }
        // Only hour and minute are set. Seconds and milliseconds keep the current time's values.
        nextDay.set(Calendar.HOUR_OF_DAY, hour); // Set the desired hour
        nextDay.set(Calendar.MINUTE, 0);


        Intent notificationIntent = new Intent(this, NotifyUser.class);
        notificationIntent.putExtra(appConfig.apiKeys.dataKey, message);
        notificationIntent.putExtra(ApiKeys.requestsKey, position);
        // Set the alarm to trigger the broadcast
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, position, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP with INTERVAL_DAY repeats at the same wall-clock time each day and wakes the
        // device.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, nextDay.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    /**
     * The dialog cannot be cancelled, so pressing OK and going to the home screen is the only way
     * to close it.
     */
    public void showAlertDialog(String message) {
        AlertDialog alertDialog = new AlertDialog.Builder(Dashboard.this).create();
        alertDialog.setTitle("Alert");
        alertDialog.setCancelable(false);
        alertDialog.setMessage(message);
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", (dialog, which) -> goToHomeScreen(dialog, which));
        C.getInstance().showDialog(alertDialog, Dashboard.this);
    }
}
