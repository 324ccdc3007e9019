/*
 * Relays the in-app browser WebView's page events to a bridge callback as JSON objects whose type
 * is loadstart, loadstop, loaderror or customscheme, and keeps the URL text box in step with the
 * page being loaded. Navigation to tel:, geo:, mailto:, market:, intent: and sms: links is handed
 * to other apps through intents instead of loading in the WebView. The whitelist checker is built
 * once in the constructor and is consulted only for URLs that are not http or https.
 */
package app.inappbrowser;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.sc.securewebview.jsbridge.BridgeInterface;
import com.sc.securewebview.jsbridge.CallBackFunction;
import com.sc.securewebview.jsbridge.whitelist.UrlCheckerImpl;

import java.util.regex.Pattern;

import kotlin.text.StringsKt;

public final class BrowserWebViewClient extends WebViewClient {

    public final BridgeInterface bridge;
    public final EditText urlInput;
    public final CallBackFunction callback;
    public final UrlCheckerImpl urlChecker;

    public BrowserWebViewClient(
            BridgeInterface bridge,
            EditText urlInput,
            CallBackFunction callback
    ) {
        this.bridge = bridge;
        this.urlInput = urlInput;
        this.callback = callback;

        var context = this.bridge.getContext().getApplicationContext();

        this.urlChecker = new UrlCheckerImpl(context);
    }

    public final BridgeInterface getBridge() {
        return bridge;
    }

    public final CallBackFunction getCallBack() {
        return callback;
    }

    public final EditText getEdittext() {
        return urlInput;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Writes cookies to persistent storage as each page finishes, so they are kept even if the
        // process ends before WebView's own periodic sync.
        CookieManager.getInstance().flush();
        // Clearing and then requesting focus puts focus back on the WebView once loading ends.
        view.clearFocus();
        view.requestFocus();

        JsonObject obj = new JsonObject();

        obj.addProperty("type", "loadstop");
        obj.addProperty("url", url);

        callback.success(obj);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // A null URL produces neither the text update nor the loadstart event.
        if (url != null) {
            if (!StringsKt.startsWith(url, "http:", false) && !StringsKt.startsWith(url, "https:", false) && !StringsKt.startsWith(url, "file:", false)) {
                url = "http://" + url;
            }

            var editTextView = this.urlInput;
            // Writing only when the text differs avoids resetting the box's content and cursor
            // when the same URL starts again.
            if (!url.equals(editTextView.getText().toString())) {
                editTextView.setText(url);
            }

            // Any exception from building or delivering the event is swallowed so it cannot
            // interrupt page loading.
            try {

                var obj = new JsonObject();
                obj.addProperty("type", "loadstart");
                obj.addProperty("url", url);
                this.callback.success(obj);
            } catch (Exception ignored) {
            }

        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Failures of sub-resources such as images or scripts are ignored; only a failure of the
        // top-level document produces a loaderror event.
        if (!request.isForMainFrame()) {
            return;
        }

        var obj = new JsonObject();

        obj.addProperty("type", "loaderror");
        obj.addProperty("url", request.getUrl().toString());
        obj.addProperty("code", error.getErrorCode());
        obj.addProperty("message", error.getDescription().toString());

        this.callback.success(obj);
    }

    @Override
    @SuppressLint("IntentReset")
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // String.valueOf turns a null request into the text "null", which matches none of the
        // scheme prefixes below.
        String url = String.valueOf(request != null ? request.getUrl() : null);
        if (view == null) {
            return true;
        } else {
            try {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                if (StringsKt.startsWith(url, "tel:", false)) {
                    Intent dialIntent = new Intent("android.intent.action.DIAL");
                    dialIntent.setData(Uri.parse(url));
                    this.bridge.getContext().startActivity(dialIntent);
                    return true;
                }
                // These schemes go to whichever app handles ACTION_VIEW and are never loaded in
                // the WebView.
                if (StringsKt.startsWith(url, "geo:", false) || StringsKt.startsWith(url, "mailto:", false) || StringsKt.startsWith(url, "market:", false) || StringsKt.startsWith(url, "intent:", false)) {

                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(url));
                    this.bridge.getContext().startActivity(intent);
                    return true;
                }
                if (StringsKt.startsWith(url, "sms:", false)) {

                    Intent intent = new Intent("android.intent.action.VIEW");
                    // Get address
                    String phone = null;
                    String body = null;
                    // The phone is the text after the four-character sms: prefix up to any '?',
                    // e.g. sms:5551234?body=hi gives 5551234; the sms_body extra is set only when
                    // the query starts with body=.
                    int parmIndex = url.indexOf('?');
                    if (parmIndex == -1) {
                        phone = url.substring(4);
                    } else {
                        // If body, then set sms body
                        phone = url.substring(4, parmIndex);
                        Uri uri = Uri.parse(url);
                        String query = uri.getQuery();
                        if (query != null) {
                            if (StringsKt.startsWith(query, "body=", false)) {
                                body = query.substring(5);
                                intent.putExtra("sms_body", body);
                            }
                        }
                    }

                    intent.setData(Uri.parse("sms:" + phone));
                    intent.putExtra("address", phone);
                    intent.setType("vnd.android-dir/mms-sms");
                    this.bridge.getContext().startActivity(intent);
                    return true;
                }

                if (!StringsKt.startsWith(url, "http:", false) && !StringsKt.startsWith(url, "https:", false)) {
                    Pattern pattern = Pattern.compile("^[a-z]*://.*?$");
                    if (pattern.matcher(url).matches() && this.urlChecker.isInWhiteList(url)) {
                        JsonObject obj = new JsonObject();
                        obj.addProperty("type", "customscheme");
                        obj.addProperty("url", url);
                        this.callback.success(obj);
                        return true;
                    }
                }
            } catch (Exception e) {
                // Any failure, such as no activity able to handle an intent, cancels the
                // navigation instead of letting the WebView try the URL.
                return true;
            }
        }

        // Returning false lets the WebView itself load http, https and any other URL not handled
        // above.
        return false;
    }
}
