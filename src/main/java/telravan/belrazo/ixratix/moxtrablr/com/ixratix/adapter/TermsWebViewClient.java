/*
 * WebView client for the terms dialog. It does not keep the fragment it is given and leaves URL
 * loading to WebViewClient's default.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.adapter;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class TermsWebViewClient extends WebViewClient {

    public TermsWebViewClient(CustomerHomeFragment customerHomeFragment) {

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return super.shouldOverrideUrlLoading(view, request);
    }
}
