package com.belrazo.core.internal;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.belrazo.binder.ui.page.web.WebPageContainer;

/**
 * Hands a download started in a web page to the app that views its URL.
 */
public final class WebDownloadListener implements DownloadListener {
    public final WebPageContainer container;

    public WebDownloadListener(WebPageContainer container) {
        this.container = container;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            container.getContext().startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // no installed app can view this URL
        }
    }
}
