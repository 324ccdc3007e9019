/*
 * Forwards a page vector download response to DownloadAdapter under the key "vector_path", then
 * clears the page's vectorPath once the request is done.
 */
package com.belrazo.binder.model.entity;

import com.belrazo.binder.model.DownloadAdapter;
import com.belrazo.isdk.protocol.JsonResponse;

public final class VectorDownloadCallback extends DownloadAdapter {
    public final BinderPage page;

    public VectorDownloadCallback(BinderPage page, EntityBase.OnDownloadListener listener) {
        super("vector_path", listener);
        this.page = page;
    }

    @Override
    public final void onResponse(JsonResponse response, String with) {
        super.onResponse(response, with);
        // This check runs after the superclass call, and a response that is not done keeps the
        // path.
        if (response.isRequestDone())
            page.vectorPath = null;
    }
}
