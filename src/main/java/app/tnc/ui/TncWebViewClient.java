/*
 * WebViewClient for the terms dialog that drives its reading requirement and link handling from
 * page events. onPageStarted arms the countdown only when the exact terms URL loads.
 * onPageCommitVisible reposts the countdown runnable and attaches the scroll listener, and
 * onPageFinished catches pages too short to scroll. Links other than the terms URL go to an
 * external VIEW intent. A .pdf link is shown in the dialog only when it is the terms URL or that
 * launch fails.
 */
package app.tnc.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.s0_2;

import kotlin.jvm.internal.Intrinsics;

import app.text.StringUtils2;

import ui.binding.WebViewScreenBinding;

public final class TncWebViewClient extends WebViewClient {
    public final TncWebDialogFragment dialog;

    public TncWebViewClient(TncWebDialogFragment tncWebDialogFragment) {
        super();
        this.dialog = tncWebDialogFragment;
    }

    @Override
    public void onPageCommitVisible(WebView webView, String url) {
        super.onPageCommitVisible(webView, url);
        TncWebDialogFragment tncWebDialogFragment = this.dialog;
        // While the terms page shows and nothing is accepted yet, the countdown runnable is
        // reposted one second later; removing it first leaves a single pending run.
        if (tncWebDialogFragment.countdownActive) {
            if (!tncWebDialogFragment.accepted) {
                s0_2 countdownRunnable = tncWebDialogFragment.countdownRunnable;
                if (countdownRunnable != null) {
                    WebViewScreenBinding webViewScreenBinding = tncWebDialogFragment.binding;
                    if (webViewScreenBinding != null) {
                        View rootLayout = webViewScreenBinding.rootLayout;
                        if (rootLayout != null) {
                            rootLayout.removeCallbacks(countdownRunnable);
                            rootLayout.postDelayed(countdownRunnable, 1000L);
                        }
                    }
                }
            }
            // The scroll listener is attached again whenever the countdown is active, accepted or
            // not.
            TncWebDialogFragment.attachScrollListener(tncWebDialogFragment);
        }
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        TncWebDialogFragment tncWebDialogFragment = this.dialog;
        tncWebDialogFragment.getClass();
        // The follow-up work is posted to the WebView's queue rather than run inside this
        // callback: a page too short to scroll sends no scroll events, so once laid out it counts
        // as read to its end, as TncScrollListener counts a page scrolled to the bottom.
        webView.post(() -> {
            if (!webView.canScrollVertically(1)) {
                tncWebDialogFragment.onReadStateChanged(false);
            }
        });
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        TncWebDialogFragment tncWebDialogFragment = this.dialog;
        // The back button state is refreshed at the start of each navigation once a binding
        // exists.
        if (tncWebDialogFragment.binding != null) {
            tncWebDialogFragment.updateBackButton();
        }
        // Unless an external launch set pendingDismiss, the old scroll listener is removed while
        // the new page loads; attachScrollListener below runs either way.
        if (!tncWebDialogFragment.pendingDismiss) {
            WebViewScreenBinding webViewScreenBinding = tncWebDialogFragment.binding;
            if (webViewScreenBinding != null) {
                webViewScreenBinding.webView.setOnScrollChangeListener(null);
            }
        }
        // Only an exact match arms the countdown: a redirect target or "...?lang=en" variant of
        // the terms URL disables it. The main URL also clears accepted and hides the error view.
        boolean isMainUrl = Intrinsics.areEqual(url, tncWebDialogFragment.url);
        tncWebDialogFragment.countdownActive = isMainUrl;
        if (isMainUrl) {
            tncWebDialogFragment.accepted = false;
            WebViewScreenBinding webViewScreenBinding2 = tncWebDialogFragment.binding;
            if (webViewScreenBinding2 != null) {
                webViewScreenBinding2.webViewErrorBinding.root.setVisibility(View.GONE);
            }
        }
        TncWebDialogFragment.attachScrollListener(tncWebDialogFragment);
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        // Both error callbacks forward only the request, so onMainPageLoaded gets no error
        // details.
        TncWebDialogFragment.onMainPageLoaded(this.dialog, webResourceRequest);
    }

    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
        TncWebDialogFragment.onMainPageLoaded(this.dialog, webResourceRequest);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        Uri url;
        // A null request or URL falls through to false, letting the WebView load it itself.
        if (webResourceRequest != null && (url = webResourceRequest.getUrl()) != null) {
            String link = url.toString();
            TncWebDialogFragment tncWebDialogFragment = this.dialog;
            tncWebDialogFragment.getClass();
            // Links other than the terms page open externally
            if (!link.equals(tncWebDialogFragment.url)) {
                try {
                    tncWebDialogFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(link)));
                    // pendingDismiss records that the link left for another app; a failed launch
                    // clears it and continues to the PDF check below.
                    tncWebDialogFragment.pendingDismiss = true;
                    return true;
                } catch (Exception e) {
                    tncWebDialogFragment.pendingDismiss = false;
                }
            }
            if (link.length() > 0) {
                // The suffix from dotIndex must equal ".pdf" ignoring case, so a link with a query
                // after ".pdf", such as "t.pdf?v=1", never qualifies.
                int dotIndex = StringUtils2.lastIndexOf(link, '.', 0, 6);
                if (dotIndex >= 0) {
                    String strSubstring = link.substring(dotIndex);
                    if (strSubstring.equalsIgnoreCase(".pdf")) {
                        // A PDF link turns the countdown off and is consumed even when no binding
                        // exists to show it.
                        tncWebDialogFragment.countdownActive = false;
                        if (tncWebDialogFragment.binding != null) {
                            tncWebDialogFragment.showPdfContent(link);
                        }
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
