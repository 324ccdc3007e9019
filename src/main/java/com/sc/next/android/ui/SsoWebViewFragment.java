/*
 * Hosts a single sign-on web page whose behaviour comes entirely from navigation arguments: URL,
 * title, close button, colours, injected script, redirect on close, and display mode.
 * getDisplayMode normalizes the requested mode, and three places depend on it: usesSafeAreaInsets,
 * isWebBarVisible, and onCreateView. onCreateView can wrap the page in a sliding sheet over a
 * coloured backdrop. When the close button is shown, onViewCreated styles the web bar and may add
 * a share icon. On close, an optional redirect URL is taken either as plain text or as
 * Base64-encoded text. On a load error, two scripts are run in the page.
 */
package com.sc.next.android.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.events.GlobalEventBus;
import app.events.ValueCallbackAdapter;
import app.settings2.WebSessionConfig;
import events.ExitUrlEvent;
import app.webview.BeforeUnloadChromeClient;
import app.webview.BaseWebViewFragment;
import app.webview.ShareOrBackClickListener;
import app.webview.SsoFragmentFactory;
import app.webview.SsoWebViewFragmentArgs;

import com.google.gson.Gson;
import com.sc.next.android.R;
import com.sc.next.android.model.CommonSsoWebViewConfig;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.Locale;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.SetsKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import app.secure.StringLookup;

import androidx.navigation.NavArgsLazy;

public final class SsoWebViewFragment extends BaseWebViewFragment {
    /**
     * Arguments are read lazily through requireArguments, so getViewModel must not be called
     * before the fragment has its arguments.
     */
    public final NavArgsLazy viewModel = new NavArgsLazy(
            Reflection.getOrCreateKotlinClass(SsoWebViewFragmentArgs.class), this::requireArguments);

    public final Gson gson = new Gson();

    public final Lazy primaryLazy = LazyKt.lazy(new SsoFragmentFactory(this, 0));

    /**
     * Read in onViewCreated as a CommonSsoWebViewConfig. Its share JSON decides whether a share
     * icon is added.
     */
    public final Lazy secondaryLazy = LazyKt.lazy(new SsoFragmentFactory(this, 1));

    /**
     * The accepted display modes. getDisplayMode compares against them only after trimming and
     * lowercasing.
     */
    public static final Set validModes = SetsKt.setOf(
            StringLookup.lookup(1669), StringLookup.lookup(1667), StringLookup.lookup(1668));

    /**
     * Parsed once when the class loads. It is used as the backdrop behind the sheet-style layout.
     */
    public static final int defaultBackgroundColor = Color
            .parseColor(StringLookup.lookup(1666));

    @Override
    public String getUrl() {
        // Returns the header title, not the page URL.
        String headerTitle = getViewModel().getHeaderTitle();
        Intrinsics.checkNotNullExpressionValue(headerTitle, StringLookup.lookup(1670));
        return headerTitle;
    }

    @Override
    public boolean isWebBarVisible() {
        // The bar shows only when the arguments ask for a close button and the display mode is not
        // the safe-area mode.
        return getViewModel().getShowCloseButton() && !usesSafeAreaInsets();
    }

    @Override
    public void handleBack(ExitUrlEvent event) {
        Intrinsics.checkNotNullParameter(event, StringLookup.lookup(1671));

        String redirectUrl = getViewModel().getCloseButtonRedirectUrl();
        Intrinsics.checkNotNullExpressionValue(redirectUrl, StringLookup.lookup(1672));
        // A blank redirect leaves the incoming request unchanged and uses the default back
        // handling.
        if (StringsKt.isBlank(redirectUrl)) {
            super.handleBack(event);
            return;
        }

        String targetStr = StringLookup.lookup(1673);
        // A redirect that already starts with the fixed prefix (case-sensitive) is used as is.
        // Anything else is tried as Base64.
        if (!StringsKt.startsWith(redirectUrl, targetStr, false)) {
            try {
                byte[] decodedBytes = Base64.decode(redirectUrl, Base64.DEFAULT);
                Intrinsics.checkNotNullExpressionValue(decodedBytes, StringLookup.lookup(1674));
                String decodedStr = new String(decodedBytes, Charsets.UTF_8);

                String trimmedStr = StringsKt.trim((CharSequence) decodedStr).toString();
                // The decoded text is used only if, after trimming, it starts with the same
                // prefix. Otherwise the raw argument stays the redirect. Input that is not valid
                // Base64 throws IllegalArgumentException, which the catch below absorbs, and the
                // raw value is kept.
                if (StringsKt.startsWith(trimmedStr, targetStr, false)) {
                    redirectUrl = trimmedStr;
                }
            } catch (IllegalArgumentException unused) {
            }
        }
        // Only the url changes here; the go-back and kill-session flags of the incoming request are
        // passed on as they are.
        super.handleBack(new ExitUrlEvent(redirectUrl, event.goBackInWebView, event.killSession));
    }

