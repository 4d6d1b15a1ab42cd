package com.miraria;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.base.BaseActivity;

import utils.CrashHandler;

/**
 * The offer web page opened from the store, the lobby and the popups. It loads the "url" extra
 * (callers append "?det=android") in a WebView that keeps links inside it, and closes on its
 * button or on back when the page has no history left.
 */
public class WebActivitythree extends BaseActivity implements View.OnClickListener {
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        setContentView(R.layout.screen_web_three);
        webView = findViewById(R.id.offerWebView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
        findViewById(R.id.offerWebClose).setOnClickListener(this);
    }

    @Override
    protected void handleBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
