/*
 * Download listener for an entry's thumbnail: the base adapter handles the response under the
 * "thumbnail_path" key, and once the request is done the entry's thumbnailPath field is reset to
 * null.
 */
package com.belrazo.binder.model.entity;

import com.belrazo.binder.model.DownloadAdapter;
import com.belrazo.isdk.protocol.JsonResponse;

public final class ThumbnailDownloadAdapter extends DownloadAdapter {
    public final Entry entry;

    public ThumbnailDownloadAdapter(Entry entry, EntityBase.OnDownloadListener listener) {
        super("thumbnail_path", listener);
        this.entry = entry;
    }

    @Override
    public void onResponse(JsonResponse jsonResponse, String requestId) {
        super.onResponse(jsonResponse, requestId);
        if (jsonResponse.isRequestDone()) {
            entry.thumbnailPath = null;
        }
    }
}