    @Override
    public void onLoadError(WebView webView) {
        showErrorState();
        // After the error state is shown, two scripts are run (indent trimmed): first the
        // injected script, then one built around the current session id.
        WebView currentWebView = getWebView();
        String injection = getViewModel().getInjection();
        Intrinsics.checkNotNullExpressionValue(injection, StringLookup.lookup(1675));
        currentWebView.evaluateJavascript(StringsKt.trimIndent(injection), new ValueCallbackAdapter(1));

        WebView currentWebView2 = getWebView();
        StringBuilder sb = new StringBuilder(StringLookup.lookup(1676));
        // The session id is placed between two fixed script fragments. If it is null,
        // StringBuilder inserts the text "null".
        sb.append(WebSessionConfig.sessionId);
        sb.append(StringLookup.lookup(1677));
        currentWebView2.evaluateJavascript(StringsKt.trimIndent(sb.toString()),
                new ValueCallbackAdapter(1));
    }

    @Override
    public void setupWebView() {
        super.setupWebView();
        // These are set after super.setupWebView() returns. They turn off native HTTP, delay the
        // device-ready event by 1000 ms, and install a chrome client for before-unload handling.
        getWebView().setEnableNativeHttp(false);
        getWebView().setDeviceReadyEventDelayTimeMillis(1000);
        getWebView().setWebChromeClient(new BeforeUnloadChromeClient());
    }

    @Override
    public String getBaseUrl() {
        String url = getViewModel().getUrl();
        Intrinsics.checkNotNullExpressionValue(url, StringLookup.lookup(1678));
        return url;
    }

    @Override
    public boolean usesSafeAreaInsets() {
        // This is true for exactly one of the normalized modes. getDisplayMode never returns null,
        // so equals is always called on a value.
        return getDisplayMode().equals(StringLookup.lookup(1679));
    }

    public SsoWebViewFragmentArgs getViewModel() {
        return (SsoWebViewFragmentArgs) viewModel.getValue();
    }

    /**
     * The raw mode is trimmed and lowercased with Locale.ROOT, so " Foo " becomes "foo". If the
     * result is not in validModes, which includes the empty case, one of two fixed modes is
     * returned, chosen by getEnableFullScreen. Every call normalizes again, so the callers always
     * agree for the same arguments.
     */
    public String getDisplayMode() {
        String displayMode = getViewModel().getDisplayMode();
        Intrinsics.checkNotNullExpressionValue(displayMode, StringLookup.lookup(1680));
        String trimmed = StringsKt.trim((CharSequence) displayMode).toString().toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(trimmed, StringLookup.lookup(1681));
        if (!validModes.contains(trimmed)) {
            trimmed = null;
        }
        if (trimmed == null) {
            return getViewModel().getEnableFullScreen() ? StringLookup.lookup(1682) : StringLookup.lookup(1683);
        }
        return trimmed;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, StringLookup.lookup(1684));
        View onCreateView = super.onCreateView(inflater, container, savedInstanceState);

        String mode = getDisplayMode();
        // In this mode, the base view is returned without system-window fitting, so it draws edge
        // to edge.
        if (mode.equals(StringLookup.lookup(1685))) {
            onCreateView.setFitsSystemWindows(false);
            return onCreateView;
        }

        // Every mode other than the sheet mode returns the base view unchanged.
        if (!mode.equals(StringLookup.lookup(1686))) {
            return onCreateView;
        }

        Context ctx = requireContext();
        Intrinsics.checkNotNullExpressionValue(ctx, StringLookup.lookup(1687));

