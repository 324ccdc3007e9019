/*
 * A WebView whose settings are applied only when init is called, plus a public scrolling flag for
 * other code to read. onScrollChanged turns the flag on at the first scroll change and
 * onTouchEvent turns it off when the finger lifts, so it reads true from the first movement until
 * ACTION_UP.
 */
package com.belrazo.binder.ui.page.layer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.belrazo.core.internal.EnhancedWebViewClient;
import com.belrazo.util.Log;

/**
 * WebView with zoom-enabled settings that keeps track of whether it is being scrolled.
 */
public class EnhancedWebView extends WebView {
    private static final String TAG = "EnhancedWebView";

    public static final int DEFAULT_VALUE = 0;

    public boolean scrolling;

    public EnhancedWebView(Context context) {
        super(context);
    }

    public EnhancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EnhancedWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * No constructor configures settings, so this must be called after construction; the
     * JavaScript choice goes both to the settings and to the EnhancedWebViewClient installed here.
     * Wide viewport with overview mode opens pages zoomed out to fit, and zoom is pinch-only
     * because the on-screen controls are hidden.
     */
    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    public void init(boolean javaScriptEnabled) {
        WebSettings settings = getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setJavaScriptEnabled(javaScriptEnabled);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        super.setWebViewClient(new EnhancedWebViewClient(javaScriptEnabled));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            super.setWebViewClient(null);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // A scroll that arrives after ACTION_UP, such as a fling still moving, sets the flag again
        // until the next ACTION_UP.
        if (!scrolling) {
            scrolling = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            scrolling = false;
        }
        return super.onTouchEvent(event);
    }
}
