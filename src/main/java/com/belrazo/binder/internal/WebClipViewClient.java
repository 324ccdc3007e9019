/*
 * Keeps the web clip fragment's address bar in step with the WebView and remembers the last
 * finished page. Also answers proxy authentication with stored credentials and sends links that
 * are not network URLs to other apps.
 */
package com.belrazo.binder.internal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.HttpAuthHandler;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belrazo.binder.ui.common.GlobalSettings;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.webclip.WebClipFragment;
import com.belrazo.meetsdk.util.MXProxyInfoUtil;
import com.belrazo.util.Log;

public class WebClipViewClient extends WebViewClient {
    public final WebClipFragment fragment;

    public WebClipViewClient(WebClipFragment webClipFragment) {
        this.fragment = webClipFragment;
    }

    @Override // android.webkit.WebViewClient
    public void onPageFinished(WebView webView, String url) {
        // Shows the WebView's current URL, then stores the finished url under WEB_CLIP_LAST_URL.
        this.fragment.addressEdit.setText(this.fragment.webView.getUrl());
        AndroidUtils.hideSoftKeyboard(this.fragment.addressEdit.getContext(), this.fragment.addressEdit);
        GlobalSettings.write("WEB_CLIP_LAST_URL", url);
        super.onPageFinished(webView, url);
    }

    @Override // android.webkit.WebViewClient
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        // Updates the address bar as soon as loading starts, before the page finishes.
        this.fragment.addressEdit.setText(this.fragment.webView.getUrl());
        super.onPageStarted(webView, url, favicon);
    }

    @Override // android.webkit.WebViewClient
    public void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler httpAuthHandler, String host, String realm) {
        // Proxy credentials are supplied only when the challenge host equals the configured proxy
        // host; otherwise the request goes to the default handling.
        if (MXProxyInfoUtil.getInstance().getProxy() == null || !TextUtils.equals(MXProxyInfoUtil.getInstance().getProxy().proxy, host)) {
            super.onReceivedHttpAuthRequest(webView, httpAuthHandler, host, realm);
            return;
        }
        // Both credentials are read from the current proxy settings when the challenge arrives.
        httpAuthHandler.proceed(MXProxyInfoUtil.getInstance().getProxy().name, MXProxyInfoUtil.getInstance().getProxy().pass);
    }

    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Log.d("a", "shouldOverrideUrlLoading, url={}, currUrl={}", url, webView.getUrl());
        // http and https URLs return false and load inside the WebView.
        if (URLUtil.isNetworkUrl(url)) {
            return false;
        }
        try {
            // Other schemes, such as mailto:, go out as an ACTION_VIEW intent.
            this.fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        } catch (Exception e) {
            Log.d("a", "shouldOverrideUrlLoading: unable to handle " + url);
            return true;
        }
    }
}
