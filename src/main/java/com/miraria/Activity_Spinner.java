package com.miraria;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import app.base.BaseActivity;

import utils.CrashHandler;
import utils.EventSender;

/**
 * The spin wheel, opened with the server's spin data (the SD event) under keys.spinnerDataKey.
 * It lists the wheel's segments ("spinner" array of that data, each shown by its reward); without
 * data it asks for it with GSD, whose reply (30003) fills the list. Spin sends GSR; the reply
 * (30005, posted to the static handler) carries the winning segment index and reward: the wheel
 * turns to that segment and the reward is shown. The server decides the result.
 */
public class Activity_Spinner extends BaseActivity implements View.OnClickListener {
    public static Handler handler;
    TextView wheelView, itemsText, resultText;
    View spinButton;
    JSONArray segments = new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        setContentView(R.layout.screen_spinner);
        wheelView = findViewById(R.id.spinnerWheel);
        itemsText = findViewById(R.id.spinnerItems);
        resultText = findViewById(R.id.spinnerResult);
        spinButton = findViewById(R.id.spinnerSpin);
        spinButton.setOnClickListener(this);
        findViewById(R.id.spinnerClose).setOnClickListener(this);
        handler = new Handler(this::handleMessage);
        String data = getIntent().getStringExtra(c.keys.spinnerDataKey);
        if (data != null) {
            showSegments(data);
        } else {
            EventSender.sendEvent(new JSONObject(), "GSD");
        }
    }

    /** Reads the segments from the spin data, which may be the whole event or its data part. */
    private void showSegments(String data) {
        try {
            JSONObject json = new JSONObject(data);
            if (json.optJSONObject(c.keys.dataKey) != null) {
                json = json.getJSONObject(c.keys.dataKey);
            }
            segments = json.optJSONArray(c.keys.spinnerKey2) != null ? json.getJSONArray(c.keys.spinnerKey2) : new JSONArray();
            StringBuilder items = new StringBuilder();
            for (int i = 0; i < segments.length(); i++) {
                JSONObject segment = segments.optJSONObject(i);
                items.append(i > 0 ? "  |  " : "").append(segment != null ? segment.optString(c.keys.rewardKey) : segments.optString(i));
            }
            itemsText.setText(items.toString());
        } catch (Exception e) {
            c.logException(e);
        }
    }

    private boolean handleMessage(Message msg) {
        if (msg.what == 30003) {
            showSegments(msg.obj.toString());
        } else if (msg.what == 30005) {
            try {
                JSONObject reply = new JSONObject(msg.obj.toString());
                if (!reply.optBoolean(c.keys.flagKey, true)) {
                    resultText.setText(reply.optString(c.keys.msgKey));
                    spinButton.setEnabled(true);
                    return false;
                }
                JSONObject data = reply.getJSONObject(c.keys.dataKey);
                int count = Math.max(segments.length(), 1);
                float angle = 360f * 3 + 360f * data.optInt(c.keys.indexKey) / count;
                RotateAnimation spin = new RotateAnimation(0, angle, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                spin.setDuration(2000);
                spin.setFillAfter(true);
                wheelView.startAnimation(spin);
                resultText.setText(data.optString(c.keys.rewardKey));
            } catch (Exception e) {
                c.logException(e);
            }
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.spinnerSpin) {
            spinButton.setEnabled(false);
            resultText.setText("");
            EventSender.sendEvent(new JSONObject(), "GSR");
        } else {
            finish();
        }
    }

    @Override
    protected void handleBackPressed() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        c.connectionHub.activity = this;
        c.connectionHub.setUiHandler(handler);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler = null;
    }
}
