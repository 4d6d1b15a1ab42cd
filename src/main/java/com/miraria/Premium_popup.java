package com.miraria;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.base.BaseActivity;

import utils.CrashHandler;

/**
 * The premium-table notice. It shows the "title" and "message" extras it is given and closes on
 * its button; Premium_popup_offer is the screen that sells the premium offer.
 */
public class Premium_popup extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        setContentView(R.layout.screen_premium_popup);
        ((TextView) findViewById(R.id.premiumTitle)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.premiumMessage)).setText(getIntent().getStringExtra("message"));
        findViewById(R.id.premiumClose).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        finish();
    }
}
