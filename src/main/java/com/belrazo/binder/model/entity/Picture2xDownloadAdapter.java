/*
 * Download adapter for the picture2x property of a Me. DownloadAdapter handles each response
 * first, and once the request is done picture2xToken2 on that Me is set to null; earlier responses
 * leave it set.
 */
package com.belrazo.binder.model.entity;

import com.belrazo.binder.model.DownloadAdapter;
import com.belrazo.isdk.protocol.JsonResponse;

public final class Picture2xDownloadAdapter extends DownloadAdapter {

    public final Me me;

    @Override
    public final void onResponse(JsonResponse jsonResponse, String requestId) {
        super.onResponse(jsonResponse, requestId);
        if (jsonResponse.isRequestDone()) {
            this.me.picture2xToken2 = null;
        }
    }

    public Picture2xDownloadAdapter(Me me2, EntityBase.OnDownloadListener onDownloadListener) {
        super("picture2x", onDownloadListener);
        this.me = me2;
    }
}
