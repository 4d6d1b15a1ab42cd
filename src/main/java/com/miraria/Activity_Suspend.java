/*
 * Shows a message screen whose single confirm button shows a loading dialog and sends an empty
 * "FBMH" event. onCreate reads the extras: "values" becomes the footer text, and the "dataKey"
 * JSON may carry session ids, which are stored through PreferenceManager. onResume makes this
 * activity connectionHub's current activity and registers the Handler. Server replies then reach
 * handleMessage, which reacts only to what 10018 by opening Activity_Feddback with the payload.
 */
package com.miraria;

import app.base.BaseActivity;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import app.ui.binding.TopBarBaseBinding;


import ui.ViewUtils;

import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.CrashHandler;
import utils.EventSender;
import utils.PreferenceManager;
import utils.ProgressDialogHelper;
import utils.SettingsApplier;

public class Activity_Suspend extends BaseActivity {
    Handler messageHandler;
    TopBarBaseBinding binding;
    C appConfig = C.getInstance();
    JSONObject requestJson = new JSONObject();
    /**
     * Starts empty. It is set from sessionIdKey, then overwritten by fallbackSessionKey when both
     * keys are present.
     */
    String sessionId = "";
    private ProgressDialogHelper progressHelper;

    /**
     * Only what 10018 is handled: the progress dialog is hidden, and Activity_Feddback opens with
     * userToken under userIdKey and the payload in "DATA". Returning false also lets the Handler's
     * own handleMessage run.
     */
    private boolean handleMessage(Message msg) {
        if (msg.what == 10018) {
            try {
                progressHelper.stopAndHide();
            } catch (Exception e) {
                appConfig.logError(e);
            }
            startActivity(new Intent(Activity_Suspend.this, Activity_Feddback.class).putExtra(appConfig.keys.userIdKey, appConfig.userToken).putExtra("DATA", msg.obj.toString()));
            overridePendingTransition(android.R.anim.slide_in_left, 0);
        }
        return false;
    }

    /**
     * Sizes use appConfig's scaleWidth, scaleHeight and scaleY. The confirm button height comes
     * from its scaled width to keep a 160:66 ratio; for example, if scaleWidth(160) gives 320, the
     * height is 320*66/160 = 132.
     */
    private void applyLayoutSizes() {
        FrameLayout.LayoutParams headerFrameParams = (FrameLayout.LayoutParams) binding.contentFrame.getLayoutParams();
        headerFrameParams.height = appConfig.scaleHeight(76);

        binding.headerLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.scaleHeight(35));
        binding.headerLabel.setTypeface(appConfig.typeface);

        LinearLayout.LayoutParams menuParams = (LinearLayout.LayoutParams) binding.menuIcon.getLayoutParams();
        menuParams.width = appConfig.scaleWidth(301);
        menuParams.height = appConfig.scaleY(314);
        menuParams.topMargin = appConfig.scaleY(110);

        LinearLayout.LayoutParams closeParams = (LinearLayout.LayoutParams) binding.backIcon.getLayoutParams();
        closeParams.width = appConfig.scaleWidth(451);
        closeParams.height = appConfig.scaleY(80);

        LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams) binding.footerLabel.getLayoutParams();
        contentParams.leftMargin = contentParams.rightMargin = appConfig.scaleWidth(250);
        contentParams.topMargin = appConfig.scaleY(-40);

        binding.footerLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.scaleHeight(30));
        binding.footerLabel.setTypeface(appConfig.typeface);

        LinearLayout.LayoutParams subscribeParams = (LinearLayout.LayoutParams) binding.confirmButton.getLayoutParams();
        subscribeParams.width = appConfig.scaleWidth(160);
        subscribeParams.height = (subscribeParams.width * 66) / 160;
        subscribeParams.topMargin = appConfig.scaleHeight(20);

        binding.confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.scaleHeight(28));
        binding.confirmButton.setTypeface(appConfig.typeface);
    }

    private void setupMessageHandler() {
        messageHandler = new Handler(this::handleMessage);
    }

    @Override
    protected void handleBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (C.debugMode) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }
        binding = DataBindingUtil.setContentView(this, R.layout.dialog_layout_languages);
        SettingsApplier.apply(this, PreferenceManager.getSettings());
        progressHelper = new ProgressDialogHelper(this);
        applyLayoutSizes();
        BaseBundle bundle = getIntent().getExtras();

        setupMessageHandler();

        // When "values" is absent, the footer keeps the text from the layout.
        if (bundle.getString("values") != null) binding.footerLabel.setText(bundle.getString("values"));
        try {
            if (bundle.getString(appConfig.keys.dataKey) != null) {
                requestJson = new JSONObject(bundle.getString(appConfig.keys.dataKey));
                // Only the sessionIdKey value is written to both the current and last session
                // preferences. If fallbackSessionKey is also present, the field ends up holding
                // the fallback value while the preferences keep the first one.
                if (requestJson.has(appConfig.keys.sessionIdKey)) {
                    sessionId = requestJson.getString(appConfig.keys.sessionIdKey);
                    PreferenceManager.setSessionId(sessionId);
                    PreferenceManager.setLastSessionId(sessionId);
                }
                if (requestJson.has(appConfig.keys.fallbackSessionKey))
                    sessionId = requestJson.getString(appConfig.keys.fallbackSessionKey);
            }
        } catch (JSONException e) {
            appConfig.logError(e);
            e.printStackTrace();
        }
        // Each tap shows the loading dialog and sends another empty "FBMH" event; repeated taps
        // send repeated events.
        ViewUtils.clickTarget(binding.confirmButton).setOnClickListener(v -> {
            try {
                progressHelper.show(getResources().getString(R.string.loading_store));
            } catch (Exception e1) {
                appConfig.logError(e1);
            }
            EventSender.sendEvent(new JSONObject(), "FBMH");
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            binding.confirmButton.setBackgroundResource(0);

            binding.menuIcon.setBackgroundResource(0);

            binding.backIcon.setBackgroundResource(0);
        } catch (Exception e) {
            appConfig.logError(e);
            e.printStackTrace();
        }

        try {
            onTrimMemory(TRIM_MEMORY_COMPLETE);
        } catch (Exception e) {
            appConfig.logError(e);
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        appConfig.connectionHub.activity = this;
        appConfig.connectionHub.register(messageHandler);
        SettingsApplier.apply(this, PreferenceManager.getSettings());
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
        } catch (Exception e) {
            appConfig.logError(e);
            e.printStackTrace();
        }
    }
}
