/*
 * Builds and shows the in-app browser's full-screen dialog when run: a toolbar with back and
 * forward buttons, a URL box and a close control, a WebView filling the rest, and an optional
 * footer with a second close control. Options are read from the shared InAppBrowser, and the new
 * dialog, URL box and WebView are stored back into it, where NavClickListener, InAppBrowserAction
 * and PageFinishedClient later use them. The WebView gets BrowserWebChromeClient and
 * BrowserWebViewClient, which report through the browser's callbackContext, before the start URL
 * is loaded.
 */
package app.inappbrowser;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sc.next.android.audio.AudioTaskFunction;
import com.sc.securewebview.R;

public final class InAppBrowserBuilder implements Runnable {
    public final InAppBrowser browser;
    public final String url;

    public InAppBrowserBuilder(InAppBrowser browser, String url) {
        this.browser = browser;
        this.url = url;
    }

    @Override
    public final void run() {
        InAppBrowser browser = this.browser;
        var bridge = browser.bridge;
        // Let's create the main dialog

        if (browser.dialog != null) {
            // The earlier dialog is dismissed first because browser.dialog is about to be
            // replaced, leaving no reference through which to close the old one.
            browser.dialog.dismiss();
        }

        // The second argument is built from this browser and kept by the dialog as its
        // backPressedHandler.
        var dialog = new InAppBrowserDialog(bridge.getContext(), new AudioTaskFunction(0, browser, InAppBrowser.class, "dialogOnBackPressed", "dialogOnBackPressed$securewebview_release()V", 0, 0, 6));

        browser.dialog = dialog;

        var window = dialog.getWindow();

        if (window != null) {
            var layoutParams = window.getAttributes();
            if (layoutParams != null) {
                layoutParams.windowAnimations = android.R.style.Animation_Dialog;
            }
        }

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);

        var main = new LinearLayout(bridge.getContext());
        main.setOrientation(LinearLayout.VERTICAL);

