/*
 * Shows the details of one lucky draw and its tickets, from a JSON payload. onCreate fills the
 * screen from the "data" intent extra. Later payloads arrive as handler messages on the shared
 * messenger of the C singleton, which onResume registers, and each one redraws the same views.
 * onResume also checks that the device is online, and it sends the "RLPW" event only when the
 * shared needsRefresh flag is set. Every size goes through scaleX/scaleY so the layout follows the
 * same scaled grid as the rest of the app.
 */
package com.miraria;

import app.base.BaseActivity;
import com.bumptech.glide.load.DecodeFormat;
import app.adapters.DrawTicketAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import app.ui.binding.ListBaseBinding;

import com.bumptech.glide.Glide;



import ui.ViewUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.AppUtils;
import utils.C;
import utils.CrashHandler;
import utils.EventSender;
import utils.LoadingDialog;
import utils.PreferenceManager;

public class Activity_Next_RealLuckyDraw_Date extends BaseActivity implements View.OnClickListener {
    /**
     * Replaced with a new instance each time a payload holds a non-empty "dt" array, and set to
     * null in onDestroy.
     */
    DrawTicketAdapter adapter;
    ListBaseBinding binding;
    Handler handler;
    LoadingDialog loader;
    /**
     * Shared singleton that carries the typeface, scaling, base URL, response keys, messenger and
     * needsRefresh flag that this screen reads and writes.
     */
    C appHelper = C.getInstance();

    private void initHandler() {
        // Incoming messages go to handleMessage. The handler is created after the first
        // populateData but before onResume, which registers it with the messenger.
        handler = new Handler(msg -> Activity_Next_RealLuckyDraw_Date.this.handleMessage(msg));
    }

    private void openMaintenance(int code) {
        Intent intent = new Intent(this, Maintenance.class);
        intent.putExtra("value", code);
        // The flags are set as a raw integer, and the value 1 is passed to Maintenance under the
        // "value" key.
        intent.setFlags(268435456);
        this.startActivity(intent);
        overridePendingTransition(android.R.anim.slide_in_left, 0);
    }

    /**
     * Each cast assumes the parent layout type of that view in the bound layout, so moving a view
     * into another container type would throw ClassCastException here. It runs from onCreate,
     * before the first layout pass, so the params are changed in place without a requestLayout
     * call.
     */
    private void applyLayoutSizes() {
        ((LinearLayout.LayoutParams) this.binding.emptyFrame.getLayoutParams()).height = this.appHelper.scaleY(76);

        // Unit 0 of setTextSize gives pixel units, which matches the pixel values that scaleY
        // returns. The same pattern is used for every text size in this class.
        this.binding.valueFive.setTextSize(0, this.appHelper.scaleY(28));
        FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) this.binding.backIcon.getLayoutParams();

        int width = this.appHelper.scaleX(76);
        int height = this.appHelper.scaleY(76);
        flp.width = width;
        flp.height = height;
        ((LinearLayout.LayoutParams) this.binding.rowTwo.getLayoutParams()).width = this.appHelper.scaleX(400);

        this.binding.valueThree.setTextSize(0, this.appHelper.scaleY(24));
        this.binding.valueThree.setTypeface(this.appHelper.typeface);

        this.binding.valueSeven.setTextSize(0, this.appHelper.scaleY(20));
        this.binding.valueSeven.setTypeface(this.appHelper.typeface);

        LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) this.binding.rowThree.getLayoutParams();

        width = this.appHelper.scaleX(380);
        height = this.appHelper.scaleY(20);
        llp.width = width;
        llp.topMargin = height;
        ((LinearLayout.LayoutParams) this.binding.rowFive.getLayoutParams()).topMargin = this.appHelper.scaleY(20);

        this.binding.labelTwo.setTextSize(0, this.appHelper.scaleY(20));
        this.binding.labelTwo.setTypeface(this.appHelper.typeface);

        this.binding.valueSix.setTextSize(0, this.appHelper.scaleY(20));
        this.binding.valueSix.setTypeface(this.appHelper.typeface);
        ((LinearLayout.LayoutParams) this.binding.rowOne.getLayoutParams()).topMargin = this.appHelper.scaleY(10);

        this.binding.labelOne.setTextSize(0, this.appHelper.scaleY(20));
        this.binding.labelOne.setTypeface(this.appHelper.typeface);

        this.binding.valueOne.setTextSize(0, this.appHelper.scaleY(20));
        this.binding.valueOne.setTypeface(this.appHelper.typeface);
        LinearLayout.LayoutParams llp1 = (LinearLayout.LayoutParams) this.binding.avatarImage.getLayoutParams();

        height = this.appHelper.scaleY(20);
        width = this.appHelper.scaleX(322);
        int height1 = this.appHelper.scaleY(224);
        llp1.topMargin = height;
        llp1.width = width;
        llp1.height = height1;
        LinearLayout.LayoutParams llpRow4 = (LinearLayout.LayoutParams) this.binding.rowFour.getLayoutParams();
        // The chained assignment gives both side margins the same scaled value.
        llpRow4.leftMargin = llpRow4.rightMargin = this.appHelper.scaleX(30);
        llpRow4.topMargin = this.appHelper.scaleY(20);
        LinearLayout.LayoutParams llpValue8 = (LinearLayout.LayoutParams) this.binding.valueEight.getLayoutParams();
        width = this.appHelper.scaleX(300);
        this.binding.valueEight.setTextSize(0, this.appHelper.scaleY(24));
        this.binding.valueEight.setPadding(this.appHelper.scaleX(20), 0, 0, 0);
        llpValue8.width = width;
        LinearLayout.LayoutParams llpValue2 = (LinearLayout.LayoutParams) this.binding.valueTwo.getLayoutParams();
        width = this.appHelper.scaleX(280);
        this.binding.valueTwo.setTextSize(0, this.appHelper.scaleY(24));
        llpValue2.width = width;
        this.binding.valueFour.setTextSize(0, this.appHelper.scaleY(24));
        LinearLayout.LayoutParams llp2 = (LinearLayout.LayoutParams) this.binding.iconImage.getLayoutParams();
        height = this.appHelper.scaleY(20);
        height1 = this.appHelper.scaleY(2);
        llp2.topMargin = height;
        llp2.height = height1;
        this.binding.subtitleText.setTypeface(this.appHelper.typeface);
        this.binding.subtitleText.setTextColor(-1);
        this.binding.subtitleText.setTextSize(0, this.appHelper.scaleY(25));
        this.binding.titleText.setTypeface(this.appHelper.typeface);
        this.binding.titleText.setTextColor(getResources().getColor(R.color.titleColor));
        this.binding.titleText.setTextSize(0, this.appHelper.scaleY(22));
        ((LinearLayout.LayoutParams) this.binding.subtitleText.getLayoutParams()).topMargin = this.appHelper.scaleY(5);
    }

    private void setupViews() {
        // The empty-list label starts hidden, and populateData shows it only when the ticket array
        // is empty.
        this.binding.labelThree.setVisibility(8);
        this.binding.valueFive.setTypeface(this.appHelper.typeface);
        this.binding.valueEight.setTypeface(this.appHelper.typeface);
        this.binding.valueTwo.setTypeface(this.appHelper.typeface);
        this.binding.valueFour.setTypeface(this.appHelper.typeface);
        this.binding.labelThree.setTypeface(this.appHelper.typeface);
        this.binding.labelThree.setTextSize(0, this.appHelper.scaleY(26));
        ViewUtils.clickable(this.binding.backIcon).setOnClickListener(this);
        // Sizing comes after the typeface setup, so both run once before any data is shown.
        applyLayoutSizes();
    }

    private boolean handleMessage(Message msg) {
        // 2008 carries the draw details, 10012 only hides the loader
        if (msg.what == 2008) {
            // The loader is hidden in its own try so that a failure there still lets the payload
            // be drawn. A null msg.obj throws here and is caught by the outer block.
            try {
                try {
                    this.loader.stopAndHide();
                } catch (Exception e) {
                    this.appHelper.reportError(e);
                }
                populateData(msg.obj.toString());
            } catch (Exception e) {
                this.appHelper.reportError(e);
                e.printStackTrace();
            }
        } else if (msg.what == 10012) {
            try {
                this.loader.stopAndHide();
            } catch (Exception e2) {
                this.appHelper.reportError(e2);
                e2.printStackTrace();
            }
        }
        // Returning false marks the message as not handled by this callback.
        return false;
    }

    /**
     * Expects an object under responseKeys.dataKey with the keys txt, sd, ed, nm, dis, url and dt.
     * The first missing key throws a JSONException, which is caught and reported, so the fields
     * set before it keep their new text and the rest keep their old values. An empty string also
     * fails at parsing and leaves the screen unchanged.
     */
    void populateData(String msg) {
        try {
            JSONObject obj = new JSONObject(msg).getJSONObject(this.appHelper.responseKeys.dataKey);
            this.binding.valueSeven.setText(obj.getString("txt"));
            this.binding.valueSix.setText(" " + obj.getString("sd"));
            this.binding.valueOne.setText(" " + obj.getString("ed"));
            this.binding.subtitleText.setText(obj.getString("nm"));
            // For example, a "dis" value of 3 shows as "(3)".
            this.binding.titleText.setText("(" + obj.getString("dis") + ")");
            Glide.with(this.binding.avatarImage)
                    .load(this.appHelper.baseUrl + obj.getString("url"))
                    .format(DecodeFormat.PREFER_RGB_565)
                    .into(this.binding.avatarImage);
            JSONArray dataArray = obj.getJSONArray("dt");
            // For example, two tickets give a new adapter, a visible list and a hidden label. An
            // empty array instead hides the list and shows the label, and the current adapter is
            // kept.
            if (dataArray.length() > 0) {
                this.adapter = new DrawTicketAdapter(this, dataArray);
                this.binding.itemList.setAdapter(this.adapter);
                this.binding.itemList.setVisibility(0);
                this.binding.labelThree.setVisibility(8);
                return;
            }
            this.binding.itemList.setVisibility(8);
            this.binding.labelThree.setVisibility(0);
        } catch (Exception e) {
            this.appHelper.reportError(e);
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == this.binding.backIcon) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The crash handler is installed process-wide and only when the static switch in C is on.
        if (C.crashReportingEnabled) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }
        // The binding must exist before setupViews and populateData, because both dereference it.
        this.binding = (ListBaseBinding) DataBindingUtil.setContentView(this, R.layout.activityRealLuckyDrawDate);
        AppUtils.setLanguage(this, PreferenceManager.getLanguage());
        this.loader = new LoadingDialog(this);
        setupViews();
        // getString falls back to "" when the key is missing, which populateData then reports as a
        // parse error.
        populateData(getIntent().getExtras().getString("data", ""));
        initHandler();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each cleanup step has its own try, so a failure in one still lets the later steps run.
        try {
            this.binding.backIcon.setBackgroundResource(0);
            this.binding.rowThree.setBackgroundResource(0);
            this.binding.avatarImage.setBackgroundResource(0);
        } catch (Exception e) {
            this.appHelper.reportError(e);
            e.printStackTrace();
        }
        try {
            this.adapter = null;
            // After this the loader is null, so any later message that reaches handleMessage
            // throws inside its try and is only reported.
            this.loader.dismiss();
            this.loader = null;
        } catch (Exception e2) {
            this.appHelper.reportError(e2);
            e2.printStackTrace();
        }
        try {
            onTrimMemory(80);
        } catch (Exception e3) {
            this.appHelper.reportError(e3);
            e3.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppUtils.setLanguage(this, PreferenceManager.getLanguage());
        // The handler and listener are registered again on every resume, so the messenger targets
        // whichever screen resumed last.
        this.appHelper.messenger.register(this.handler);
        this.appHelper.messenger.listener = this;
        if (PreferenceManager.isOnline()) {
            if (this.appHelper.needsRefresh) {
                // The shared flag is cleared before the request is sent, so later resumes skip the
                // reload until other code sets the flag again.
                this.appHelper.needsRefresh = false;
                try {
                    this.loader.show(getResources().getString(R.string.loadingMessage));
                } catch (Exception e) {
                    this.appHelper.reportError(e);
                }
                // The event carries an empty JSON body. Its reply is expected to come back as a
                // 2008 message, which hides the loader and redraws the screen.
                EventSender.sendEvent(new JSONObject(), "RLPW");
                return;
            }
            return;
        }
        // When the device is not online, no event is sent and the maintenance screen opens
        // instead.
        openMaintenance(1);
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // Runs after super.onStop, and any failure is reported rather than rethrown.
            onTrimMemory(20);
        } catch (Exception e) {
            this.appHelper.reportError(e);
            e.printStackTrace();
        }
    }
}
