/*
 * Shows a screen of ways to earn free chips and records each reward claimed through it. Taps
 * arrive at onClick, which dispatches on view id. Rating opens the store and starts a 100 ms
 * timer, and the next onResume grants a reward if at least 15 seconds passed. Sharing goes through
 * Facebook login and a share dialog whose success also records a reward. Other buttons share a
 * store link through a chooser, switch between two panels, or hand control back to Dashboard.
 * Rewards are sent by recordEarned, which also sets claim flags in PreferenceManager; onCreate
 * must run initViews before applyLayoutSizes, and Facebook results reach their callbacks only
 * because onActivityResult forwards them to callbackManager.
 */
package com.miraria;

import app.base.BaseActivity;
import ads.Advertisement;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;


import ui.ViewUtils;

import org.json.JSONException;
import org.json.JSONObject;

import utils.ApiKeys;
import utils.AppUtils;
import utils.C;
import utils.ConfigStore;
import utils.CrashHandler;
import utils.EventSender;
import utils.Logger2;
import utils.PreferenceManager;

/**
 * A single click listener serves every button, so onClick tells them apart by view id.
 */
public class GetFreeChips extends BaseActivity implements View.OnClickListener {
    /**
     * Static flag that is true from onCreate until onDestroy, so other classes can read it without
     * holding a reference to this screen.
     */
    public static boolean isActive;
    /**
     * Static request to close this screen: it is cleared in onCreate, and if it is set when
     * onResume runs, it is cleared again and the activity finishes.
     */
    public static boolean finishPending;
    ImageView backButton;
    LinearLayout firstPanel;
    LinearLayout secondPanel;
    TextView chipValueA;
    LinearLayout panelContainer;
    TextView chipValueB;
    TextView chipValueC;
    TextView shareButtonText;
    TextView freeChipsButton;
    TextView chipLabelA;
    TextView tabTextSecond;
    TextView tabTextFirst;
    TextView chipLabelB;
    TextView tabTextThird;
    TextView tabTextFourth;
    TextView labelFive;
    TextView tabTextSixth;
    TextView labelSeven;
    TextView labelEight;
    TextView labelNine;
    TextView modeButtonOne;
    TextView modeButtonTwo;
    /**
     * Both flags are read from the launching intent in onCreate, defaulting to false and true when
     * the extra is absent.
     */
    boolean freeChips;
    boolean isAuto;
    /**
     * Delivers Facebook login and share results. It is created in onCreate, replaced by a fresh
     * one in loginWithFacebook, and fed by onActivityResult.
     */
    CallbackManager callbackManager;
    /**
     * Replaced by a new Timer on every startCountdown call; onResume and onDestroy cancel it.
     */
    Timer countdownTimer = new Timer();
    /**
     * Whole seconds counted by the countdown task; onResume compares this against 15.
     */
    int elapsedSeconds = 0;
    /**
     * Milliseconds counted by the countdown in steps of 100; each time it reaches a multiple of
     * 1000, elapsedSeconds goes up by one.
     */
    int elapsedMillis = 0;
    /**
     * Set when the rate button opens the store, so that the next onResume knows to check the
     * elapsed time; that onResume clears it.
     */
    private boolean waitingForReturn = false;
    Timer backgroundTimer = new Timer();
    /**
     * Shared config singleton that supplies typeface, chip counts, event names, scaling helpers
     * and error logging.
     */
    C config = C.getInstance();
    /**
     * Time of the last accepted tap on the rate, unlock or share-link button, in
     * SystemClock.elapsedRealtime milliseconds. All three buttons share this one value, so a tap
     * on any of them blocks all three for 5000 ms.
     */
    private long lastClick = 0;

    /**
     * Login callback registered by loginWithFacebook. A successful login leads to a profile
     * request and then to shareOnFacebook; cancel and error are only logged.
     */
    class FacebookLoginCallback implements FacebookCallback<LoginResult> {
        FacebookLoginCallback() {
        }

        @Override
        public void onSuccess(LoginResult loginResult) {
            handleLoginResult(loginResult);
        }

        @Override
        public void onCancel() {
            Logger2.log(Logger2.TAG, "Cancel::::::::::");
        }

        @Override
        public void onError(FacebookException facebookException) {
            Logger2.log(Logger2.TAG, "Error::::::::");
        }

        /**
         * Runs when the profile request returns. The profile JSON is only logged, and the share
         * dialog opens regardless of what it contains. An exception from opening the dialog is
         * logged rather than thrown back into the SDK callback.
         */
        private void handleMeResponse(JSONObject jSONObject, GraphResponse graphResponse) {
            Logger2.log("GetFreeChips", "onSuccess: FACEBOOK LOGIN →  8 " + jSONObject.toString());
            try {
                GetFreeChips.this.shareOnFacebook();
            } catch (Exception e) {
                GetFreeChips.this.config.logError(e);
                e.printStackTrace();
            }
        }

