/*
 * Download listener for a binder's cover: the base adapter handles each response under the
 * "cover_path" key, and once the request is done the binder's coverRequested flag goes back to
 * false so the cover can be asked for again.
 */
package com.belrazo.binder.model.entity;

import com.belrazo.binder.model.DownloadAdapter;
import com.belrazo.isdk.protocol.JsonResponse;

public final class CoverDownloadAdapter extends DownloadAdapter {
    public final GroupBinder binder;

    public CoverDownloadAdapter(GroupBinder binder, EntityBase.OnDownloadListener listener) {
        super("cover_path", listener);
        this.binder = binder;
    }

    @Override
    public void onResponse(JsonResponse jsonResponse, String requestId) {
        super.onResponse(jsonResponse, requestId);
        if (jsonResponse.isRequestDone()) {
            this.binder.coverRequested = false;
        }
    }
}
