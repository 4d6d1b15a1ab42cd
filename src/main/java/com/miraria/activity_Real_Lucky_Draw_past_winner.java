/*
 * Shows a list of past lucky-draw winners parsed from JSON, first from the launching intent's
 * "data" extra and later from messages delivered through a Handler. onCreate builds and sizes the
 * views and renders the initial data. onResume registers the handler with c.eventManager and opens
 * the maintenance screen if the server check fails; otherwise, when c.refreshPastWinners is set,
 * it shows a progress dialog and sends an "RLW" event. handleMessage dismisses that dialog and,
 * for one message code, passes the payload to showWinners, which switches between the list and an
 * empty-state text.
 */
package com.miraria;

import app.base.BaseActivity;
import app.adapters.PastWinnerAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;


import ui.ClickEffect;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.C;
import utils.PreferenceManager;
import utils.CrashHandler;
import utils.EventSender;
import utils.ProgressDialogHelper;
import utils.LocaleHelper;

public class activity_Real_Lucky_Draw_past_winner extends BaseActivity implements View.OnClickListener {
    PastWinnerAdapter winnerAdapter;
    TextView titleText, nameHeader, idHeader, numberHeader, dateHeader, emptyText;
    ListView winnerList;
    ImageView closeButton;
    /**
     * Created in onCreate after the first render and handed to c.eventManager on each onResume.
     */
    Handler handler;
    ProgressDialogHelper progressDialog;
    C c = C.getInstance();

    private void initHandler() {
        // The lambda routes every message to handleMessage, and because that returns false the
        // Handler's own handleMessage still runs afterwards.
        handler = new Handler(message -> handleMessage(message));
    }

    private void openMaintenance(int i) {
        Intent intent = new Intent(this, Maintenance.class);
        intent.putExtra("value", i);
        intent.setFlags(268435456);
        startActivity(intent);
        // Slides the maintenance screen in from the left, and 0 means no exit animation for this
        // activity.
        overridePendingTransition(android.R.anim.slide_in_left, 0);
    }

