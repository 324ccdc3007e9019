/*
 * Finishes stopping a file presentation. On success it marks the provider as no longer sharing or
 * valid, fires the lifecycle stop event and then reports to the caller. On error it only reports
 * and logs.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.error.SessionErrorImp;
import com.belrazo.meetsdk.fileshare.FilePresentingProviderImpl;
import com.belrazo.meetsdk.fileshare.MxFilePresentingProvider;
import com.belrazo.util.Log;

public final class FilePresentingStopCallback implements Interactor.Callback<Void> {
    public final FilePresentingProviderImpl provider;

    public final ApiCallback callback;

    public FilePresentingStopCallback(FilePresentingProviderImpl provider, ApiCallback callback) {
        this.provider = provider;
        this.callback = callback;
    }

    @Override
    public void onCompleted(Void response) {
        provider.sharingStarted = false;
        provider.componentValid = false;
        // The listener is read into a local, notified and then detached, so a later stop does not
        // fire onFilePresentingStopped again.
        MxFilePresentingProvider.OnLifecycleEventListener listener = provider.lifecycleListener;
        if (listener != null) {
            listener.onFilePresentingStopped();
            provider.lifecycleListener = null;
        }
        if (callback != null) {
            // The caller hears of completion only after the provider flags and listener have been
            // updated.
            callback.onCompleted(null);
        }
    }

    @Override
    public void onError(int errorCode, String message) {
        if (callback != null) {
            // The provider flags and lifecycle listener are left as they were on failure.
            callback.onFailed(SessionErrorImp.getError(errorCode, message));
        }
        Log.e("FilePresentingProviderImpl", "Failed to quit file sharing");
    }
}
