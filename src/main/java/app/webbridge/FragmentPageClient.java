/*
 * Web page client that runs the default WebViewClient handling first and then calls the fragment:
 * a finished page invokes the fragment's onPageStarted with the view and url, and a starting page
 * invokes its onLoadError with the view.
 */
package app.webbridge;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sc.securewebview.SecureWebViewFragment;

public final class FragmentPageClient extends WebViewClient {

    public final SecureWebViewFragment fragment;

    public FragmentPageClient(SecureWebViewFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        this.fragment.onPageStarted(view, url);
    }

    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        this.fragment.onLoadError(webView);
    }
}
