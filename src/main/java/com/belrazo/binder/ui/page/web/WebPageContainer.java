/*
 * A page view that shows a binder page in a web view. It takes its decisions from a
 * WebPagePresenterImpl and renders them through the WebPageView callbacks. init looks up the web
 * view and progress layer by id once the superclass constructor has run. Attaching to a window
 * gives the tagged BinderPage to the presenter and then calls onViewCreate, which calls back into
 * showWebContent or showProgress, and detaching releases the presenter. onDestroy tears the web
 * view down, and saveAsBitMap draws its full measured content into a bitmap.
 */
package com.belrazo.binder.ui.page.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;

import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.ui.page.PageContainer;
import com.belrazo.binder.ui.page.layer.ActionLayer;
import com.belrazo.binder.ui.page.layer.EnhancedWebView;
import com.belrazo.core.R;
import com.belrazo.core.internal.CustomViewChromeClient;
import com.belrazo.core.internal.WebDownloadListener;
import com.belrazo.util.Log;

import app.io.c_2;
import org.apache.commons.io.IOUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

public class WebPageContainer extends PageContainer implements WebPageView {
    /**
     * Used as both the size and the mode in saveAsBitMap, so the web view is measured without
     * limits and reports the full size of its content.
     */
    public static final int DEFAULT_FLAG = View.MeasureSpec.UNSPECIFIED;

    public WebPagePresenterImpl presenter;
    public ActionLayer actionLayer;

    public EnhancedWebView webView;
    public final CustomViewChromeClient webChromeClient = new CustomViewChromeClient(this);

    public WebPageContainer(Context context) {
        super(context);
        init();
    }

