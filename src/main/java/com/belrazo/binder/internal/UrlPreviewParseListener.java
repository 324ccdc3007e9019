/*
 * After a URL preview parses successfully, serialises the preview data to JSON with Gson and sends
 * it to the feeds interactor as the preview for the callback's feed. Parse errors are ignored.
 */
package com.belrazo.binder.internal;

import com.google.gson.Gson;
import com.belrazo.binder.ui.util.URLPreviewUtil;
import com.belrazo.util.Log;

public final class UrlPreviewParseListener implements URLPreviewUtil.ParseURLListener {
    public final UpdateTextCallback urlPreviewHolder;

    public UrlPreviewParseListener(UpdateTextCallback urlPreviewCallback) {
        urlPreviewHolder = urlPreviewCallback;
    }

    @Override
    public final void onParseError() {
    }

    @Override
    public final void onParseSuccess(URLPreviewUtil.URLPreviewData uRLPreviewData) {
        // An Exception from serialising or from the update call is caught and logged, so it does
        // not reach the parser that called this listener.
        try {
            urlPreviewHolder.presenter.feedsInteractor.updateURLPreview(urlPreviewHolder.feed, new Gson().toJson(uRLPreviewData), null);
        } catch (Exception unused) {
            Log.e("vj", "parse url preview error");
        }
    }
}
