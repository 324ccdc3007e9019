/*
 * Download adapter for a comment's media. It hands the media_path key and the caller's listener to
 * DownloadAdapter, and once a response reports the request done it sets the comment's
 * localMediaPath to null.
 */
package com.belrazo.binder.model.entity;

import com.belrazo.binder.model.DownloadAdapter;
import com.belrazo.isdk.protocol.JsonResponse;

public final class MediaDownloadAdapter extends DownloadAdapter {

    public final BinderComment comment;

    @Override
    public final void onResponse(JsonResponse jsonResponse, String requestId) {
        super.onResponse(jsonResponse, requestId);
        if (jsonResponse.isRequestDone()) {
            this.comment.localMediaPath = null;
        }
    }

    public MediaDownloadAdapter(BinderComment binderComment, EntityBase.OnDownloadListener onDownloadListener) {
        super("media_path", onDownloadListener);
        this.comment = binderComment;
    }
}
