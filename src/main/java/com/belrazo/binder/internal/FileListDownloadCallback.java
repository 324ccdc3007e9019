/*
 * Refreshes a subscription list adapter once a download succeeds, so its rows redraw with the new
 * state. Failure and progress reports are ignored.
 */
package com.belrazo.binder.internal;

import com.belrazo.core.webapp.SubscriptionApp;

public final class FileListDownloadCallback implements SubscriptionApp.DownloadCallback {
    public FileListDownloadCallback(SubscriptionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(int i) {

    }

    @Override
    public void onProgress(long l, long l1) {
    }

    public final SubscriptionAdapter adapter;
}
