package com.sc.securewebview.jsbridge;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The one WebViewClient the secure web view installs: every client set on the view is added here
 * and hears each page event in the order it was added.
 */
public class ProxyWebViewClient extends WebViewClient {
    private final CopyOnWriteArrayList<WebViewClient> clients = new CopyOnWriteArrayList<>();

    public void addWebViewClient(WebViewClient client) {
        if (client != null && client != this && !clients.contains(client)) {
            clients.add(client);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        for (WebViewClient client : clients) {
            client.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        for (WebViewClient client : clients) {
            client.onPageFinished(view, url);
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        for (WebViewClient client : clients) {
            client.onLoadResource(view, url);
        }
    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {
        for (WebViewClient client : clients) {
            client.onPageCommitVisible(view, url);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        for (WebViewClient client : clients) {
            client.onReceivedError(view, request, error);
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        for (WebViewClient client : clients) {
            client.onReceivedHttpError(view, request, errorResponse);
        }
    }

    /**
     * With no client added, the default answer (cancel the load) stands.
     */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        if (clients.isEmpty()) {
            super.onReceivedSslError(view, handler, error);
            return;
        }
        for (WebViewClient client : clients) {
            client.onReceivedSslError(view, handler, error);
        }
    }

    /**
     * The first client that answers with a response serves the request.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        for (WebViewClient client : clients) {
            WebResourceResponse response = client.shouldInterceptRequest(view, request);
            if (response != null) {
                return response;
            }
        }
        return null;
    }

    /**
     * The first client that takes the navigation over stops it in the web view.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        for (WebViewClient client : clients) {
            if (client.shouldOverrideUrlLoading(view, request)) {
                return true;
            }
        }
        return false;
    }
}
