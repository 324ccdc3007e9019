/*
 * Shows the core web page as a full-screen fragment with no web bar, the screen kept on, and
 * safe-area insets applied. It keeps its SecureWebView in a static field so that later instances
 * reuse it. resolveBaseUrl builds the start URL from a fixed base, two lowercased path segments
 * and two query values (language tag and locale). When LocaleUpdater's static values are still
 * null, it fills them by running blocking coroutines. A back request that does not ask to go back
 * inside the web view ends the process.
 */
package com.sc.next.android.ui;

import util.FragmentHelper;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.compose.runtime.g0_2;

import app.config3.LocaleUpdater;
import setup.SecureWebViewSetup;
import app.settings.AppDefaults;
import app.settings2.AppInitCoroutine;
import events.ExitUrlEvent;
import app.webview.BaseWebViewFragment;

import com.sc.securewebview.SecureWebView;

import kotlin.jvm.internal.Intrinsics;

import consent.ConsentManager;

import java.util.Locale;

import coroutines.CoroutineLauncher;

import kotlin.coroutines.EmptyCoroutineContext;

import app.secure.StringLookup;

import support.ExceptionUtils;

public final class SCCoreWebViewFragment extends BaseWebViewFragment {

    /**
     * Shared by every instance. onWebViewReady sets it, and onCreate adopts it, so a fragment
     * created later takes over the web view that an earlier one made ready.
     */
    public static SecureWebView sharedWebView;

    public final String name;
    public final boolean keepScreenOn;
    public final boolean safeAreaInsets;

    public SCCoreWebViewFragment() {
        ExceptionUtils.register(new g0_2(this, 26));
        name = StringLookup.lookup(1939);
        keepScreenOn = true;
        safeAreaInsets = true;
    }

    @Override
    public boolean getKeepScreenOn() {
        return keepScreenOn;
    }

    @Override
    public String getBaseUrl() {
        return this.name;
    }

    @Override
    public boolean isWebBarVisible() {
        return false;
    }

    @Override
    public boolean usesSafeAreaInsets() {
        return safeAreaInsets;
    }

    @Override
    public void onLoadError(WebView webView) {
        showErrorState();
        if (webView != null) {
            // Invalidation happens only when an actual web view is passed in. The error state is
            // shown either way.
            SecureWebViewSetup.invalidate();
        }
    }

    @Override
    public void handleBack(ExitUrlEvent request) {
        Intrinsics.checkNotNullParameter(request,
                StringLookup.lookup(1940));
        super.handleBack(request);
        // A null or false goBackInWebView both count as not TRUE. The base handling runs first,
        // then the process exits. The throw after System.exit only satisfies the compiler's flow
        // analysis.
        if (!Intrinsics.areEqual(request.goBackInWebView, Boolean.TRUE)) {
            System.exit(0);
            throw new RuntimeException(StringLookup.lookup(1941));
        }
    }

    @Override
    public void onWebViewReady() {
        super.onWebViewReady();
        sharedWebView = getWebView();
    }

    @Override
    public String resolveBaseUrl() {
        String base = this.name;

        // Lowercasing uses Locale.ROOT so the segments do not change with the device language, for
        // example under Turkish dotted and dotless i rules.
        String lowerPanelId = StringLookup.lookup(1942).toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerPanelId, StringLookup.lookup(1943));

        String lowerSubPanelId = StringLookup.lookup(1944).toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerSubPanelId, StringLookup.lookup(1943));

        String tagOrDefault = StringLookup.lookup(1945);
        String tagLowerCase = tagOrDefault.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(tagLowerCase, StringLookup.lookup(1943));
        // When the fixed tag, lowercased, equals the fixed sentinel, that fixed tag is used as is.
        // Otherwise the tag comes from LocaleUpdater.
        if (!tagLowerCase.equals(StringLookup.lookup(1946))) {
            if (LocaleUpdater.languageTag == null) {
                // This runs the init coroutine while blocking the calling thread until it
                // finishes.
                CoroutineLauncher.runBlocking(new AppInitCoroutine(2, null, 5));
            }
            tagOrDefault = LocaleUpdater.languageTag;
            if (tagOrDefault == null) {
                // If the tag is still null after initialization, this raises
                // UninitializedPropertyAccessException. The following throw null is never reached.
                Intrinsics.throwUninitializedPropertyAccessException(StringLookup.lookup(1952));
                throw null;
            }
        }
        String currentLangTag = tagOrDefault.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(currentLangTag,
                StringLookup.lookup(1943));

        // Called on every resolve, before the stored defaults are read.
        ConsentManager.ensureConsentFlowInitialized();

        // A stored value cannot be cast to the expected type
        if (AppDefaults.LAZY_VALUE.getValue() != null) {
            throw new ClassCastException();
        }

        if (LocaleUpdater.locale == null) {
            AppInitCoroutine block = new AppInitCoroutine(2, null, 6);
            // Like the language tag, the locale is filled lazily by blocking the calling thread.
            // It is cached in the static field, so later calls skip the coroutine.
            LocaleUpdater.locale = (String) CoroutineLauncher.runBlocking(EmptyCoroutineContext.INSTANCE, block);
        }
        String locale = LocaleUpdater.locale;
        if (locale == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringLookup.lookup(1951));
            throw null;
        }

        StringBuilder sb = new StringBuilder();
        sb.append(base);
        sb.append(StringLookup.lookup(1947));
        sb.append(lowerPanelId);
        sb.append(StringLookup.lookup(1948));
        sb.append(lowerSubPanelId);

        // The result is base, separator, panel id, separator, sub-panel id, followed by two query
        // parameters: the lowercased language tag and the locale.
        return FragmentHelper.appendQuery(
                sb,
                StringLookup.lookup(1949), currentLangTag,
                StringLookup.lookup(1950), locale);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        SecureWebView secureWebView = sharedWebView;
        if (secureWebView != null) {
            webView = secureWebView;
            // Adopting the shared web view also marks its bridge as initialized, because that web
            // view has already been through setup in an earlier instance.
            bridgeInitialized = true;
        }
    }
}
