/*
 * Forwards a binder cover download response to DownloadAdapter under the key "cover_path", then
 * clears the binder's coverPath once the request is done.
 */
package com.belrazo.binder.model.entity;

import com.belrazo.binder.model.DownloadAdapter;
import com.belrazo.isdk.protocol.JsonResponse;

public final class CoverDownloadCallback extends DownloadAdapter {
    public final UserBinder binder;

    public CoverDownloadCallback(UserBinder binder, EntityBase.OnDownloadListener listener) {
        super("cover_path", listener);
        this.binder = binder;
    }

    @Override
    public final void onResponse(JsonResponse response, String errorPayload) {
        super.onResponse(response, errorPayload);
        // This check runs after the superclass call, and a response that is not done keeps the
        // path.
        if (response.isRequestDone())
            binder.coverPath = null;
    }
}
