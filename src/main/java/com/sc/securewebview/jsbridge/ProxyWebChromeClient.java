package com.sc.securewebview.jsbridge;

import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The one WebChromeClient the secure web view installs: every chrome client set on the view is
 * added here. Notifications go to all of them; a request (new window, file chooser, dialog) goes
 * to each in turn until one takes it.
 */
public class ProxyWebChromeClient extends WebChromeClient {
    private final CopyOnWriteArrayList<WebChromeClient> clients = new CopyOnWriteArrayList<>();

    public void addWebChromeClient(WebChromeClient client) {
        if (client != null && client != this && !clients.contains(client)) {
            clients.add(client);
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        for (WebChromeClient client : clients) {
            client.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        for (WebChromeClient client : clients) {
            client.onReceivedTitle(view, title);
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        for (WebChromeClient client : clients) {
            client.onShowCustomView(view, callback);
        }
    }

    @Override
    public void onHideCustomView() {
        for (WebChromeClient client : clients) {
            client.onHideCustomView();
        }
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        for (WebChromeClient client : clients) {
            if (client.onCreateWindow(view, isDialog, isUserGesture, resultMsg)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCloseWindow(WebView window) {
        for (WebChromeClient client : clients) {
            client.onCloseWindow(window);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        for (WebChromeClient client : clients) {
            if (client.onShowFileChooser(webView, filePathCallback, fileChooserParams)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        for (WebChromeClient client : clients) {
            if (client.onJsBeforeUnload(view, url, message, result)) {
                return true;
            }
        }
        return false;
    }

    /**
     * With no client added, the request is left unanswered, as the default client does.
     */
    @Override
    public void onPermissionRequest(PermissionRequest request) {
        for (WebChromeClient client : clients) {
            client.onPermissionRequest(request);
        }
    }

    @Override
    public void onPermissionRequestCanceled(PermissionRequest request) {
        for (WebChromeClient client : clients) {
            client.onPermissionRequestCanceled(request);
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        for (WebChromeClient client : clients) {
            client.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }
}
