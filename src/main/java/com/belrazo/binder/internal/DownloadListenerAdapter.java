/*
 * Adapts the entity-level download listener to the TransferAPI listener, passing each progress,
 * completion and error event through with the same arguments.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.ui.transfer.TransferAPI;

public final class DownloadListenerAdapter implements EntityBase.OnDownloadListener {

    /**
     * May be null; each callback checks it first, so with no listener the events are dropped
     * instead of throwing.
     */
    public final TransferAPI.OnDownloadListener listener;

    public DownloadListenerAdapter(final TransferAPI.OnDownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onProgressUpdate(String id, long current, long total) {
        if (listener != null) {
            listener.onProgressUpdate(id, current, total);
        }
    }

    @Override
    public final void onComplete(String id, String path) {
        if (listener != null) {
            listener.onComplete(id, path);
        }
    }

    @Override
    public final void onError(String id, int errorCode, String message) {
        if (listener != null) {
            listener.onError(id, errorCode, message);
        }
    }

}
