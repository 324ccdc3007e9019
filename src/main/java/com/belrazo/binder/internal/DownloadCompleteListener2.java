package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.EntityBase;

/**
 * Passes the local path of a finished download to the comment holder.
 */
public final class DownloadCompleteListener2 implements EntityBase.OnDownloadListener {
    public final PositionCommentViewHolder target;

    public DownloadCompleteListener2(PositionCommentViewHolder commentHolder) {
        this.target = commentHolder;
    }

    @Override
    public final void onComplete(String attachmentId, String localPath) {
        target.showPreview(localPath);
    }

    @Override
    public final void onProgressUpdate(String attachmentId, long bytesRead, long totalBytes) {
        // Do nothing
    }

    @Override
    public final void onError(String attachmentId, int errCode, String source) {
        // Do nothing
    }
}
