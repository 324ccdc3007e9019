/*
 * Adapts the download events for one SubscriptionApp's cover to that app's DownloadCallback.
 * Progress passes straight through, while completion and errors are logged with the app id and
 * then mapped to onSuccess or onFailure.
 */
package com.belrazo.core.webapp;

import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.util.Log;

public final class CoverDownloadListener implements EntityBase.OnDownloadListener {
    public final SubscriptionApp app;
    public final SubscriptionApp.DownloadCallback callback;

    public CoverDownloadListener(final SubscriptionApp app, final SubscriptionApp.DownloadCallback callback) {
        this.app = app;
        this.callback = callback;
    }

    @Override
    public void onComplete(final String type, final String filePath) {
        Log.d("SubscriptionApp", "downloadCover({}) complete, path={}, getCover()={}", app.getId(), filePath, app.getCoverPath());
        callback.onSuccess();
    }

    @Override
    public void onProgressUpdate(final String type, final long completed, final long length) {
        callback.onProgress(completed, length);
    }

    @Override
    public void onError(final String entityId, final int code, final String message) {
        Log.d("SubscriptionApp", "downloadCover({}) failed", app.getId());
        // Only the numeric code reaches the callback; the entityId and message are dropped.
        callback.onFailure(code);
    }
}
