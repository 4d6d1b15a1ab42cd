/*
 * Lets the user type a chip amount and then either sends it to the server or sends the user to the
 * store. onCreate reads the "dataKey" JSON into requestJson, sizes the views from appConfig's
 * scale helpers and builds a Handler. onResume registers that Handler with appConfig.connectionHub
 * only when the screen was not opened from a table, so server replies reach handleMessage only in
 * that case. A tap on the send label runs submitChips, which validates the amount and then either
 * sends requestJson with the chips added and closes, or opens Store with cached or freshly
 * requested data. Replies to handleMessage hide the progress dialog and open the feedback screen,
 * Store or a maintenance dialog.
 */
package com.miraria;

import app.base.BaseActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import app.ui.binding.DialogBinding;


import ui.ViewUtils;

import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.CrashHandler;
import utils.EventSender;
import utils.PreferenceManager;
import utils.ProgressDialogHelper;
import utils.SettingsApplier;

/**
 * Screen for entering a chip amount to send. The amount goes out as an "SC" event merged into the
 * JSON passed in the "dataKey" extra. If the amount exceeds appConfig.chips, the user is routed
 * to the store instead.
 */
public class Activity_SendChips extends BaseActivity implements View.OnClickListener {
    /**
     * Read once in onCreate from the "isFromTable" extra, default false. When true the Handler is
     * never registered, and an amount above the user's chips only shows a toast.
     */
    boolean isFromTable;
    /**
     * Built in onCreate and handed to connectionHub in onResume; its callback is handleMessage.
     */
    Handler messageHandler;
    ProgressDialogHelper progressHelper;
    DialogBinding binding;
    /**
     * Replaced in onCreate by the parsed "dataKey" extra, set to null in onDestroy, and sent with
     * the chips key added.
     */
    JSONObject requestJson = new JSONObject();
    C appConfig = C.getInstance();

    /**
     * Starts Maintenance in a new task with pValue in the "value" extra; onResume calls it with 1
     * when PreferenceManager reports the service unavailable.
     */
    private void openMaintenance(int pValue) {

        Intent i = new Intent(Activity_SendChips.this, Maintenance.class);
        i.putExtra("value", pValue);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        overridePendingTransition(android.R.anim.slide_in_left, 0);
    }

    /**
     * Sizes are given in design units and converted by appConfig.scaleHeight and scaleWidth, so
     * proportions hold across screens. It runs from onCreate before the first layout pass, so
     * changing the existing LayoutParams objects takes effect without a requestLayout call.
     */
    private void applyLayoutSizes() {
        // Each cast must match the parent view type in the layout file, or a ClassCastException is
        // thrown here.
        FrameLayout.LayoutParams footerParams = (FrameLayout.LayoutParams) binding.footerFrame.getLayoutParams();
        footerParams.height = appConfig.scaleHeight(76);

        binding.timeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.scaleHeight(28));
        binding.timeText.setTypeface(appConfig.typeface);

        FrameLayout.LayoutParams iconParams = (FrameLayout.LayoutParams) binding.iconImage.getLayoutParams();
        // The chained assignment makes the icon square, with both sides set to scaleWidth(76).
        iconParams.width = iconParams.height = appConfig.scaleWidth(76);

        FrameLayout.LayoutParams headerParams = (FrameLayout.LayoutParams) binding.secondaryFrame.getLayoutParams();
        headerParams.topMargin = appConfig.scaleHeight(20);
        headerParams.width = appConfig.scaleWidth(600);

        FrameLayout.LayoutParams darkFaceParams = (FrameLayout.LayoutParams) binding.primaryFrame.getLayoutParams();
        darkFaceParams.leftMargin = darkFaceParams.rightMargin = appConfig.scaleWidth(10);
        darkFaceParams.rightMargin = darkFaceParams.bottomMargin = appConfig.scaleHeight(10);

