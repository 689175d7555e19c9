package com.ralrarix.juduoduo.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrarix.juduoduo.mvp.base.BundleKeys;

/**
 * Shows the web page whose address comes in the extra BundleKeys.URL (agreements, privacy policy).
 */
public class WebActivity extends AppCompatActivity {
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String url = getIntent().getStringExtra(BundleKeys.URL);
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }
}
