package com.sc.next.android.ui;

import android.webkit.WebView;

import androidx.compose.runtime.p1_2;

import app.events.GlobalEventBus;

import app.secure.StringLookup;

import app.webview.BaseWebViewFragment;
import app.webview.LegacyWebViewFragmentArgs;

import jvm.Intrinsics;
import jvm.Reflection;

import args.ValueProvider;

public final class LegacyWebViewFragment extends BaseWebViewFragment {
    public final String targetUrl = StringLookup.lookup(1142);

    public final ValueProvider viewModel = new ValueProvider(Reflection.getOrCreateKotlinClass(LegacyWebViewFragmentArgs.class), new p1_2(this, 2));

    @Override
    public String getBaseUrl() {
        return targetUrl;
    }

    @Override
    public void onPageStarted(WebView webView, String str) {
        super.onPageStarted(webView, str);
        // The startup script runs only when the page starting is exactly targetUrl; any other url,
        // including a redirect target, gets no script.
        if (Intrinsics.areEqual(str, targetUrl)) {
            getWebView().evaluateJavascript(((LegacyWebViewFragmentArgs) viewModel.getValue()).getStartupScript(), null);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // A fixed event with one fixed argument is dispatched every time this fragment detaches.
        GlobalEventBus.instance.dispatch(StringLookup.lookup(1144), new Object[]{StringLookup.lookup(1143)});
    }
}
