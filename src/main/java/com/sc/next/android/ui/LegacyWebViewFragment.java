/*
 * Web view fragment with a fixed base URL. It runs a startup script taken from its navigation
 * arguments when the page that starts loading is exactly that base URL. It posts an event on the
 * global bus when it detaches.
 */
package com.sc.next.android.ui;

import android.webkit.WebView;


import app.events.GlobalEventBus;

import app.secure.StringLookup;

import app.webview.BaseWebViewFragment;
import app.webview.LegacyWebViewFragmentArgs;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import androidx.navigation.NavArgsLazy;

public final class LegacyWebViewFragment extends BaseWebViewFragment {
    public final String targetUrl = StringLookup.lookup(1142);

    /**
     * The navigation arguments are read lazily through requireArguments, so the first getValue
     * must happen after the fragment has its arguments.
     */
    public final NavArgsLazy viewModel = new NavArgsLazy(Reflection.getOrCreateKotlinClass(LegacyWebViewFragmentArgs.class), this::requireArguments);

    @Override
    public String getBaseUrl() {
        return targetUrl;
    }

    @Override
    public void onPageStarted(WebView webView, String url) {
        super.onPageStarted(webView, url);
        // The match is exact string equality, so redirects or added query strings do not trigger
        // the script.
        if (Intrinsics.areEqual(url, targetUrl)) {
            getWebView().evaluateJavascript(((LegacyWebViewFragmentArgs) viewModel.getValue()).getStartupScript(), null);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The event is dispatched after the base detach has run, with one fixed string as its only
        // payload item.
        GlobalEventBus.instance.dispatch(StringLookup.lookup(1144), new Object[]{StringLookup.lookup(1143)});
    }
}
