/*
 * Forwards a page original-image download response to DownloadAdapter under the key
 * "original_image_path", then clears the page's originalImagePath once the request is done.
 */
package com.belrazo.binder.model.entity;

import com.belrazo.binder.model.DownloadAdapter;
import com.belrazo.isdk.protocol.JsonResponse;

public final class OriginalImageDownloadCallback extends DownloadAdapter {
    public final BinderPage page;

    public OriginalImageDownloadCallback(BinderPage page, EntityBase.OnDownloadListener listener) {
        super("original_image_path", listener);
        this.page = page;
    }

    @Override
    public final void onResponse(JsonResponse response, String requestId) {
        super.onResponse(response, requestId);
        // This check runs after the superclass has handled the response, and a response that is
        // not done keeps the path.
        if (response.isRequestDone())
            page.originalImagePath = null;
    }
}