        private void handleLoginResult(LoginResult loginResult) {
            // If the user refused any permission in this login, it asks again with public_profile
            // and email. That result returns through the same callbackManager into this callback,
            // so a further refusal starts the cycle again.
            if (!loginResult.getRecentlyDeniedPermissions().isEmpty()) {
                LoginManager.getInstance().logInWithReadPermissions(GetFreeChips.this, Arrays.asList(new String[]{"public_profile", "email"}));
                return;
            }
            // Fetches the current user's id, name and email asynchronously; the lambda runs when
            // the response arrives.
            GraphRequest newMeRequest = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(),
                    (jSONObject, graphResponse) -> handleMeResponse(jSONObject, graphResponse));
            Bundle bundle = new Bundle();
            bundle.putString("fields", "id,name,email");
            newMeRequest.setParameters(bundle);
            newMeRequest.executeAsync();
        }
    }

    /**
     * Binds the views, applies the config typeface, fills the chip texts and wires the click
     * listeners. applyLayoutSizes and onClick use the fields assigned here, so this must run
     * first.
     */
    private void initViews() {
        this.backButton = (ImageView) findViewById(R.id.backButton);
        this.chipValueA = (TextView) findViewById(R.id.chipValueA);
        this.chipValueB = (TextView) findViewById(R.id.chipValueB);
        this.chipValueC = (TextView) findViewById(R.id.chipValueC);
        this.chipLabelA = (TextView) findViewById(R.id.chipLabelA);
        this.chipLabelB = (TextView) findViewById(R.id.chipLabelB);
        this.tabTextFirst = (TextView) findViewById(R.id.tabTextFirst);
        this.tabTextThird = (TextView) findViewById(R.id.tabTextThird);
        this.tabTextFourth = (TextView) findViewById(R.id.tabTextFourth);
        this.tabTextSixth = (TextView) findViewById(R.id.tabTextSixth);
        this.tabTextSecond = (TextView) findViewById(R.id.tabTextSecond);
        this.labelEight = (TextView) findViewById(R.id.labelEight);
        this.labelFive = (TextView) findViewById(R.id.labelFive);
        this.labelSeven = (TextView) findViewById(R.id.labelSeven);
        this.labelNine = (TextView) findViewById(R.id.labelNine);
        this.modeButtonOne = (TextView) findViewById(R.id.modeButtonOne);
        this.modeButtonTwo = (TextView) findViewById(R.id.modeButtonTwo);
        this.secondPanel = (LinearLayout) findViewById(R.id.secondPanel);
        // The second panel starts with the same visibility value that the first tab's click
        // handler gives it, because the first tab is selected at startup.
        this.secondPanel.setVisibility(8);
        this.firstPanel = (LinearLayout) findViewById(R.id.firstPanel);
        this.panelContainer = (LinearLayout) findViewById(R.id.panelContainer);
        // The invite text is the prefix string, the formatted chip count and the suffix string,
        // joined by single spaces.
        this.tabTextFirst.setText(getResources().getString(R.string.inviteRewardPrefix) + " " + this.config.formatChips(this.config.chips) + " " + getResources().getString(R.string.inviteRewardSuffix));
        this.chipValueA.setTypeface(this.config.typeface);
        this.chipValueB.setTypeface(this.config.typeface);
        this.chipValueC.setTypeface(this.config.typeface);
        this.chipLabelA.setTypeface(this.config.typeface);
        this.chipLabelB.setTypeface(this.config.typeface);
        this.tabTextFirst.setTypeface(this.config.typeface);
        this.tabTextThird.setTypeface(this.config.typeface);
        this.tabTextFourth.setTypeface(this.config.typeface);
        this.tabTextSixth.setTypeface(this.config.typeface);
        this.tabTextSecond.setTypeface(this.config.typeface);
        this.labelEight.setTypeface(this.config.typeface);
        this.modeButtonOne.setTypeface(this.config.typeface);
        this.modeButtonTwo.setTypeface(this.config.typeface);
        this.labelFive.setTypeface(this.config.typeface);
        this.labelSeven.setTypeface(this.config.typeface);
        this.labelNine.setTypeface(this.config.typeface);
        // If formatChips throws, both labels fall back to the raw chip number and the error is
        // logged.
        try {
            this.chipLabelA.setText(this.config.formatChips(this.config.chips));
            this.chipLabelB.setText(this.config.formatChips(this.config.chips));
        } catch (Exception e) {
            this.chipLabelA.setText("" + this.config.chips);
            this.chipLabelB.setText("" + this.config.chips);
            this.config.logError(e);
        }
        this.freeChipsButton = (TextView) findViewById(R.id.freeChipsButton);
        this.shareButtonText = (TextView) findViewById(R.id.shareButtonText);
        ViewUtils.requireView(this.shareButtonText).setOnClickListener(this);
        this.freeChipsButton.setTypeface(this.config.typeface);
        this.shareButtonText.setTypeface(this.config.typeface);
        ViewUtils.requireView(this.freeChipsButton).setOnClickListener(this);
        ViewUtils.requireView(this.backButton).setOnClickListener(this);
        ViewUtils.requireView(this.modeButtonOne).setOnClickListener(this);
        ViewUtils.requireView(this.modeButtonTwo).setOnClickListener(this);
        ViewUtils.requireView(this.tabTextSixth).setOnClickListener(this);
        ViewUtils.requireView(this.tabTextSecond).setOnClickListener(this);
        // If either view is absent, findViewById returns null; the resulting exception is caught
        // and logged, so onCreate still goes on to applyLayoutSizes.
        try {
            findViewById(R.id.hiddenOne).setVisibility(View.GONE);
            findViewById(R.id.dividerTwo).setVisibility(View.GONE);
        } catch (Exception e2) {
            this.config.logError(e2);
        }
    }

    /**
     * Sizes the header, tabs, panels, images and buttons from fixed design values passed through
     * config.scaleWidth and config.scaleHeight. Text sizes are given the scaled values directly.
     */
    private void applyLayoutSizes() {
        ((FrameLayout.LayoutParams) findViewById(R.id.headerView).getLayoutParams()).height = this.config.scaleHeight(76);
        TextView titleText = (TextView) findViewById(R.id.titleText);
        titleText.setTextSize(0, (float) this.config.scaleHeight(28));
        titleText.setTypeface(this.config.typeface);
        FrameLayout.LayoutParams backParams = (FrameLayout.LayoutParams) findViewById(R.id.backButton).getLayoutParams();
        // The back button is square, with both sides taken from scaleWidth.
        backParams.height = backParams.width = this.config.scaleWidth(76);
        ((FrameLayout.LayoutParams) findViewById(R.id.panelContainer).getLayoutParams()).topMargin = this.config.scaleHeight(106);

        // The first tab starts selected: it is taller (64 against 55) and uses the selected
        // background. The second tab gets a negative bottom margin and the normal background.
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) findViewById(R.id.modeButtonOne).getLayoutParams();
        int scaleWidth = this.config.scaleWidth(200);
        int scaleHeight = this.config.scaleHeight(64);
        this.modeButtonOne.setTextSize(0, (float) this.config.scaleHeight(22));
        this.modeButtonOne.setTypeface(this.config.typeface);
        this.modeButtonOne.setBackgroundResource(R.drawable.tabSelectedBackground);
        layoutParams1.rightMargin = this.config.scaleWidth(5);
        layoutParams1.width = scaleWidth;
        layoutParams1.height = scaleHeight;

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) findViewById(R.id.modeButtonTwo).getLayoutParams();
        scaleWidth = this.config.scaleWidth(200);
        scaleHeight = this.config.scaleHeight(55);
        layoutParams2.leftMargin = this.config.scaleWidth(5);
        layoutParams2.bottomMargin = this.config.scaleHeight(-8);
        this.modeButtonTwo.setTextSize(0, (float) this.config.scaleHeight(26));
        this.modeButtonTwo.setBackgroundResource(R.drawable.tabNormalBackground);
        this.modeButtonTwo.setTypeface(this.config.typeface);
        layoutParams2.width = scaleWidth;
        layoutParams2.height = scaleHeight;

        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) findViewById(R.id.dividerOne).getLayoutParams();
        scaleWidth = this.config.scaleWidth(440);
        scaleHeight = this.config.scaleHeight(2);
        this.modeButtonOne.setTextSize(0, (float) this.config.scaleHeight(22));
        layoutParams3.width = scaleWidth;
        layoutParams3.height = scaleHeight;

        ((FrameLayout.LayoutParams) findViewById(R.id.labelEight).getLayoutParams()).topMargin = this.config.scaleHeight(210);
        this.labelEight.setTextSize(0, (float) this.config.scaleHeight(26));
        ((FrameLayout.LayoutParams) findViewById(R.id.firstPanel).getLayoutParams()).topMargin = this.config.scaleHeight(130);
        this.labelFive.setTextSize(0, (float) this.config.scaleHeight(22));

        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) findViewById(R.id.imageOne).getLayoutParams();
        scaleWidth = this.config.scaleWidth(132);
        // The height follows the image's 132:90 ratio from the scaled width, and integer division
        // truncates; a scaled width of 264 gives 264*90/132 = 180.
        scaleHeight = (scaleWidth * 90) / 132;
        layoutParams4.topMargin = this.config.scaleHeight(20);
        layoutParams4.width = scaleWidth;
        layoutParams4.height = scaleHeight;
        ((LinearLayout.LayoutParams) findViewById(R.id.spacerOne).getLayoutParams()).topMargin = this.config.scaleHeight(20);
        LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) findViewById(R.id.iconOne).getLayoutParams();
        // Icons next to the chip values are square, sized from scaleWidth on both sides.
        layoutParams5.height = layoutParams5.width = this.config.scaleWidth(35);
        ((LinearLayout.LayoutParams) findViewById(R.id.chipValueA).getLayoutParams()).leftMargin = this.config.scaleWidth(10);
        this.chipValueA.setTextSize(0, (float) this.config.scaleHeight(22));

        LinearLayout.LayoutParams layoutParams6 = (LinearLayout.LayoutParams) findViewById(R.id.freeChipsButton).getLayoutParams();
        scaleWidth = this.config.scaleWidth(160);
        // Buttons keep a 160:60 ratio; a scaled width of 320 gives 320*60/160 = 120.
        scaleHeight = (scaleWidth * 60) / 160;
        layoutParams6.topMargin = this.config.scaleHeight(20);
        this.freeChipsButton.setTextSize(0, (float) this.config.scaleHeight(22));
        layoutParams6.width = scaleWidth;
        layoutParams6.height = scaleHeight;

        // Vertical dividers are 2 scaled units wide and 300 tall, each with a left margin of 40.
        LinearLayout.LayoutParams layoutParams7 = (LinearLayout.LayoutParams) findViewById(R.id.dividerTwo).getLayoutParams();
        scaleWidth = this.config.scaleWidth(2);
        scaleHeight = this.config.scaleHeight(300);
        layoutParams7.leftMargin = this.config.scaleWidth(40);
        layoutParams7.width = scaleWidth;
        layoutParams7.height = scaleHeight;
        ((LinearLayout.LayoutParams) findViewById(R.id.spacerTwo).getLayoutParams()).leftMargin = this.config.scaleWidth(40);
        this.labelSeven.setTextSize(0, (float) this.config.scaleHeight(22));

        LinearLayout.LayoutParams layoutParams8 = (LinearLayout.LayoutParams) findViewById(R.id.imageTwo).getLayoutParams();
        scaleWidth = this.config.scaleWidth(91);
        // These images use a 91:90 ratio; a scaled width of 100 gives 9000/91 = 98 after
        // truncation.
        scaleHeight = (scaleWidth * 90) / 91;
        layoutParams8.topMargin = this.config.scaleHeight(20);
        layoutParams8.width = scaleWidth;
        layoutParams8.height = scaleHeight;
        ((LinearLayout.LayoutParams) findViewById(R.id.spacerThree).getLayoutParams()).topMargin = this.config.scaleHeight(20);
        LinearLayout.LayoutParams layoutParams9 = (LinearLayout.LayoutParams) findViewById(R.id.iconTwo).getLayoutParams();
        layoutParams9.height = layoutParams9.width = this.config.scaleWidth(35);
        ((LinearLayout.LayoutParams) findViewById(R.id.chipValueB).getLayoutParams()).leftMargin = this.config.scaleWidth(10);
        this.chipValueB.setTextSize(0, (float) this.config.scaleHeight(22));

        LinearLayout.LayoutParams layoutParams10 = (LinearLayout.LayoutParams) findViewById(R.id.dividerThree).getLayoutParams();
        scaleWidth = this.config.scaleWidth(2);
        scaleHeight = this.config.scaleHeight(300);
        layoutParams10.leftMargin = this.config.scaleWidth(40);
        layoutParams10.width = scaleWidth;
        layoutParams10.height = scaleHeight;
        ((LinearLayout.LayoutParams) findViewById(R.id.spacerFour).getLayoutParams()).leftMargin = this.config.scaleWidth(40);
        this.labelNine.setTextSize(0, (float) this.config.scaleHeight(22));

        LinearLayout.LayoutParams layoutParams11 = (LinearLayout.LayoutParams) findViewById(R.id.imageThree).getLayoutParams();
        scaleWidth = this.config.scaleWidth(91);
        scaleHeight = (scaleWidth * 90) / 91;
        layoutParams11.topMargin = this.config.scaleHeight(20);
        layoutParams11.width = scaleWidth;
        layoutParams11.height = scaleHeight;
        ((LinearLayout.LayoutParams) findViewById(R.id.spacerFive).getLayoutParams()).topMargin = this.config.scaleHeight(20);
        LinearLayout.LayoutParams layoutParams12 = (LinearLayout.LayoutParams) findViewById(R.id.iconThree).getLayoutParams();
        layoutParams12.height = layoutParams12.width = this.config.scaleWidth(35);
        ((LinearLayout.LayoutParams) findViewById(R.id.chipValueC).getLayoutParams()).leftMargin = this.config.scaleWidth(10);
        this.chipValueC.setTextSize(0, (float) this.config.scaleHeight(22));

        LinearLayout.LayoutParams layoutParams13 = (LinearLayout.LayoutParams) findViewById(R.id.shareButtonText).getLayoutParams();
        scaleWidth = this.config.scaleWidth(160);
        scaleHeight = (scaleWidth * 60) / 160;
        layoutParams13.topMargin = this.config.scaleHeight(20);
        this.shareButtonText.setTextSize(0, (float) this.config.scaleHeight(22));
        layoutParams13.width = scaleWidth;
        layoutParams13.height = scaleHeight;

        LinearLayout.LayoutParams layoutParams14 = (LinearLayout.LayoutParams) findViewById(R.id.dividerThree).getLayoutParams();
        scaleWidth = this.config.scaleWidth(2);
        scaleHeight = this.config.scaleHeight(300);
        layoutParams14.leftMargin = this.config.scaleWidth(40);
        layoutParams14.width = scaleWidth;
        layoutParams14.height = scaleHeight;

        ((FrameLayout.LayoutParams) findViewById(R.id.secondPanel).getLayoutParams()).topMargin = this.config.scaleHeight(100);
        this.tabTextThird.setTextSize(0, (float) this.config.scaleHeight(22));

        LinearLayout.LayoutParams layoutParams15 = (LinearLayout.LayoutParams) findViewById(R.id.imageFour).getLayoutParams();
        scaleWidth = this.config.scaleWidth(91);
        scaleHeight = (scaleWidth * 90) / 91;
        layoutParams15.topMargin = this.config.scaleHeight(20);
        layoutParams15.width = scaleWidth;
        layoutParams15.height = scaleHeight;
        ((LinearLayout.LayoutParams) findViewById(R.id.spacerSix).getLayoutParams()).topMargin = this.config.scaleHeight(20);
        LinearLayout.LayoutParams layoutParams16 = (LinearLayout.LayoutParams) findViewById(R.id.iconFour).getLayoutParams();
        layoutParams16.height = layoutParams16.width = this.config.scaleWidth(35);
        ((LinearLayout.LayoutParams) this.chipLabelA.getLayoutParams()).leftMargin = this.config.scaleWidth(10);
        this.chipLabelA.setTextSize(0, (float) this.config.scaleHeight(22));

        LinearLayout.LayoutParams layoutParams17 = (LinearLayout.LayoutParams) findViewById(R.id.tabTextSecond).getLayoutParams();
        scaleWidth = this.config.scaleWidth(160);
        scaleHeight = (scaleWidth * 60) / 160;
        layoutParams17.topMargin = this.config.scaleHeight(20);
        this.tabTextSecond.setTextSize(0, (float) this.config.scaleHeight(22));
        layoutParams17.width = scaleWidth;
        layoutParams17.height = scaleHeight;

        LinearLayout.LayoutParams layoutParams18 = (LinearLayout.LayoutParams) findViewById(R.id.dividerFour).getLayoutParams();
        scaleWidth = this.config.scaleWidth(2);
        scaleHeight = this.config.scaleHeight(300);
        layoutParams18.leftMargin = this.config.scaleWidth(40);
        layoutParams18.width = scaleWidth;
        layoutParams18.height = scaleHeight;
        ((LinearLayout.LayoutParams) findViewById(R.id.spacerSeven).getLayoutParams()).leftMargin = this.config.scaleWidth(40);
        this.tabTextFirst.setTextSize(0, (float) this.config.scaleHeight(22));

        LinearLayout.LayoutParams layoutParams19 = (LinearLayout.LayoutParams) findViewById(R.id.imageFive).getLayoutParams();
        scaleWidth = this.config.scaleWidth(83);
        // This image uses an 83:90 ratio, so it is taller than it is wide; a scaled width of 83
        // gives a height of 90.
        scaleHeight = (scaleWidth * 90) / 83;
        layoutParams19.topMargin = this.config.scaleHeight(20);
        layoutParams19.width = scaleWidth;
        layoutParams19.height = scaleHeight;
        ((LinearLayout.LayoutParams) findViewById(R.id.spacerEight).getLayoutParams()).topMargin = this.config.scaleHeight(20);
        LinearLayout.LayoutParams layoutParams20 = (LinearLayout.LayoutParams) findViewById(R.id.iconFive).getLayoutParams();
        layoutParams20.height = layoutParams20.width = this.config.scaleWidth(35);
        ((LinearLayout.LayoutParams) findViewById(R.id.chipLabelB).getLayoutParams()).leftMargin = this.config.scaleWidth(10);
        this.chipLabelB.setTextSize(0, (float) this.config.scaleHeight(22));

        LinearLayout.LayoutParams layoutParams21 = (LinearLayout.LayoutParams) findViewById(R.id.tabTextSixth).getLayoutParams();
        scaleWidth = this.config.scaleWidth(160);
        scaleHeight = (scaleWidth * 60) / 160;
        layoutParams21.topMargin = this.config.scaleHeight(20);
        this.tabTextSixth.setTextSize(0, (float) this.config.scaleHeight(22));
        layoutParams21.width = scaleWidth;
        layoutParams21.height = scaleHeight;

        ((FrameLayout.LayoutParams) findViewById(R.id.tabTextFourth).getLayoutParams()).bottomMargin = this.config.scaleHeight(30);
        this.tabTextFourth.setTextSize(0, (float) this.config.scaleHeight(22));
    }

    /**
     * Starts the Maintenance screen with the given number in the "value" extra and slides it in
     * from the left. onResume passes 1 when PreferenceManager is not ready.
     */
    private void openMaintenance(int i) {
        Intent intent = new Intent(this, Maintenance.class);
        intent.putExtra("value", i);
        intent.setFlags(268435456);
        startActivity(intent);
        overridePendingTransition(android.R.anim.slide_in_left, 0);
    }

    /**
     * Opens a share dialog for the store link, and only a successful share records a reward;
     * cancel and error just show a failure toast. Each call builds a new dialog and registers its
     * callback on the current callbackManager. If the dialog cannot show link content, or the
     * activity is finishing, nothing is shown and no reward is recorded.
     */
    private void shareOnFacebook() {
        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(this.callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                // Each tracking call has its own try, so a failure in one still lets the other
                // run, along with the toast and the reward.
                try {
                    GetFreeChips.this.config.logEvent("Share", "Get Free Chips", "Facebook");
                } catch (Exception e) {
                    GetFreeChips.this.config.logError(e);
                }
                try {
                    C c = GetFreeChips.this.config;
                    c.trackEvent(c.eventNames.userId, "feeds", "Get_Free_Chips_Share", "fb", "", "", "", "", "", "", "");
                } catch (JSONException e2) {
                    GetFreeChips.this.config.logError(e2);
                    e2.printStackTrace();
                }
                Toast.makeText(GetFreeChips.this, "Published successfully.", 0).show();
                // Grants the share reward and stores the share date. The reward event is sent even
                // if both tracking calls failed.
                GetFreeChips.this.recordEarned(GetFreeChips.this.config.eventNames.shareKey, 1);
                PreferenceManager.getInstance().setShareDate("Today");
            }

            @Override
            public void onCancel() {
                Toast.makeText(GetFreeChips.this, "Facebook Post failed", 0).show();
            }

            @Override
            public void onError(FacebookException facebookException) {
                Toast.makeText(GetFreeChips.this, "Facebook Post failed", 0).show();
            }
        });
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent content = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.miraria"))
                    .build();
            if (!isFinishing()) {
                shareDialog.show(content);
            }
        }
    }

    /**
     * Sends a reward event tagged UFF that carries the user id, the reward key str and the amount
     * i, then marks which reward was claimed. If building the JSON throws, the event is still sent
     * with the fields put so far. str must be non-null because it is compared with equals. For
     * example, onResume passes keyTwo with 1, which sends the event and sets the second claim
     * flag; a key that matches none of the three only sends the event.
     */
    public void recordEarned(String str, int i) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(ApiKeys.userIdKey, PreferenceManager.getStoredUserId());
            jSONObject.put(this.config.eventNames.pointKey, str);
            jSONObject.put(this.config.eventNames.valueKey, i);
        } catch (JSONException e) {
            this.config.logError(e);
            e.printStackTrace();
        }
        EventSender.sendEvent(jSONObject, "UFF");
        // Claim flags are skipped when the PreferenceManager instance is null, but by then the
        // event has already been sent.
        if (PreferenceManager.getInstance() != null) {
            if (str.equals(this.config.eventNames.keyOne)) {
                PreferenceManager.getInstance().setClaimedOne(true);
            }
            if (str.equals(this.config.eventNames.keyTwo)) {
                PreferenceManager.getInstance().setClaimedTwo(true);
            }
            if (str.equals(this.config.eventNames.keyThree)) {
                PreferenceManager.getInstance().setClaimedThree(true);
            }
        }
    }

    /**
     * Turns ads off and creates a new callbackManager, so onActivityResult forwards the login
     * result to a fresh FacebookLoginCallback. It then asks for public_profile only; after a
     * refusal, the callback asks again with email added.
     */
    public void loginWithFacebook() {
        Advertisement.getInstance(this).setEnabled(false);
        this.callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(this.callbackManager, new FacebookLoginCallback());
        LoginManager.getInstance().logInWithReadPermissions(this, Collections.singletonList("public_profile"));
    }

    /**
     * Shows the three config values as formatted chip counts: valueA goes to chipValueB, valueB to
     * chipValueC and valueC to chipValueA. Each value is parsed as a long; if parsing or
     * formatting fails, for instance on a non-numeric string, the raw string is shown and the
     * error logged. Finally it makes the rate button fully opaque and enabled.
     */
    public void refreshCounters() {
        try {
            this.chipValueB.setText(this.config.formatChips(Long.parseLong(this.config.valueA)));
        } catch (Exception e) {
            this.config.logError(e);
            this.chipValueB.setText(this.config.valueA);
        }
        try {
            this.chipValueC.setText(this.config.formatChips(Long.parseLong(this.config.valueB)));
        } catch (Exception e2) {
            this.config.logError(e2);
            this.chipValueC.setText(this.config.valueB);
        }
        this.chipValueC.setAlpha(1.0f);
        try {
            this.chipValueA.setText(this.config.formatChips(Long.parseLong(this.config.valueC)));
        } catch (Exception e22) {
            this.config.logError(e22);
            this.chipValueA.setText(this.config.valueC);
        }
        this.chipValueA.setAlpha(1.0f);
        this.freeChipsButton.setAlpha(1.0f);
        this.freeChipsButton.setEnabled(true);
    }

    /**
     * Starts counting from i seconds: it sets both counters from i, cancels any running timer, and
     * starts a new one that ticks every 100 ms from now. Starting from 0, after 10 ticks
     * elapsedMillis is 1000 and elapsedSeconds becomes 1; after 150 ticks, about 15 seconds,
     * elapsedSeconds reaches the 15 that onResume requires.
     */
    public void startCountdown(int i) {
        this.elapsedSeconds = i;
        this.elapsedMillis = i * 1000;
        if (this.countdownTimer != null) {
            this.countdownTimer.cancel();
        }
        this.countdownTimer = new Timer();
        this.countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Ticks run on the Timer's own thread. Once the activity is finishing they stop
                // changing the counters, but the timer keeps firing until it is cancelled.
                if (!GetFreeChips.this.isFinishing()) {
                    GetFreeChips.this.elapsedMillis = GetFreeChips.this.elapsedMillis + 100;
                    // Only exact multiples of 1000 count. This works because elapsedMillis starts
                    // at i*1000 and grows in steps of 100.
                    if (GetFreeChips.this.elapsedMillis % 1000 == 0) {
                        GetFreeChips getFreeChips = GetFreeChips.this;
                        getFreeChips.elapsedSeconds = getFreeChips.elapsedSeconds + 1;
                    }
                }
            }
        }, 0, 100);
    }

    /**
     * Offers a chooser to share config.shareText followed by a store link. The link is built once
     * from the package name and a referrer holding the ConfigStore version, then stored in
     * PreferenceManager so later calls reuse it. Apps that handle plain-text sends are scanned:
     * mail apps become the package of the main mail intent, a fixed set of messaging apps each get
     * their own explicit intent, one further match gets a fixed promotional sentence, and every
     * other app is skipped.
     */
    public void shareAppLink() {
        if (PreferenceManager.getShareLink().isEmpty()) {
            PreferenceManager.setShareLink("https://play.google.com/store/apps/details?id=" + getPackageName() + "&referrer=utm_content%3D" + ConfigStore.getInstance().getVersion());
        }
        String str = this.config.shareText + PreferenceManager.getShareLink();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // The main intent carries the text parsed as HTML, while the per-app intents below carry
        // the raw string.
        intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(str));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Teen Patti Three Cards Poker");
        intent.setType("message/rfc822");
        PackageManager packageManager = getPackageManager();
        Intent intent2 = new Intent(Intent.ACTION_SEND);
        intent2.setType("text/plain");
        Intent createChooser = Intent.createChooser(intent, "Choose : ");
        List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(intent2, 0);
        List arrayList = new ArrayList();
        for (int i = 0; i < queryIntentActivities.size(); i++) {
            ResolveInfo resolveInfo = queryIntentActivities.get(i);
            String str2 = resolveInfo.activityInfo.packageName;
            // The checks run in order, so a package that matches several substrings takes the
            // first branch that fits; if several mail packages match, the last one set is kept.
            if (str2.contains("android.email") || str2.contains("android.gm")) {
                intent.setPackage(str2);
            } else if (str2.contains("facebook") || str2.contains("mms") || str2.contains("sms") || str2.contains("android.talk") || str2.contains("com.sec.chaton") || str2.contains("whatsapp") || str2.contains("jp.naver.line.android") || str2.contains("com.tencent.mm") || str2.contains("hike") || str2.contains("com.viber.voip") || str2.contains("org.telegram.messenger") || str2.contains("com.bbm") || str2.contains("com.sgiggle.production")) {
                Intent intent3 = new Intent();
                intent3.setComponent(new ComponentName(str2, resolveInfo.activityInfo.name));
                intent3.setAction(Intent.ACTION_SEND);
                intent3.putExtra(Intent.EXTRA_TEXT, str);
                intent3.setType("text/plain");
                Logger2.log(Logger2.TAG, "RFC::::::::::" + str);
                // Each entry carries the package name and shows that app's own label and icon.
                arrayList.add(new LabeledIntent(intent3, str2, resolveInfo.loadLabel(packageManager), resolveInfo.icon));
            } else if (str2.contains("twitter")) {
                String twitterText = "Join me in Teen Patti and win Free Chips! Tap on given link and get Bonus Chips! " + PreferenceManager.getShareLink();
                Intent intent3 = new Intent();
                intent3.setComponent(new ComponentName(str2, resolveInfo.activityInfo.name));
                intent3.setAction(Intent.ACTION_SEND);
                intent3.putExtra(Intent.EXTRA_TEXT, twitterText);
                intent3.setType("text/plain");
                Logger2.log(Logger2.TAG, "RFC::::::::::" + twitterText);
                arrayList.add(new LabeledIntent(intent3, str2, resolveInfo.loadLabel(packageManager), resolveInfo.icon));
            }
        }
        // The collected intents appear as extra initial entries in the chooser, alongside the apps
        // that handle the main intent; an empty list adds none.
        createChooser.putExtra("android.intent.extra.INITIAL_INTENTS", (LabeledIntent[]) arrayList.toArray(new LabeledIntent[arrayList.size()]));
        startActivity(createChooser);
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        try {
            if (this.callbackManager != null) {
                this.callbackManager.onActivityResult(i, i2, intent);
            }
        } catch (Exception e) {
            this.config.logError(e);
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.backButton) {
            finish();
            overridePendingTransition(0, android.R.anim.slide_out_right);
        }
        // Rate button: before leaving for the store, it disables itself, sets waitingForReturn and
        // restarts the countdown at 0, so onResume can measure the time spent away.
        if (view.getId() == R.id.freeChipsButton) {
            if (SystemClock.elapsedRealtime() - this.lastClick < 5000) {
                return;
            }
            this.lastClick = SystemClock.elapsedRealtime();
            this.freeChipsButton.setEnabled(false);
            this.waitingForReturn = true;
            startCountdown(0);
            // Tries the store app's market URI first, and falls back to the web store page when no
            // activity handles it.
            Uri parse = Uri.parse("market://details?id=" + getPackageName());
            Intent intent = new Intent("android.intent.action.VIEW", parse);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                this.config.logError(e);
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        }
        if (view.getId() == R.id.shareButtonText) {
            // With a stored token it shares straight away; otherwise it logs in first, and a
            // successful login ends in shareOnFacebook.
            if (PreferenceManager.getToken().length() > 0) {
                shareOnFacebook();
            } else {
                loginWithFacebook();
            }
        }
        if (view.getId() == R.id.tabTextSecond) {
            if (SystemClock.elapsedRealtime() - this.lastClick < 5000) {
                return;
            }
            this.lastClick = SystemClock.elapsedRealtime();
            // With a stored token, this screen closes and posts a message to Dashboard's handler:
            // messageIds.maintenance if a Facebook access token is present, 3005 otherwise.
            // Without a stored token it opens UnlockNewModes and stays open beneath it.
            if (PreferenceManager.getToken().length() > 0) {
                if (AccessToken.getCurrentAccessToken() != null) {
                    finish();
                    overridePendingTransition(0, android.R.anim.slide_out_right);
                    Message message = new Message();
                    message.what = this.config.messageIds.maintenance;
                    Dashboard.handler.sendMessage(message);
                } else {
                    finish();
                    overridePendingTransition(0, android.R.anim.slide_out_right);
                    Message message2 = new Message();
                    message2.what = 3005;
                    Dashboard.handler.sendMessage(message2);
                }
            } else {
                startActivity(new Intent(this, UnlockNewModes.class));
                overridePendingTransition(android.R.anim.slide_in_left, 0);
            }
        }
        // First tab: swaps the panel visibility back and rebuilds both tab layouts. New
        // LayoutParams replace the ones from applyLayoutSizes, so each branch must set every
        // margin again; here the right margin becomes 10 instead of the startup 5. The selected
        // tab is 64 tall with text 26, and the other is 55 tall with text 22 and a negative bottom
        // margin.
        if (view.getId() == R.id.modeButtonOne) {
            this.modeButtonOne.setTextColor(getResources().getColor(R.color.tabSelectedText));
            this.modeButtonTwo.setTextColor(getResources().getColor(R.color.tabNormalText));
            this.secondPanel.setVisibility(8);
            this.firstPanel.setVisibility(0);
            this.tabTextFourth.setVisibility(8);
            int scaleWidth = this.config.scaleWidth(200);
            int scaleHeight = this.config.scaleHeight(64);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(scaleWidth, scaleHeight);
            layoutParams.rightMargin = this.config.scaleWidth(10);
            this.modeButtonOne.setLayoutParams(layoutParams);
            this.modeButtonOne.setTextSize(0, (float) this.config.scaleWidth(26));
            this.modeButtonOne.setBackgroundResource(R.drawable.tabSelectedBackground);
            scaleWidth = this.config.scaleWidth(200);
            scaleHeight = this.config.scaleHeight(55);
            layoutParams = new LinearLayout.LayoutParams(scaleWidth, scaleHeight);
            layoutParams.bottomMargin = this.config.scaleHeight(-8);
            this.modeButtonTwo.setLayoutParams(layoutParams);
            this.modeButtonTwo.setTextSize(0, (float) this.config.scaleWidth(22));
            this.modeButtonTwo.setBackgroundResource(R.drawable.tabNormalBackground);
            this.labelEight.setText(getResources().getString(R.string.firstTabTitle));
            this.labelEight.setTextSize(0, (float) this.config.scaleWidth(26));
            this.panelContainer.invalidate();
        }
        // Second tab: mirrors the first tab branch. It shows the second panel and the footer text,
        // gives the second tab the selected size and background, and sets the title to a larger
        // size of 36.
        if (view.getId() == R.id.modeButtonTwo) {
            this.modeButtonOne.setTextColor(getResources().getColor(R.color.tabNormalText));
            this.modeButtonTwo.setTextColor(getResources().getColor(R.color.tabSelectedText));
            this.tabTextFourth.setVisibility(0);
            this.secondPanel.setVisibility(0);
            this.firstPanel.setVisibility(8);
            int scaleWidth2 = this.config.scaleWidth(200);
            int scaleHeight2 = this.config.scaleHeight(55);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(scaleWidth2, scaleHeight2);
            layoutParams2.bottomMargin = this.config.scaleHeight(-8);
            this.modeButtonOne.setLayoutParams(layoutParams2);
            this.modeButtonOne.setBackgroundResource(R.drawable.tabNormalBackground);
            this.modeButtonOne.setTextSize(0, (float) this.config.scaleWidth(22));
            scaleWidth2 = this.config.scaleWidth(200);
            scaleHeight2 = this.config.scaleHeight(64);
            layoutParams2 = new LinearLayout.LayoutParams(scaleWidth2, scaleHeight2);
            layoutParams2.leftMargin = this.config.scaleWidth(10);
            this.modeButtonTwo.setLayoutParams(layoutParams2);
            this.modeButtonTwo.setBackgroundResource(R.drawable.tabSelectedBackground);
            this.modeButtonTwo.setTextSize(0, (float) this.config.scaleWidth(26));
            this.labelEight.setText(getResources().getString(R.string.secondTabTitle));
            this.labelEight.setTextSize(0, (float) this.config.scaleWidth(36));
        }
        // The share-link button is throttled by the same shared 5000 ms window before it opens the
        // chooser.
        if (view.getId() == R.id.tabTextSixth) {
            if (SystemClock.elapsedRealtime() - this.lastClick < 5000) {
                return;
            }
            this.lastClick = SystemClock.elapsedRealtime();
            shareAppLink();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (C.debugMode) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }
        AppUtils.setLanguage(this, PreferenceManager.getLanguage());
        setContentView(R.layout.activityGetFreeChips);
        this.callbackManager = CallbackManager.Factory.create();
        // Both static flags are reset here, so a stale finish request from an earlier instance is
        // dropped.
        isActive = true;
        finishPending = false;
        this.freeChips = getIntent().getBooleanExtra("freeChips", false);
        this.isAuto = getIntent().getBooleanExtra("isAuto", true);
        initViews();
        applyLayoutSizes();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isActive = false;
        try {
            if (this.backgroundTimer != null) {
                this.backgroundTimer.cancel();
            }
            if (this.countdownTimer != null) {
                this.countdownTimer.cancel();
            }
        } catch (Exception e) {
            this.config.logError(e);
        }
        try {
            this.backButton.setBackgroundResource(0);
            findViewById(R.id.imageOne).setBackgroundResource(0);
            findViewById(R.id.imageTwo).setBackgroundResource(0);
            findViewById(R.id.imageThree).setBackgroundResource(0);
            findViewById(R.id.imageFour).setBackgroundResource(0);
            findViewById(R.id.imageFive).setBackgroundResource(0);
        } catch (Exception e2) {
            this.config.logError(e2);
            e2.printStackTrace();
        }
        try {
            onTrimMemory(80);
        } catch (Exception e22) {
            e22.printStackTrace();
            this.config.logError(e22);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppUtils.setLanguage(this, PreferenceManager.getLanguage());
        try {
            AppEventsLogger.activateApp(getApplication());
        } catch (Exception e) {
            this.config.logError(e);
            e.printStackTrace();
        }
        this.config.currentActivity = this;
        this.freeChipsButton.setEnabled(true);
        // The reward path runs only when waitingForReturn is set, which the rate button does
        // before it opens the store, so elapsedSeconds is the time spent there. The countdown is
        // cancelled before the check so that elapsedSeconds stops
        // changing while it is compared.
        if (this.waitingForReturn) {
            this.countdownTimer.cancel();
            this.waitingForReturn = false;
            // Reward only if at least 15 seconds passed while away
            if (this.elapsedSeconds >= 15) {
                recordEarned(this.config.eventNames.keyTwo, 1);
            }
        }
        // Redraws the counters after any reward; if PreferenceManager is not ready, the
        // Maintenance screen opens on top.
        refreshCounters();
        if (!PreferenceManager.isReady()) {
            openMaintenance(1);
        }
        // A finish request set while the screen was away closes it now, after the reward check and
        // counter refresh have already run.
        if (finishPending) {
            finishPending = false;
            finish();
            overridePendingTransition(0, android.R.anim.slide_out_right);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            onTrimMemory(20);
        } catch (Exception e) {
            e.printStackTrace();
            this.config.logError(e);
        }
    }

}