    /**
     * Must run after initViews because it reads the view fields, and each cast throws
     * ClassCastException if a view's parent layout type changes.
     */
    private void setLayoutSizes() {
        ((LinearLayout.LayoutParams) findViewById(R.id.header_bar).getLayoutParams()).height = c.getScaledHeight(76);

        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so every setTextSize call with 0 here takes its
        // value as raw pixels.
        titleText.setTextSize(0, c.getScaledHeight(28));

        FrameLayout.LayoutParams closeParams = (FrameLayout.LayoutParams) closeButton.getLayoutParams();
        int width = c.getScaledWidth(76);
        int height = c.getScaledHeight(76);
        closeParams.width = width;
        closeParams.height = height;

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) findViewById(R.id.column_titles).getLayoutParams();
        layoutParams.leftMargin = layoutParams.rightMargin = c.getScaledWidth(30);
        layoutParams.topMargin = c.getScaledHeight(20);
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) nameHeader.getLayoutParams();
        // width is reused for the three column headers, while the date header gets no explicit
        // width and keeps its layout value.
        width = c.getScaledWidth(370);
        nameHeader.setTextSize(0, c.getScaledHeight(24));
        layoutParams1.width = width;
        layoutParams1 = (LinearLayout.LayoutParams) idHeader.getLayoutParams();
        width = c.getScaledWidth(200);
        idHeader.setTextSize(0, c.getScaledHeight(24));
        layoutParams1.width = width;
        layoutParams1 = (LinearLayout.LayoutParams) numberHeader.getLayoutParams();
        width = c.getScaledWidth(390);
        numberHeader.setTextSize(0, c.getScaledHeight(24));
        layoutParams1.width = width;
        dateHeader.setTextSize(0, c.getScaledHeight(24));
        layoutParams = (LinearLayout.LayoutParams) findViewById(R.id.divider).getLayoutParams();
        layoutParams.topMargin = c.getScaledHeight(20);
        layoutParams.height = c.getScaledHeight(2);

    }

    private void initViews() {
        winnerList = (ListView) findViewById(R.id.winner_list);
        titleText = (TextView) findViewById(R.id.title_text);
        nameHeader = (TextView) findViewById(R.id.name_header);
        idHeader = (TextView) findViewById(R.id.id_header);
        numberHeader = (TextView) findViewById(R.id.number_header);
        dateHeader = (TextView) findViewById(R.id.date_header);
        closeButton = (ImageView) findViewById(R.id.close_button);
        emptyText = (TextView) findViewById(R.id.empty_text);
        // Stays hidden until showWinners receives an empty array.
        emptyText.setVisibility(View.GONE);
        titleText.setTypeface(c.typeface);
        nameHeader.setTypeface(c.typeface);
        idHeader.setTypeface(c.typeface);
        numberHeader.setTypeface(c.typeface);
        dateHeader.setTypeface(c.typeface);
        emptyText.setTypeface(c.typeface);
        emptyText.setTextSize(0, c.getScaledHeight(26));
        ClickEffect.apply(closeButton).setOnClickListener(this);

    }

    private boolean handleMessage(Message msg) {
        // Dismissing the dialog has its own try block, so a failed dismiss still lets the list
        // render.
        if (msg.what == 2007) {
            try {
                try {
                    progressDialog.dismiss();
                } catch (Exception e) {
                    c.logException(e);
                }
                // A null msg.obj throws here and is caught by the outer block, which leaves the
                // list unchanged.
                showWinners(msg.obj.toString());
            } catch (Exception e) {
                e.printStackTrace();
                c.logException(e);
            }
        } else  if (msg.what == 10012) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
                c.logException(e);
            }
        }
        return false;
    }

    void showWinners(String res) {
        try {
            // Malformed JSON, including an empty string, or a missing pastWinners key throws and
            // is logged, which leaves the views as they were.
            JSONObject jsonObject = new JSONObject(res);
            JSONArray jsonArray = jsonObject.getJSONArray(c.keys.pastWinners);
            if (jsonArray.length() > 0) {
                // A new adapter is built on each call, so a refresh replaces the whole list.
                winnerAdapter = new PastWinnerAdapter(this, jsonArray);
                winnerList.setAdapter(winnerAdapter);
                winnerList.setVisibility(View.VISIBLE);
                emptyText.setVisibility(View.GONE);
            } else {
                winnerList.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            c.logException(e);
        }
    }

    @Override
    public void onClick(View v) {
        // The close button is the only view registered with this listener, so any other view does
        // nothing.
        if (v == closeButton) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (C.crashHandlerEnabled) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }
        LocaleHelper.setLocale(this, PreferenceManager.getLanguage());
        // Must precede initViews, since findViewById only finds views after the layout is set.
        setContentView(R.layout.activity_real_lucky_draw_past_winner);
        progressDialog = new ProgressDialogHelper(this);
        initViews();
        setLayoutSizes();
        // With no "data" extra the default empty string fails to parse in showWinners, and the
        // error is only logged.
        showWinners(getIntent().getExtras().getString("data", ""));

        // Created after the first render, and onResume, which follows onCreate, hands it to
        // c.eventManager.
        initHandler();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each cleanup step has its own try block, so an exception in one does not skip the later
        // ones.
        try {
            closeButton.setBackgroundResource(0);
        } catch (Exception e) {
            c.logException(e);
        }
        try {
            winnerList = null;
            winnerAdapter = null;
            progressDialog.release();
            progressDialog = null;
        } catch (Exception e) {
            c.logException(e);
        }
        try {
            onTrimMemory(TRIM_MEMORY_COMPLETE);
        } catch (Exception e) {
            e.printStackTrace();
            c.logException(e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LocaleHelper.setLocale(this, PreferenceManager.getLanguage());
        // Set on every resume, not once, so the handler and activity are registered again whenever
        // this screen returns to the foreground.
        c.eventManager.setUiHandler(handler);
        c.eventManager.activity = this;
        // When the server is unavailable the refresh below is skipped, and c.refreshPastWinners
        // stays set.
        if (!PreferenceManager.isServerAvailable()) {
            openMaintenance(1);
            return;
        }
        if (c.refreshPastWinners) {
            // The flag is cleared before sending, so each time it is set yields one "RLW" event,
            // and the dialog shown here is closed in handleMessage.
            c.refreshPastWinners = false;
            try {
                progressDialog.show(getResources().getString(R.string.loading_message));
            } catch (Exception e) {
                c.logException(e);
            }
            EventSender.sendEvent(new JSONObject(), "RLW");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // Runs a UI-hidden trim whenever the activity leaves the screen, and logs any failure
            // without rethrowing.
            onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
        } catch (Exception e) {
            e.printStackTrace();
            c.logException(e);
        }
    }
}
