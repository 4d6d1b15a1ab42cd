package com.miraria;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;

import app.base.BaseActivity;

import utils.CrashHandler;
import utils.EventSender;

/**
 * The lucky-draw entry from the lobby menus, the popups and the more-games page. On open it asks
 * for the running draw (RLD; when the reply carries a draw the connection opens
 * Available_luckyDraw itself). Play asks to play the real lucky draw (RPLD); its reply, 2004,
 * opens Activity_Real_lucky_Main with the reply under "data". A reply with flag false shows its
 * message here.
 */
public class Activity_LuckyDraw extends BaseActivity implements View.OnClickListener {
    public static Handler handler;
    TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        setContentView(R.layout.screen_lucky_draw);
        statusText = findViewById(R.id.luckyDrawStatus);
        findViewById(R.id.luckyDrawPlay).setOnClickListener(this);
        findViewById(R.id.luckyDrawClose).setOnClickListener(this);
        handler = new Handler(this::handleMessage);
        EventSender.sendEvent(new JSONObject(), "RLD");
    }

    private boolean handleMessage(Message msg) {
        if (msg.what == 2004) {
            try {
                JSONObject reply = new JSONObject(msg.obj.toString());
                if (reply.optBoolean(c.keys.flagKey, true)) {
                    Intent intent = new Intent(this, Activity_Real_lucky_Main.class);
                    intent.putExtra("data", msg.obj.toString());
                    startActivity(intent);
                    overridePendingTransition(android.R.anim.slide_in_left, 0);
                    finish();
                } else {
                    statusText.setText(reply.optString(c.keys.msgKey));
                }
            } catch (Exception e) {
                c.logException(e);
            }
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.luckyDrawPlay) {
            EventSender.sendEvent(new JSONObject(), "RPLD");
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