        binding.scoreText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.scaleHeight(28));
        binding.scoreText.setTypeface(appConfig.typeface);

        binding.rankText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.scaleHeight(28));
        binding.rankText.setTypeface(appConfig.typeface);

        LinearLayout.LayoutParams chipsParams = (LinearLayout.LayoutParams) binding.contentLayout.getLayoutParams();
        chipsParams.topMargin = appConfig.scaleHeight(30);

        LinearLayout.LayoutParams inputParams = (LinearLayout.LayoutParams) binding.inputField.getLayoutParams();
        inputParams.width = appConfig.scaleWidth(400);
        inputParams.height = appConfig.scaleHeight(60);
        // Only the left inset is set, so typed digits start clear of the edge; the other three
        // sides become 0.
        binding.inputField.setPadding(appConfig.scaleWidth(20), 0, 0, 0);
        binding.inputField.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.scaleHeight(26));
        binding.inputField.setTypeface(appConfig.typeface);

        LinearLayout.LayoutParams sendParams = (LinearLayout.LayoutParams) binding.nameText.getLayoutParams();
        sendParams.leftMargin = appConfig.scaleWidth(20);
        sendParams.width = appConfig.scaleHeight(120);
        sendParams.height = appConfig.scaleHeight(60);

        binding.nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.scaleHeight(26));
        binding.nameText.setTypeface(appConfig.typeface);

        LinearLayout.LayoutParams statusParams = (LinearLayout.LayoutParams) binding.levelText.getLayoutParams();
        statusParams.rightMargin = appConfig.scaleWidth(72);

        binding.levelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.scaleHeight(22));
        binding.levelText.setTypeface(appConfig.typeface);

        LinearLayout.LayoutParams inputParamsRate = (LinearLayout.LayoutParams) binding.statusText.getLayoutParams();
        inputParamsRate.topMargin = appConfig.scaleHeight(20);

        binding.statusText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.scaleHeight(22));
        binding.statusText.setTypeface(appConfig.typeface);
    }

    /**
     * The number input type brings up a digit keypad. The field starts at 1000, the smallest
     * amount submitChips sends. clickTargets attaches this activity as listener to both the send
     * label and the icon, and onClick tells them apart.
     */
    private void setupViews() {
        binding.inputField.setInputType(InputType.TYPE_CLASS_NUMBER);
        binding.inputField.setText("1000");

        binding.nameText.setText(getResources().getString(R.string.send));
        ViewUtils.clickTargets(binding.nameText, binding.iconImage).setOnClickListener(this);
    }

    private void setupMessageHandler() {
        // The method reference makes handleMessage the Handler.Callback; the Handler is built on
        // the main thread, so messages are handled there.
        messageHandler = new Handler(this::handleMessage);
    }

    /**
     * Dispatches on msg.what. Each branch that hides the progress dialog wraps that call in its
     * own try, so a dialog failure does not stop the navigation after it. Returning false lets the
     * Handler's own handleMessage run as well.
     */
    private boolean handleMessage(Message msg) {
        if (msg.what == 10018) {
            try {
                progressHelper.stopAndHide();
            } catch (Exception e) {
                appConfig.logError(e);
            }
            // The raw message payload is passed on untouched in "DATA", together with the user id
            // under userIdKey.
            startActivity(new Intent(Activity_SendChips.this, Activity_Feddback.class).putExtra(appConfig.keys.userIdKey, appConfig.userId).putExtra("DATA", msg.obj.toString()));
            overridePendingTransition(android.R.anim.slide_in_left, 0);
        } else if (msg.what == 1065) {
            try {
                progressHelper.stopAndHide();
            } catch (Exception e) {
                appConfig.logError(e);
            }
            try {
                final JSONObject dataJson = new JSONObject(msg.obj.toString());
                appConfig.storeCache.setData(dataJson);
                Intent openStoreIntent = new Intent(this, Store.class);
                openStoreIntent.putExtra("isChips", true);
                openStoreIntent.putExtra("DATA", dataJson.toString());
                openStoreIntent.putExtra("isTableScreen", false);
                startActivity(openStoreIntent);
                overridePendingTransition(android.R.anim.slide_in_left, 0);
            } catch (JSONException e) {
                appConfig.logError(e);
                e.printStackTrace();
            }

        } else if (msg.what == 10012) {
            try {
                progressHelper.stopAndHide();
            } catch (Exception e) {
                try {
                    appConfig.logError(e);
                } catch (Exception e1) {
                    appConfig.logError(e1);
                    e1.printStackTrace();
                }
            }
        } else if (msg.what == 1038) {
            try {
                final JSONObject json = new JSONObject(msg.obj.toString());
                // The dialog appears only when the payload has success false and its code is also
                // 1038. The message text comes from the payload, and the chosen button index goes
                // to onMaintenanceChoice. A missing key throws JSONException, which is logged.
                if (!json.getBoolean(appConfig.keys.successKey) && json.getInt(appConfig.keys.codeKey) == 1038)
                    appConfig.showDialog(this,
                            getResources().getString(R.string.maintenance_alert_title),
                            json.getString(appConfig.keys.messageKey),
                            getString(R.string.OKText),
                            getString(R.string.cancel),
                            "",
                            this::onMaintenanceChoice
                    );
            } catch (Exception e) {
                appConfig.logError(e);
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Checks run in this order: non-empty text, parse, above the available chips, below 1000, then
     * send. With chips at 5000, typing 300 resets the field to 1000 without sending, 2500 sends
     * 2500, and 6000 takes the store path.
     */
    private void submitChips() {
        try {
            // This rejects an empty field, a literal "0" and a single space. Anything else that
            // does not parse, such as a value past the long range, throws in parseLong. That is
            // caught below and the same invalid value toast is shown.
            if (binding.inputField.getText().length() > 0 && !binding.inputField.getText().toString().equals("0") && !binding.inputField.getText().toString().equals(" ")) {
                final long inputChips = Long.parseLong(binding.inputField.getText().toString());
                // An amount above the user's chips is refused before any other check. From a table only a
                // toast is shown; otherwise the store opens. It uses cached store data when
                // present, or requests it with "CCS" and waits for message 1065.
                if (inputChips > appConfig.chips) {
                    if (isFromTable) {
                        Toast.makeText(this, "You dont have enough Chips.", Toast.LENGTH_LONG).show();
                    } else {
                        // JSONObject.length counts name/value pairs, so an empty cached object is
                        // treated the same as no data.
                        if (appConfig.storeCache.getData().length() > 0) {
                            final Intent openStoreIntent = new Intent(this, Store.class);
                            openStoreIntent.putExtra("isChips", true);
                            openStoreIntent.putExtra("DATA", appConfig.storeCache.getData().toString());
                            openStoreIntent.putExtra("isTableScreen", false);
                            startActivity(openStoreIntent);
                            overridePendingTransition(android.R.anim.slide_in_left, 0);
                        } else {
                            try {
                                progressHelper.show(getResources().getString(R.string.loading_store));
                            } catch (Exception e) {
                                appConfig.logError(e);
                            }
                            // The store data comes back as message 1065. That reaches
                            // handleMessage here because this non-table path always has the
                            // Handler registered.
                            EventSender.sendEvent(new JSONObject(), "CCS");
                        }
                    }
                } else if (inputChips < 1000) {
                    binding.inputField.setText("1000");
                } else {
                    // The amount is put into the same requestJson built from the extra, so all of
                    // its other fields go out with it. The screen finishes right after sending,
                    // without waiting for a reply.
                    requestJson.put(appConfig.keys.chipsKey, inputChips);
                    EventSender.sendEvent(requestJson, "SC");
                    finish();
                    overridePendingTransition(0, android.R.anim.slide_out_right);
                }
            } else {
                Toast.makeText(this, "Invalid Chips Value.", Toast.LENGTH_LONG).show();
            }
        } catch (NumberFormatException e) {
            appConfig.logError(e);
            Toast.makeText(this, "Invalid Chips Value.", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            appConfig.logError(e);
        }
    }

    /**
     * Only index 1 is acted on: it shows the loading dialog and sends an empty "FBMH" event. Any
     * other index does nothing here.
     */
    private void onMaintenanceChoice(int index) {
        if (index == 1) {

            try {
                progressHelper.show(getResources().getString(R.string.loading_store));
            } catch (Exception e) {
                appConfig.logError(e);
            }
            EventSender.sendEvent(new JSONObject(), "FBMH");
        }
    }

    @Override
    public void onClick(final View v) {
        if (v == binding.nameText) {
            try {
                submitChips();
            } catch (Exception e) {
                appConfig.logError(e);
                e.printStackTrace();
            }
        }

        if (v == binding.iconImage) {
            finish();
            overridePendingTransition(0, android.R.anim.slide_out_right);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding has to exist before SettingsApplier, the status text and applyLayoutSizes
        // touch the views. The crash handler is installed only when C.debugMode is set.
        super.onCreate(savedInstanceState);

        if (C.debugMode) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }
        binding = DataBindingUtil.setContentView(this, R.layout.dialog_layout_subscription);
        SettingsApplier.apply(this, PreferenceManager.getSettings());
        progressHelper = new ProgressDialogHelper(this);
        // Keeps the soft keyboard closed on entry, even though the field already holds text.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        isFromTable = getIntent().getBooleanExtra("isFromTable", false);

        // The commission summary is built from firstPercent, secondPercent and thirdPercent.
        // Html.fromHtml turns the <br> into a line break, which is why the view is made multi-line
        // first.
        binding.statusText.setGravity(Gravity.CENTER_HORIZONTAL);
        binding.statusText.setSingleLine(false);
	binding.statusText.setText(Html.fromHtml("*"+ getResources().getString(R.string.commission1) + " : " + appConfig.firstPercent + "%" + ", " + "1-10 " + getResources().getString(R.string.chips) + " : " + appConfig.secondPercent + "%" + ", "
		+ getResources().getString(R.string.commission2) + " " + 10 + " +" + getResources().getString(R.string.chips) + " : " + appConfig.thirdPercent + "% <br> " + getResources().getString(R.string.text_4_charges)));

        try {
            // If the extra is not valid JSON, requestJson stays the empty object from its
            // initializer.
            requestJson = new JSONObject(getIntent().getStringExtra(appConfig.keys.dataKey));
        } catch (JSONException e) {
            appConfig.logError(e);
            e.printStackTrace();
        }
        setupViews();
        setupMessageHandler();
        applyLayoutSizes();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            binding.inputField.setBackgroundResource(0);
            binding.iconImage.setBackgroundResource(0);
        } catch (Exception e) {
            e.printStackTrace();
            appConfig.logError(e);
        }

        try {
            requestJson = null;
            progressHelper.dismiss();
            progressHelper = null;
        } catch (Exception e) {
            appConfig.logError(e);
        }

        try {
            // Calls this activity's own onTrimMemory with the COMPLETE level as part of teardown.
            onTrimMemory(TRIM_MEMORY_COMPLETE);
        } catch (Exception e) {
            appConfig.logError(e);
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
        SettingsApplier.apply(this, PreferenceManager.getSettings());

        if (!isFromTable) appConfig.connectionHub.register(messageHandler);
        if (!PreferenceManager.isServiceAvailable()) {
            openMaintenance(1);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // Signals the UI_HIDDEN level to this activity's onTrimMemory whenever the screen
            // leaves view.
            onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
        } catch (Exception e) {
            e.printStackTrace();
            appConfig.logError(e);
        }
    }
}
