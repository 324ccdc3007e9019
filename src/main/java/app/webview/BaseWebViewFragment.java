/*
 * Base for secure web screens that load a subclass-supplied URL and fit the page to the device
 * window. Subclasses override hooks for the URL, for system-window fitting and for safe-area
 * support, and onCreateView and setupWebView apply them when the views are built. With safe-area
 * support on, onWebViewReady and every onPageStarted push the current window insets into the page
 * as CSS custom properties through injectSafeAreaCss. The first of these calls also switches the
 * window to edge-to-edge drawing. Back events can end the session or, when they carry a deep link,
 * ask the app to navigate.
 */
package app.webview;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.compose.runtime.g1_2;
import androidx.lifecycle.LifecycleScopes;

import app.coroutine.BranchingSuspendLambda;
import app.coroutine.ResumableTask;
import app.dispatch.SwitchThunk;
import app.events.GlobalEventBus;
import app.log.Logger2;
import app.secure.WindowFlagUtils;
import app.settings2.WebSessionConfig;
import events.ExitUrlEvent;

import com.sc.securewebview.SecureWebViewFragment;

import fs.Intrinsics;

import kotlin.math.MathKt;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import java.net.URI;
import java.net.URLDecoder;
import java.util.WeakHashMap;

import kotlin.jvm.functions.Function1;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import v9.SafeRunner;


import androidx.core.graphics.Insets;

import zn.InsetOverrideState;
import zn.InsetOverrides;

public abstract class BaseWebViewFragment extends SecureWebViewFragment {
    /**
     * Guards the one-time window changes in injectSafeAreaCss; inset values are still recomputed
     * on every call.
     */
    public boolean safeAreaApplied;
    /**
     * Final and set to true in the constructor, so subclasses change fitting by overriding
     * shouldFitSystemWindows, not by changing this field.
     */
    public final boolean fitsSystemWindows;

    public BaseWebViewFragment() {
        fitsSystemWindows = true;
    }

