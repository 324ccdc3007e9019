/*
 * Hosts an in-app web browser. Once the layout exists, it wires the back, forward and
 * open-elsewhere buttons to this fragment's click handler, tints them and the bottom bar from
 * organization branding, and configures the WebView with two clients bound to this fragment. It
 * then loads the URL passed in the arguments. onClick dispatches on view id to navigate, open the
 * page in an external app, refresh, or close. onResume uses the current URL as the title of the
 * action bar supplied through getBarConfiguration.
 */
package com.belrazo.binder.internal;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Browser;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.widget.ActionBarView;
import com.belrazo.util.Log;

/**
 * Web View Fragment
 *
 */
public class ToolbarOwner extends MXFragment
        implements SimpleBarConfigurationFactory, View.OnClickListener {

    public static final int DEFAULT_FLAG = 0;

    // web page load progress
    public ProgressBar progressBar;

    // View in web page
    public WebView webView;

    // web page tool bar
    public ImageButton btnBack;
    public ImageButton btnForward;
    public ImageButton btnOtherBrowser;

    // action bar, set by the bar configuration
    public ActionBarView actionBarView;

    // control bar layout
    public View bottomBar;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the container up to the fragment manager.
        return inflater.inflate(R.layout.fragment_web_browser, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressBar = (ProgressBar) view.findViewById(R.IdResources.progressBar);
        webView = (WebView) view.findViewById(R.IdResources.webview);

        btnBack = (ImageButton) view.findViewById(R.IdResources.btnBack);
        btnForward = (ImageButton) view.findViewById(R.IdResources.btnForward);
        btnOtherBrowser = (ImageButton) view.findViewById(R.IdResources.btnOtherBrowser);

        bottomBar = view.findViewById(R.IdResources.bottom_bar);
        btnBack.setOnClickListener(this);
        btnForward.setOnClickListener(this);
        btnOtherBrowser.setOnClickListener(this);

        // When navigation customization is on, the buttons use the navigation foreground tint;
        // otherwise they use the general branding tint. The bar background always uses the
        // navigation background color.
        if (OrgBranding.getInstance().isNavCustomizeEnabled()) {
            btnBack.setColorFilter(OrgBranding.getInstance().getNavFgColorFilter());
            btnForward.setColorFilter(OrgBranding.getInstance().getNavFgColorFilter());
            btnOtherBrowser.setColorFilter(OrgBranding.getInstance().getNavFgColorFilter());
        } else {
            btnBack.setColorFilter(OrgBranding.getInstance().getBrandingColorFilter());
            btnForward.setColorFilter(OrgBranding.getInstance().getBrandingColorFilter());
            btnOtherBrowser.setColorFilter(OrgBranding.getInstance().getBrandingColorFilter());
        }
        bottomBar.setBackgroundColor(OrgBranding.getInstance().getNavBgColor());

        AndroidUtils.checkWebView(webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // Cached copies are used according to the usual HTTP cache rules. The refresh action below
        // reloads the current URL.
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Both clients hold this fragment, so they can reach its progress bar and views while
        // pages load.
        WebPageClient webClient = new WebPageClient(this);
        webView.setWebViewClient(webClient);
        webView.setWebChromeClient(new WebProgressClient(this));

        // A null or empty "web_url" argument leaves the view blank, with no page loaded.
        String url = getArguments().getString("web_url", null);
        if (!TextUtils.isEmpty(url)) {
            Log.d("q61", "onCreateView, load saveUrl={}", url);
            webView.loadUrl(url);
        }
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.IdResources.btnBack) {
            if (webView.canGoBack()) {
                webView.goBack();
            }
        } else if (id == R.IdResources.btnForward) {
            if (webView.canGoForward()) {
                webView.goForward();
            }
        } else if (id == R.IdResources.btnOtherBrowser) {
            Log.d("q61", "onClick: open with other browser loadUrl={}", webView.getUrl());
            // getUrl is null until a page has started loading, so there is nothing to hand off
            // yet.
            if (webView.getUrl() == null) {
                return;
            }
            Uri uri = Uri.parse(webView.getUrl());
            Intent selector = new Intent(Intent.ACTION_VIEW, uri);
            // Tagging the intent with this app's package lets the browser reuse one window for
            // every request from this app instead of opening a new one each time.
            selector.putExtra(Browser.EXTRA_APPLICATION_ID, this.getContext().getPackageName());
            // If no installed app can handle the intent, the click has no visible effect.
            try {
                this.getContext().startActivity(selector);
            } catch (ActivityNotFoundException ex) {
                selector.toString();
            }
        } else if (id == R.IdResources.btn_right_image) {
            webView.loadUrl(webView.getUrl());
        } else if (id == R.IdResources.btn_left_text) {
            UIDevice.destroyAdaptiveUI(getActivity());
        }
    }

    @Override
    public final void onDestroy() {
        // The WebView is destroyed before super so that its resources are released while the
        // fragment is still in a defined state.
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public final SimpleBarConfiguration getBarConfiguration(boolean landscape) {
        // A new configurator is returned on every call, whatever the landscape flag.
        return new ToolbarConfigurator(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // actionBarView stays null until the bar configuration has run, so resuming before that
        // skips the title. Before any page loads, the title is null.
        if (actionBarView != null) {
            actionBarView.setTitle(webView.getUrl());
        }
    }
}