    public WebPageContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WebPageContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_web_page;
    }

    public void init() {
        // Both ids must exist in the layout from getLayoutRes, since the next calls use the views
        // at once.
        webView = (EnhancedWebView) findViewById(R.ChatAdapter.webview);
        webView.setWebChromeClient(webChromeClient);
        webView.setDownloadListener(new WebDownloadListener(this));

        actionLayer = (ActionLayer) findViewById(R.ChatAdapter.indicator);
        // Each container gets its own presenter, which receives its page only later, when the view
        // is attached.
        presenter = new WebPagePresenterImpl();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The page comes from the view tag, so the tag must be set before attaching. With no tag,
        // initialize is skipped.
        final BinderPage p = (BinderPage) getTag();
        if (p != null) {
            presenter.initialize(p);
        }

        if (mPageControl != null) {
            mPageControl.showActionPanel();
        }

        // This comes after initialize so the presenter's type switch sees the page and can call
        // back into this view.
        presenter.onViewCreate(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the presenter's interactor and view reference. A later reattach runs initialize
        // again, which builds a new interactor.
        presenter.onViewDestroy();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            ViewParent parent = webView.getParent();
            // The web view is taken out of its parent before it is stopped and destroyed.
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }

            webView.stopLoading();
            // JavaScript is turned off and the history, content and child views are cleared before
            // destroy is called.
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();

            try {
                // Any throwable from destroy is caught and printed, so it does not leave
                // onDestroy.
                webView.destroy();
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void showProgress() {
        actionLayer.showProgress();
    }

    @Override
    public void setProgress(int progress, int total) {
        actionLayer.setProgress(progress, total);
    }

    @Override
    public void hideProgress() {
        actionLayer.hideProgress();
    }

    @Override
    public void showBackground(String url) {
        // Do nothing by default
    }

    @Override
    public void showWebContent(String webContent, boolean fromUrl) {
        // Only this path passes true to init. Documents and email pass false.
        webView.init(true);
        // Content not from a URL, and also empty content even when fromUrl is true, is used as a
        // file path.
        if (!fromUrl || TextUtils.isEmpty(webContent)) {
            try {
                // The draft is the string c_2.i returns for that file. An empty string loads
                // nothing.
                String rawDraftContent = c_2.i(new File(webContent));
                if (rawDraftContent.length() > 0) {
                    // Text starting with "<" is used as HTML directly. Any other text has one
                    // character cut from each end, so "\"<p>a</p>\"" becomes "<p>a</p>".
                    if (rawDraftContent.startsWith("<")) {
                        // Escaped quotes become plain quotes, and the regex \n removes newline
                        // characters, so <a href=\"x\"> followed by a newline turns into <a
                        // href="x">.
                        rawDraftContent = rawDraftContent.replace("\\\"", "\"");
                        rawDraftContent = rawDraftContent.replaceAll("\\n", "");
                    } else {
                        rawDraftContent = rawDraftContent.substring(1, rawDraftContent.length() - 1);
                        rawDraftContent = rawDraftContent.replace("\\\"", "\"");
                        rawDraftContent = rawDraftContent.replaceAll("\\n", "");
                    }
                    String webData = rawDraftContent;
                    Log.d("WebPageContainer", "raw html: " + webData);
                    //finally update web view content!
                    if (webView != null) {
                        // Uses no base URL, with the type and encoding given explicitly.
                        webView.loadDataWithBaseURL(null, webData, "text/html", "utf-8", null);
                    }
                }
            } catch (IOException IOE) {
                IOE.printStackTrace();
            }
        } else {
            String url = webContent.trim();
            if (!url.toLowerCase().startsWith("http://") && !url.toLowerCase().startsWith("https://")) {
                // append http to the url.
                url = "http://" + url;
            }
            if (webView != null) {
                webView.loadUrl(url);
            }
        }
    }

    @Override
    public void showWebDoc(String filename) {
        webView.init(false);
        // An empty filename does nothing beyond init(false).
        if (!TextUtils.isEmpty(filename)) {
            try {
                File f = new File(filename);
                // The file is read with the platform's default charset, but the web view is told
                // the data is UTF-8.
                String data = IOUtils.toString(f.toURI(), Charset.defaultCharset());
                final String mimeType = "text/html";
                final String encoding = "UTF-8";
                if (webView != null) {
                    webView.getSettings().setLoadsImagesAutomatically(true);
                    // Under the WebSettings rules, compatibility mode lets a secure page load some
                    // insecure resources.
                    webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                    webView.loadDataWithBaseURL(null, data, mimeType, encoding, null);
                }
            } catch (IOException IOE) {
                Log.e("WebPageContainer", "Error when loadWebDoc.", IOE);
            }
        }
    }

    @Override
    public void showWebEmail(String url) {
        webView.init(false);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Uri parsedUri = Uri.parse(url);

        // Cookies are turned on and session cookies removed and synced before the email URL loads,
        // so no earlier session cookie goes with the request.
        CookieSyncManager.createInstance(getContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        CookieSyncManager.getInstance().sync();
        if (webView != null) {
            webView.getSettings().setLoadsImagesAutomatically(true);
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            webView.loadUrl(url);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The container's own touch handling sees each event, but returning false never takes the
        // event away from the children.
        super.onTouchEvent(ev);
        return false;
    }

    public Bitmap saveAsBitMap() {
        try {
            webView.measure(MeasureSpec.makeMeasureSpec(DEFAULT_FLAG, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(DEFAULT_FLAG, MeasureSpec.UNSPECIFIED));
            // Laying out at the measured size gives the view its full content bounds before it is
            // drawn.
            webView.layout(0, 0, webView.getMeasuredWidth(), webView.getMeasuredHeight());

            webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_INSET);
            webView.setDrawingCacheEnabled(true);
            webView.buildDrawingCache();

            // The bitmap matches the measured size. ARGB_8888 takes 4 bytes per pixel, so a page
            // measuring 1080 by 5000 needs about 21.6 MB.
            Bitmap bitmatp = Bitmap.createBitmap(webView.getMeasuredWidth(), webView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmatp);
            Paint paint = new Paint();

            canvas.drawBitmap(bitmatp, 0, webView.getMeasuredHeight(), paint);
            // Drawing the web view onto the canvas fills the bitmap with its content.
            webView.draw(canvas);

            return bitmatp;
        } catch (Exception e) {
            Log.e("WebPageContainer", "create map error=" + e.getMessage());
        }

        return null;
    }
}
