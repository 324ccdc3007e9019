package app.webview.core;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import browser.BrowserPackageResolver;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;

/**
 * Custom WebViewClient to intercept URL loading behavior.
 * Opens intercepted URLs outside the WebView using an Intent.
 */
public final class UrlOverrideClient extends WebViewClient {

    public final WebView webView;
    public final Context context;

    public UrlOverrideClient(WebView webView, Context context) {
        this.webView = webView;
        this.context = context;
    }

    /**
     * Intercepts all URL loading events inside the WebView.
     * If a preferred browser package is resolved, it delegates to [IntentLauncher];
     * otherwise it opens the URL with a plain ACTION_VIEW intent.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // A null request or URL skips dispatch, but the WebView is still destroyed below.
        if (request != null && request.getUrl() != null) {
            Uri uri = request.getUrl();

            // Only a non-empty resolved package takes this path. IntentLauncher resolves the
            // package again itself rather than reusing this result.
            if (!TextUtils.isEmpty(BrowserPackageResolver.resolve(context))) {
                // If a preferred browser is found, delegate navigation to it
                try {
                    IntentLauncher.launch(context, uri);
                } catch (ActivityNotFoundException ignored) {
                    // No installed app can handle this URI
                }
            } else {
                // Apply any URI transformers if configured
                Iterator<Function1<Uri, Uri>> iterator = IntentLauncher.uriTransformers.iterator();
                // Transformers run in list order, each receiving the previous one's output.
                while (iterator.hasNext()) {
                    Function1 transformer = iterator.next();
                    uri = (Uri) transformer.invoke(uri);
                }

                // Fallback: open using a standard ACTION_VIEW intent
                Intent viewIntent = new Intent("android.intent.action.VIEW", uri);
                // NEW_TASK is required because the stored Context may not be an Activity.
                viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(viewIntent);
                } catch (ActivityNotFoundException ignored) {
                    // No installed app can handle this URI
                }
            }
        }

        // Destroy the WebView after interception
        webView.destroy();
        return true;
    }
}
