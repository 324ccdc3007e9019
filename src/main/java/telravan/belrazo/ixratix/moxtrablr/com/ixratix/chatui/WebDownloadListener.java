/*
 * Hands any download started in the fragment's WebView to another app by firing an ACTION_VIEW
 * intent for its URL; user agent, content disposition, MIME type and length go unused.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

public final class WebDownloadListener implements DownloadListener {
    public final WebViewFragment fragment;

    public WebDownloadListener(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            // Started from the fragment, so the fragment must be attached to an activity when a
            // download begins.
            fragment.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No installed app can handle this download link.
        }
    }

}
