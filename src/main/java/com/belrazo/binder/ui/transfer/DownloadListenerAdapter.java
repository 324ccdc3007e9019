/*
 * Forwards TransferAPI download events to a ThumbnailLoadListener. Completion passes on the local
 * path, errors pass on the tag, code and message, and progress updates are ignored.
 */
package com.belrazo.binder.ui.transfer;

import com.belrazo.binder.internal.ThumbnailLoadListener;

public final class DownloadListenerAdapter implements TransferAPI.OnDownloadListener {
    public final ThumbnailLoadListener listener;

    public DownloadListenerAdapter(ThumbnailLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProgressUpdate(String tag, long total, long current) {

    }

    @Override
    public void onComplete(String tag, String localPath) {
        // The tag is not passed on when a download succeeds.
        listener.onGetThumbnailSuccess(localPath);
    }

    @Override
    public void onError(String tag, int errorCode, String errorMessage) {
        listener.onGetThumbnailFailed(tag, errorCode, errorMessage);
    }
}