        var toolbar = new RelativeLayout(bridge.getContext());
        //set toolbar color
        toolbar.setBackgroundColor(browser.toolbarColor);
        // The toolbar is 44 dp high; dpToPx converts that to pixels for the current screen
        // density.
        toolbar.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(44)));
        toolbar.setPadding(dpToPx(2), dpToPx(2), dpToPx(2), dpToPx(2));
        toolbar.setHorizontalGravity(Gravity.START);
        toolbar.setVerticalGravity(Gravity.TOP);

        // Action Button Container layout
        var actionButtonContainer = new RelativeLayout(bridge.getContext());
        actionButtonContainer.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        actionButtonContainer.setHorizontalGravity(Gravity.START);
        actionButtonContainer.setVerticalGravity(Gravity.CENTER_VERTICAL);
        // The ids set here and below are what the RelativeLayout rules refer to: the URL box (4)
        // sits right of the button container (1) and left of the close item (5); the WebView gets
        // 6 and the footer's close item 7.
        actionButtonContainer.setId(1);

        // Back button
        var back = new ImageButton(bridge.getContext());
        RelativeLayout.LayoutParams backLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        backLayoutParams.addRule(RelativeLayout.ALIGN_LEFT);
        back.setLayoutParams(backLayoutParams);
        back.setContentDescription("Back Button");
        back.setId(2);
        Resources activityRes = bridge.getContext().getResources();
        var backDrawable = activityRes.getDrawable(R.drawable.caret_left, null);

        // An empty buttonColor keeps the drawable's own colours; otherwise Color.parseColor needs
        // a form such as #RRGGBB and throws IllegalArgumentException on text it cannot parse,
        // which stops the dialog being built.
        if (!"".equals(browser.buttonColor)) {
            back.setColorFilter(Color.parseColor(browser.buttonColor));
        }

        back.setBackground(null);
        back.setImageDrawable(backDrawable);
        back.setScaleType(ImageView.ScaleType.FIT_CENTER);
        back.setPadding(0, this.dpToPx(10), 0, this.dpToPx(10));
        back.getAdjustViewBounds();

        // Action 0 makes NavClickListener go back, 1 goes forward, and 2, used by the close items,
        // closes the browser.
        back.setOnClickListener(new NavClickListener(browser, 0));

        // Forward button
        var forward = new ImageButton(bridge.getContext());
        RelativeLayout.LayoutParams forwardLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // RIGHT_OF 2 places the forward button just right of the back button inside the container.
        forwardLayoutParams.addRule(RelativeLayout.RIGHT_OF, 2);
        forward.setLayoutParams(forwardLayoutParams);
        forward.setContentDescription("Forward Button");
        forward.setId(3);
        activityRes = bridge.getContext().getResources();
        Drawable fwdDrawable = activityRes.getDrawable(R.drawable.caret_right, null);

        if (!"".equals(browser.buttonColor)) {
            forward.setColorFilter(Color.parseColor(browser.buttonColor));
        }

        forward.setBackground(null);
        forward.setImageDrawable(fwdDrawable);
        forward.setScaleType(ImageView.ScaleType.FIT_CENTER);
        forward.setPadding(0, this.dpToPx(10), 0, this.dpToPx(10));
        forward.getAdjustViewBounds();

        forward.setOnClickListener(new NavClickListener(browser, 1));

        // Edit text box
        browser.urlInput = new EditText(bridge.getContext());
        RelativeLayout.LayoutParams urlInputLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        urlInputLayoutParams.addRule(RelativeLayout.RIGHT_OF, 1);
        urlInputLayoutParams.addRule(RelativeLayout.LEFT_OF, 5);

        View view = browser.urlInput;
        if (view != null) {
            ((TextView) view).setLayoutParams(urlInputLayoutParams);
        }

        view = browser.urlInput;
        if (view != null) {
            ((TextView) view).setId(4);
        }

        view = browser.urlInput;
        if (view != null) {
            ((TextView) view).setSingleLine(true);
        }

        view = browser.urlInput;
        String startUrl = this.url;
        if (view != null) {
            ((TextView) view).setText(startUrl);
        }


        view = browser.urlInput;
        if (view != null) {
            ((TextView) view).setInputType(InputType.TYPE_TEXT_VARIATION_URI);
        }

        view = browser.urlInput;
        if (view != null) {
            ((TextView) view).setImeOptions(EditorInfo.IME_ACTION_GO);
        }

        // This replaces the URI input type set above with TYPE_NULL, so no soft keyboard opens for
        // the box; its text is instead updated by BrowserWebViewClient as pages start.
        view = browser.urlInput;
        if (view != null) {
            ((TextView) view).setInputType(InputType.TYPE_NULL);
        }

        view = browser.urlInput;
        if (view != null) {
            ((TextView) view).setOnKeyListener(new BackKeyListener(browser));
        }

        // Close/Done button

        toolbar.addView(createToolbarItem(5));

        // Footer container

        var footer = new RelativeLayout(bridge.getContext());
        // An empty footerColor falls back to light grey.
        if (!"".equals(browser.footerColor)) {
            footer.setBackgroundColor(Color.parseColor(browser.footerColor));
        } else {
            footer.setBackgroundColor(Color.LTGRAY);
        }

        RelativeLayout.LayoutParams footerLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(44));
        // -1 is RelativeLayout.TRUE, pinning the footer to the bottom of the container it is added
        // to.
        footerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
        footer.setLayoutParams(footerLayoutParams);
        // Padding is added only when titleText is set, that is when the close item is a text label
        // rather than an icon.
        if (!"".equals(browser.titleText)) {
            footer.setPadding(dpToPx(8), dpToPx(8), dpToPx(8), dpToPx(8));
        }
        footer.setHorizontalGravity(Gravity.START);
        footer.setVerticalGravity(Gravity.BOTTOM);

        footer.addView(createToolbarItem(7));

        // WebView

        browser.webView = new WebView(bridge.getContext());
        browser.webView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view = browser.webView;
        if (view != null) {
            ((WebView) view).setId(6);
        }

        view = browser.webView;
        if (view != null) {
            ((WebView) view).setWebChromeClient(new BrowserWebChromeClient(browser, browser.callbackContext));
        }

        view = browser.webView;
        // BrowserWebViewClient keeps the urlInput reference given here, so the URL box must
        // already exist before this line.
        if (view != null) {
            ((WebView) view).setWebViewClient(new BrowserWebViewClient(bridge, browser.urlInput, browser.callbackContext));
        }

        view = browser.webView;
        WebSettings settings = null;
        if (view != null) {
            settings = ((WebView) view).getSettings();
        }

        if (settings != null) {
            // JavaScript, automatic window opening, plugins, database and DOM storage are enabled
            // unconditionally; only zoom controls, the media gesture rule and the wide viewport
            // come from browser options.
            settings.setJavaScriptEnabled(true);
        }

        if (settings != null) {
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
        }

        if (settings != null) {
            settings.setBuiltInZoomControls(browser.builtInZoomControls);
        }

        if (settings != null) {
            settings.setPluginState(WebSettings.PluginState.ON);
        }

        if (settings != null) {
            settings.setMediaPlaybackRequiresUserGesture(browser.mediaPlaybackRequiresUserGesture);
        }

        if (settings != null) {
            settings.setDatabaseEnabled(true);
        }

        if (settings != null) {
            settings.setDomStorageEnabled(true);
        }

        // clearCookies takes precedence: when both flags are set all cookies are removed and the
        // session-only branch is skipped.
        if (browser.clearCookies) {
            CookieManager.getInstance().removeAllCookie();
        } else if (browser.clearSessionCookies) {
            CookieManager.getInstance().removeSessionCookie();
        }


        CookieManager.getInstance().setAcceptThirdPartyCookies(browser.webView, true);

        view = browser.webView;
        // Loading starts before the remaining settings are applied and before the views are placed
        // in the layout and the dialog is shown.
        if (view != null) {
            ((WebView) view).loadUrl(url);
        }

        view = browser.webView;
        if (view != null) {
            ((WebView) view).setId(6);
        }

        view = browser.webView;
        if (view != null) {
            settings = ((WebView) view).getSettings();
        }

        if (settings != null) {
            settings.setLoadWithOverviewMode(true);
        }

        view = browser.webView;
        if (view != null) {
            settings = ((WebView) view).getSettings();
        }

        if (settings != null) {
            settings.setUseWideViewPort(browser.useWideViewPort);
        }

        view = browser.webView;
        if (view != null) {
            ((WebView) view).requestFocus();
        }

        view = browser.webView;
        if (view != null) {
            ((WebView) view).requestFocusFromTouch();
        }


        // Add the back and forward buttons to our action button container layout
        actionButtonContainer.addView(back);
        actionButtonContainer.addView(forward);

        // Add our toolbar elements
        if (!browser.hideNavButtons) {
            // Reached only when hideNavButtons is false; the buttons are still built and wired
            // either way.
            toolbar.addView(actionButtonContainer);
        }
        // When hideUrlInput is set the box is left out of the toolbar, yet BrowserWebViewClient
        // still updates its text.
        if (!browser.hideUrlInput) {
            toolbar.addView((View) browser.urlInput);
        }

        // Don't add the toolbar if its been disabled
        if (browser.showToolbar) {
            // Add our toolbar to our main view/layout
            main.addView(toolbar);
        }

        // Add our webview to our main view/layout
        var webViewContainer = new RelativeLayout(bridge.getContext());
        // The WebView and footer share a RelativeLayout, so the footer, added after the WebView,
        // draws over the page's lower edge.
        webViewContainer.addView(browser.webView);
        main.addView(webViewContainer);
        if (browser.showFooter) {
            webViewContainer.addView(footer);
        }

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Attributes are copied from the dialog's window so only the size changes; -1 is
        // MATCH_PARENT for both width and height, making the dialog fill the screen.
        lp.copyFrom(browser.dialog != null && (window = browser.dialog.getWindow()) != null ? window.getAttributes() : null);
        lp.width = -1;
        lp.height = -1;
        if ((browser.dialog) != null) browser.dialog.setContentView(main);
        if (browser.dialog != null) browser.dialog.show();
        if (browser.dialog != null) {
            window = browser.dialog.getWindow();
            if (window != null) window.setAttributes(lp);
        }
        // With hideOnOpen the dialog is shown and hidden at once, so the page keeps loading out of
        // sight until an InAppBrowserAction with code 1 shows it.
        if (browser.hideOnOpen && browser.dialog != null) browser.dialog.hide();
    }

    /**
     * Builds a close control with the given view id: a close icon tinted with titleColor when
     * titleText is empty, otherwise a text label showing titleText; either kind is aligned to the
     * parent's right edge and closes the browser when clicked.
     */
    public final View createToolbarItem(int id) {
        // closeIcon is true when titleText is non-empty, and that selects the text label, not the
        // icon.
        var closeIcon = !"".equals(this.browser.titleText);
        View close;
        if (!closeIcon) {
            ImageButton button = new ImageButton(this.browser.bridge.getContext());
            Resources res = this.browser.bridge.getContext().getResources();

            int iconId = R.drawable.close_solid;
            Drawable icon = res.getDrawable(iconId, null);
            String iconColor = this.browser.titleColor;
            if (!"".equals(iconColor)) {
                button.setColorFilter(Color.parseColor(iconColor));
            }

            button.setImageDrawable(icon);
            button.setScaleType(ImageView.ScaleType.FIT_CENTER);
            button.getAdjustViewBounds();
            close = button;
        } else {
            TextView text = new TextView(this.browser.bridge.getContext());
            String title = this.browser.titleText;
            text.setText(title);
            float textSize = 20.0F;
            // setTextSize with a single float uses scaled pixels, so 20 follows the user's font
            // size setting.
            text.setTextSize(textSize);

            // close button color
            String closeColor = this.browser.titleColor;
            if (!"".equals(closeColor)) {
                text.setTextColor(Color.parseColor(closeColor));
            }

            text.setGravity(Gravity.CENTER_VERTICAL);
            text.setPadding(dpToPx(10), 0, dpToPx(10), 0);
            close = text;
        }

        RelativeLayout.LayoutParams closeLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        closeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        close.setLayoutParams(closeLayoutParams);

        close.setBackground(null);
        close.setContentDescription("Close Button");
        close.setId(id);

        close.setOnClickListener(new NavClickListener(this.browser, 2));

        return close;
    }

    /**
     * Converts density-independent pixels to whole pixels for this screen, truncating toward zero;
     * e.g. 44 dp at density 2.0 gives 88 px, and 10 dp at 1.33 gives 13.3, stored as 13.
     */
    public final int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                this.browser.bridge.getContext().getResources().getDisplayMetrics()
        );
    }

}
