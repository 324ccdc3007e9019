package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.TransactionTCActivity;

/**
 * Keeps the terms page in the transaction screen's web view and hides its loading bar once loaded.
 */
public final class TransactionWebViewClient extends WebViewClient {

    public final TransactionTCActivity activity;

    public TransactionWebViewClient(TransactionTCActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (activity.progressBar != null) {
            activity.progressBar.setVisibility(View.GONE);
        }
    }
}