    // ─── Overridable Hooks ──────────────────────────────────────────────
    // Base URL, supplied by subclasses.
    public abstract String getBaseUrl();
    // URL to load. Defaults to the base URL.
    public String resolveBaseUrl() {
        return this.getBaseUrl();
    }
    @Override
    public final Function1 getBridgeFactory() {
        return new g1_2(16);
    }
    // Whether the root view should fit system windows (status-bar padding).
    // Default: true.
    public boolean shouldFitSystemWindows() {
        return this.fitsSystemWindows;
    }
    // Whether this fragment should inject --sc-safe-area-* CSS custom
    // properties into the page. Default: false.
    public boolean usesSafeAreaInsets() {
        return false;
    }
    @Override
    public void onWebViewReady() {
        // launch returns at once, so the safe-area step below runs right away and does not wait
        // for the coroutine.
        BuildersKt.launch(LifecycleScopes.d(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) new BranchingSuspendLambda(this, null, 19));
        if (this.usesSafeAreaInsets()) {
            SafeRunner.I(new SwitchThunk(this, 16));
        }
    }
    @Override
    public void handleBack(final ExitUrlEvent backEvent) {
        Intrinsics.f(backEvent, "backEvent");
        super.handleBack(backEvent);
        // killSession takes priority over deepLink: when both are set, only the logout event is
        // sent.
        if (backEvent.killSession) {
            Logger2.info("BaseWebViewFragment", new Object[]{"onBack killSession=Y and emit LOGOUT_ACTION"}, null, 12);
            GlobalEventBus.instance.dispatch("logoutAction");
        }
        else if (backEvent.deepLink != null) {
            try {
                final String uri = backEvent.deepLink;
                final String decode = URLDecoder.decode(uri, "UTF-8");
                // Parsing into a URI works as a check: a decoded string that is not a valid URI
                // throws here, before the navigation event, so nothing is dispatched.
                final String scURLToDeploy = "onBack: uri = " + new URI(decode);
                final Object[] logArgs = new Object[] { scURLToDeploy };
                Logger2.info("BaseWebViewFragment", logArgs, null, 12);
                // Listeners receive the decoded string, not the URI object.
                GlobalEventBus.instance.dispatch("navigationRequest", new Object[] { decode });
            }
            catch (Exception ex) {
                // Any failure in decoding, parsing or dispatch is dropped, so the back event is
                // handled by super alone.
                ex.getMessage();
            }
        }
    }
    @Override
    public final boolean isHandlesBackPress() {
        // Final, so no subclass can change this false answer.
        return false;
    }
    // ─── WebView Setup ──────────────────────────────────────────────────
    @Override
    public void setupWebView() {
        // super runs first so that the WebView and its settings exist before they are changed
        // here.
        super.setupWebView();
        WebSettings settings = this.getWebView().getSettings();
        String sessionId = WebSessionConfig.sessionId;

        Context context = this.requireContext();
        String androidUserAgent = WebSettings.getDefaultUserAgent(context);

        // Keeps the device's default user agent and appends a fixed app token after a space.
        settings.setUserAgentString(androidUserAgent + " SC Mobile PVB 14.2.0 11114200");

        // Fixes text zoom at 100 percent so page text is not scaled up or down.
        this.getWebView().getSettings().setTextZoom(100);
        View webView = this.getWebView();
        webView.setOnTouchListener(new com.google.android.material.search.i_2(webView, 2));
    }
    // ─── Page Events ────────────────────────────────────────────────────
    @Override
    public void onPageStarted(final WebView view, final String url) {
        // Runs on every page start, and the coroutine receives the new URL.
        BuildersKt.launch(LifecycleScopes.d(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResumableTask(this, url, null, 13));
        // Injecting again at each page start gives each newly loaded document its own style
        // element; a null view skips injection.
        if (this.usesSafeAreaInsets() && view != null) {
            this.injectSafeAreaCss(view);
        }
    }
    // ─── Safe-area support ──────────────────────────────────────────────
    // Injects/updates --sc-safe-area-* CSS custom properties.
    public final void injectSafeAreaCss(WebView webView) {
        Intrinsics.f(webView, "webView");
        // Window changes run once per fragment instance and only when an activity and its window
        // exist; the flag is set even without an activity, so the changes are not retried.
        if (!this.safeAreaApplied) {
            Activity activity = this.getActivity();
            if (activity != null) {
                Window window = activity.getWindow();
                if (window != null) {
                    // Clearing the translucent flags and turning off decor fitting lets content
                    // draw behind the status and navigation bars, which is why the page needs the
                    // inset values.
                    WindowFlagUtils.clearFlags(window, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    WindowFlagUtils.clearFlags(window, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                    WindowCompat.setDecorFitsSystemWindows(window, false);
                    // Turns off the contrast scrim the system would otherwise put behind the
                    // navigation bar.
                    window.setNavigationBarContrastEnforced(false);
                }
            }
            this.safeAreaApplied = true;
        }
        // Insets arrive in pixels, and density converts them to dp for CSS.
        float density = webView.getResources().getDisplayMetrics().density;

        WindowInsetsCompat rootInsets = ViewCompat.getRootWindowInsets(webView);
        // When the view has no root insets, such as before it is attached, nothing is injected.
        if (rootInsets == null) {
            return;
        }
        WindowInsetsCompat insetsImpl = rootInsets;
        // A zero bottom inset for tappable elements is read as gesture navigation; this flag is
        // only logged.
        boolean isGestureNav = insetsImpl.getInsets(WindowInsetsCompat.Type.tappableElement()).bottom == 0;

        Insets barInsets = insetsImpl.getInsets(519);
        Intrinsics.e(barInsets, "getInsets(...)");
        Insets cutoutInsets = insetsImpl.getInsets(WindowInsetsCompat.Type.displayCutout());
        Intrinsics.e(cutoutInsets, "getInsets(...)");
        // Each side takes the larger of the bar inset and the cutout inset, so a notch taller than
        // the status bar sets top.
        int top = Math.max(barInsets.top, cutoutInsets.top);
        int rawBottom = Math.max(barInsets.bottom, cutoutInsets.bottom);
        // A zero bottom becomes null so that the fallback below applies.
        Integer positiveBottom = rawBottom > 0 ? rawBottom : null;
        // Falls back to 20dp when no bottom inset is reported.
        int bottom = (positiveBottom != null) ? positiveBottom.intValue() : (int)(20 * density);

        int left = Math.max(barInsets.left, cutoutInsets.left);
        int right = Math.max(barInsets.right, cutoutInsets.right);
        // Because of the fallback, bottom is positive for any density of 0.05 or more, so this
        // test passes on practically every display.
        if (top != 0 || bottom != 0 || left != 0 || right != 0) {
            InsetOverrides.INSTANCE.getClass();
            if (InsetOverrideState.current.getValue() != null) {
                throw new ClassCastException();
            }
            // Example: density 2.75 with no bottom inset gives bottom (int)55.0 = 55 px, and 55 /
            // 2.75 rounds to 20 dp; a top of 132 px gives 48 dp.
            int bottomDp = MathKt.roundToInt(bottom / density);
            int topDp = MathKt.roundToInt(top / density);
            int leftDp = MathKt.roundToInt(left / density);
            int rightDp = MathKt.roundToInt(right / density);
            Logger2.debug("NavBar==>safe area top: " + topDp + ", bottom: " + bottomDp + ", left: " + leftDp + ", right: " + rightDp + ", isGestureNav: " + isGestureNav, new Object[0], null, 12);

            // The script removes any earlier style tag marked data-hw-safe-area, so repeated calls
            // replace the values instead of stacking them. It then writes the four values as
            // !important on html, body, #root and on elements whose class contains mf__css.
            String setupJs = StringsKt.trimIndent("\n            (function () {\n              var hw = {\n                '--sc-safe-area-inset-top':    '" + topDp + "px',\n"
                    + "                '--sc-safe-area-inset-bottom': '" + bottomDp + "px',\n" + "                '--sc-safe-area-inset-left':   '" + leftDp + "px',\n"
                    + "                '--sc-safe-area-inset-right':  '" + rightDp + "px'\n" + "              };\n" + "\n"
                    + "              var existing = document.querySelector('style[data-hw-safe-area]');\n"
                    + "              if (existing) { existing.remove(); }\n" + "\n"
                    + "              var sel = 'html, body, #root, [class*=\"mf__css\"]';\n"
                    + "              var css = sel + ' { ';\n"
                    + "              var keys = Object.keys(hw);\n"
                    + "              for (var i = 0; i < keys.length; i++) {\n"
                    + "                css += keys[i] + ': ' + hw[keys[i]] + ' !important; ';\n"
                    + "              }\n" + "              css += '}';\n"
                    + "              var style = document.createElement('style');\n"
                    + "              style.setAttribute('data-hw-safe-area', '1');\n"
                    + "              style.textContent = css;\n"
                    + "              document.documentElement.appendChild(style);\n"
                    + "\n"
                    + "              if (!window.__scHwSafeArea) {\n"
                    + "                window.__scHwSafeArea = hw;\n"
                    + "                var _origSet = CSSStyleDeclaration.prototype.setProperty;\n"
                    + "                CSSStyleDeclaration.prototype.setProperty = function (prop, value, priority) {\n"
                    + "                  if (Object.prototype.hasOwnProperty.call(window.__scHwSafeArea, prop)) { return; }\n"
                    + "                  return _origSet.call(this, prop, value, priority);\n"
                    + "                };\n" + "              } else {\n"
                    + "                for (var j = 0; j < keys.length; j++) {\n"
                    + "                  window.__scHwSafeArea[keys[j]] = hw[keys[j]];\n"
                    + "                }\n" + "              }\n" + "            })();\n" + "        ");
            // On its first run the script stores the values on window.__scHwSafeArea and wraps
            // CSSStyleDeclaration.setProperty, so page calls that set these four properties are
            // ignored. Later runs only update the stored values, so the wrapper is never stacked.
            webView.evaluateJavascript(setupJs, null);
        }
    }

    // ─── Lifecycle ──────────────────────────────────────────────────────
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        Intrinsics.f(inflater, "inflater");
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The root view comes from the superclass; subclasses control its fitting through
        // shouldFitSystemWindows.
        rootView.setFitsSystemWindows(this.shouldFitSystemWindows());
        InsetOverrides.INSTANCE.getClass();
        if (InsetOverrideState.current.getValue() != null) {
            throw new ClassCastException();
        }
        return rootView;
    }
}
