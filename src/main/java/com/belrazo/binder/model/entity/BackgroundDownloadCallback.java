/*
 * Forwards a page background download response to DownloadAdapter under the key "background_path",
 * then clears the page's backgroundPath once the request is done.
 */
package com.belrazo.binder.model.entity;

import com.belrazo.binder.model.DownloadAdapter;
import com.belrazo.isdk.protocol.JsonResponse;

public final class BackgroundDownloadCallback extends DownloadAdapter {
    public final BinderPage page;

    public BackgroundDownloadCallback(BinderPage page, EntityBase.OnDownloadListener listener) {
        super("background_path", listener);
        this.page = page;
    }

    @Override
    public final void onResponse(JsonResponse response, String with) {
        super.onResponse(response, with);
        // This check runs after the superclass call, and a response that is not done keeps the
        // path.
        if (response.isRequestDone())
            page.backgroundPath = null;
    }
}
