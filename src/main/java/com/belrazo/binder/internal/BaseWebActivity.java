package com.belrazo.binder.internal;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the SDK's web browser screen (Navigator.navigateToWebBrowser): shows the "url" extra in
 * a web view whose links keep loading in the same view; Back walks the page history first.
 */
public class BaseWebActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;

    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.setWebViewClient(new UrlOverrideWebViewClient(this));
        setContentView(webView);
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }
}
