/*
 * Forwards a page thumbnail download response to DownloadAdapter under the key "thumbnail_path",
 * then clears the page's thumbnailPath once the request is done.
 */
package com.belrazo.binder.model.entity;

import com.belrazo.binder.model.DownloadAdapter;
import com.belrazo.isdk.protocol.JsonResponse;

public final class ThumbnailDownloadCallback extends DownloadAdapter {
    public final BinderPage page;

    public ThumbnailDownloadCallback(BinderPage page, EntityBase.OnDownloadListener listener) {
        super("thumbnail_path", listener);
        this.page = page;
    }

    @Override
    public final void onResponse(JsonResponse response, String errorPayload) {
        super.onResponse(response, errorPayload);
        // This check runs after the superclass call, and a response that is not done keeps the
        // path.
        if (response.isRequestDone())
            page.thumbnailPath = null;
    }
}
