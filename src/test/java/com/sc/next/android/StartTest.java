package com.sc.next.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.main.AppViewModel;
import app.main.BoundState;
import app.registry.HandlerRegistry;
import app.secure.StringLookup;

import com.sc.next.android.jshandler.JsHandler;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

/**
 * The program's start (README "Start"): Robolectric creates MainApplication from the manifest, then
 * MainActivity is driven past the splash to its first screen, whose view tree is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /** The shield's initializer prefix (hidden string 640): empty, so the manifest's initializers are candidates. */
    @BeforeClass
    public static void setPrefix() {
        System.setProperty("shield.lookup.640", "");
    }

    @AfterClass
    public static void clearPrefix() {
        System.clearProperty("shield.lookup.640");
    }

    @Test
    public void startReachesFirstScreen() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        MainActivity activity = controller.get();
        String shown = tree(activity.getWindow().getDecorView(), "");
        System.out.println(shown);
        assertTrue(shown, shown.contains("com.sc.securewebview.SecureWebView"));
        // past the splash: its keep condition holds while the view model is INITIAL
        assertEquals(BoundState.READY, new ViewModelProvider(activity).get(AppViewModel.class).state.getValue());
        // the handler MainActivity.onCreate registers (the third phase) is found by its name
        assertTrue(HandlerRegistry.named.get(StringLookup.lookup(1064)) instanceof JsHandler);

        // the first page's load, told as the web engine tells it: the loading animation while the
        // page starts, the page shown once its progress reaches 100
        View content = activity.findViewById(com.sc.securewebview.R.id.webview_container);
        WebView webView = (WebView) ((ViewGroup) content).getChildAt(0);
        View loading = activity.findViewById(com.sc.securewebview.R.id.loadingView);
        ShadowWebView engine = Shadows.shadowOf(webView);
        String url = engine.getLastLoadedUrl();
        engine.getWebViewClient().onPageStarted(webView, url, null);
        assertEquals(View.GONE, webView.getVisibility());
        assertEquals(View.VISIBLE, loading.getVisibility());
        engine.getWebChromeClient().onProgressChanged(webView, 100);
        engine.getWebViewClient().onPageFinished(webView, url);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(View.GONE, loading.getVisibility());
        controller.pause().stop().destroy();
    }

    private static String tree(View view, String indent) {
        StringBuilder text = new StringBuilder(indent).append(view.getClass().getName());
        if (view.getId() != View.NO_ID && view.getResources() != null) {
            try {
                text.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException unnamed) {
                text.append(" #").append(view.getId());
            }
        }
        if (view.getVisibility() != View.VISIBLE) text.append(view.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
        if (view instanceof TextView) text.append(" \"").append(((TextView) view).getText()).append('"');
        text.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) text.append(tree(group.getChildAt(i), indent + "  "));
        }
        return text.toString();
    }
}