        // 100 dp in pixels; at density 2.75 it gives a 275 px gap above the sheet.
        int desiredHeightPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100f,
                getResources().getDisplayMetrics());

        FrameLayout container2 = new FrameLayout(ctx);
        container2.setBackground(ctx.getDrawable(R.drawable.deeplink_present_bg));
        container2.setClipToOutline(true);
        // The sheet is clickable, so taps on it are consumed here and never reach the backdrop's
        // listener below.
        container2.setClickable(true);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The top margin leaves a strip of backdrop above the sheet. Tapping that strip triggers
        // the backdrop listener.
        params.topMargin = desiredHeightPx;
        container2.setLayoutParams(params);

        // Only the sheet is animated, so the backdrop appears at once while the sheet slides up.
        container2.startAnimation(AnimationUtils.loadAnimation(ctx, R.anim.slide_up));
        onCreateView.setFitsSystemWindows(false);
        container2.addView(onCreateView);

        FrameLayout container3 = new FrameLayout(ctx);
        container3.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container3.setBackgroundColor(defaultBackgroundColor);
        // The backdrop fills the screen and is the view returned to the fragment. It holds the
        // sheet, which holds the web page.
        container3.setOnClickListener(new ShareOrBackClickListener(this, 1));
        container3.addView(container2);

        return container3;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dispatched after the base detach, with a fixed string as its only payload item, in the
        // same way as the legacy web view fragment.
        GlobalEventBus.instance.dispatch(StringLookup.lookup(1689),
                new Object[]{StringLookup.lookup(1688)});
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, StringLookup.lookup(1690));
        super.onViewCreated(view, savedInstanceState);

        // All header styling and the share icon depend on the close button being requested.
        // Without it, the view is left as the base class built it.
        if (getViewModel().getShowCloseButton()) {
            ImageView webClose = view.findViewWithTag(StringLookup.lookup(1691));
            webClose.setImageResource(R.drawable.ic_close_x);

            String closeColor = getViewModel().getCloseButtonColor();
            Intrinsics.checkNotNullExpressionValue(closeColor, StringLookup.lookup(1692));
            if (!StringsKt.isBlank(closeColor)) {
                // Each colour is applied only when its argument is not blank. A non-blank value
                // that Color.parseColor cannot read throws IllegalArgumentException.
                webClose.setColorFilter(Color.parseColor(getViewModel().getCloseButtonColor()));
            }

            String headerTitleColor = getViewModel().getHeaderTitleColor();
            Intrinsics.checkNotNullExpressionValue(headerTitleColor, StringLookup.lookup(1693));
            if (!StringsKt.isBlank(headerTitleColor)) {
                TextView titleView = view.findViewById(com.sc.securewebview.R.id.webbar_title);
                titleView.setTextColor(Color.parseColor(getViewModel().getHeaderTitleColor()));
            }

            String headerBackColor = getViewModel().getHeaderBackgroundColor();
            Intrinsics.checkNotNullExpressionValue(headerBackColor, StringLookup.lookup(1694));
            if (!StringsKt.isBlank(headerBackColor)) {
                ViewGroup webBar = view.findViewById(com.sc.securewebview.R.id.webbar);
                webBar.setBackgroundColor(Color.parseColor(getViewModel().getHeaderBackgroundColor()));
            }

            CommonSsoWebViewConfig value = (CommonSsoWebViewConfig) secondaryLazy.getValue();
            // The share icon is added only when the config has share JSON and the bar is visible,
            // meaning the close button is requested and the mode is not the safe-area one.
            if ((value != null
                    ? value.getShareJson()
                    : null) != null && isWebBarVisible()) {
                ViewGroup webBar = (ConstraintLayout) view.findViewById(com.sc.securewebview.R.id.webbar);
                if (webBar != null) {
                    Context ctx = requireContext();
                    ImageView shareIcon = new ImageView(ctx);
                    // A generated id gives the new view its own identity inside the
                    // ConstraintLayout.
                    shareIcon.setId(View.generateViewId());

                    ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(
                            shareIcon.getResources().getDimensionPixelSize(com.sc.securewebview.R.dimen.dimen_24dp),
                            shareIcon.getResources().getDimensionPixelSize(com.sc.securewebview.R.dimen.dimen_24dp));
                    // The value 0 is ConstraintLayout's parent id, so the icon is pinned to the
                    // bar's end edge and centred vertically.
                    lp.endToEnd = 0;
                    lp.topToTop = 0;
                    lp.bottomToBottom = 0;

                    int marginEnd = shareIcon.getResources().getDimensionPixelSize(com.sc.securewebview.R.dimen.dimen_12dp);
                    lp.setMarginEnd(marginEnd);

                    shareIcon.setLayoutParams(lp);
                    shareIcon.setImageResource(R.drawable.tnc_share);
                    shareIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    shareIcon.setContentDescription(StringLookup.lookup(1695));
                    shareIcon.setEnabled(true);
                    shareIcon.setAlpha(1.0f);
                    // Index 0 selects share behaviour on this listener. The backdrop in
                    // onCreateView uses index 1.
                    shareIcon.setOnClickListener(new ShareOrBackClickListener(this, 0));

                    webBar.addView(shareIcon);
                }
            }
        }
    }
}
