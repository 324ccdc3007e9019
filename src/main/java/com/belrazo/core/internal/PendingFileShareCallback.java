/*
 * Receives a prepared BinderFile for presenting. If the file has a first page, sharing starts from
 * that page. If it has none, the file is still converting, so the API callback is stored in the
 * provider's fileCallbacks under that file. On error it stops presenting through the lifecycle
 * listener and reports a SessionError to the caller.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.error.SessionErrorImp;
import com.belrazo.meetsdk.fileshare.FilePresentingProviderImpl;
import com.belrazo.meetsdk.fileshare.MxFilePresentingProvider;
import com.belrazo.util.Log;

public final class PendingFileShareCallback implements Interactor.Callback {
    public final FilePresentingProviderImpl presenter;

    public final ApiCallback callback;

    public PendingFileShareCallback(FilePresentingProviderImpl presenter,
            ApiCallback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onCompleted(Object element) {
        BinderFile file = (BinderFile)element;
        // Results that arrive after the provider's component is no longer valid are dropped.
        if (presenter.componentValid) {
            if (file.getFirstPage() != null) {
                ApiCallback callback = this.callback;
                presenter.startShareWithPage(file.getFirstPage(), callback);
            } else {
                String msg = "shareWhiteBoard file is converting, waiting for callback!";
                Log.w("FilePresentingProviderImpl", msg);
                ApiCallback cb = callback;
                presenter.fileCallbacks.put(file, cb);
            }
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        FilePresentingProviderImpl fpp = this.presenter;
        boolean compValid = fpp.componentValid;
        // Errors that arrive after the component is no longer valid are dropped as well, with no
        // listener call and no logging.
        if (!compValid) return;

        MxFilePresentingProvider.OnLifecycleEventListener listener = fpp.lifecycleListener;
        if (listener != null) {
            listener.onFilePresentingStopped();
            // The listener is cleared after it is notified, so the stop is reported once.
            fpp.lifecycleListener = null;
        }
        ApiCallback callback = this.callback;
        if (callback != null) {
            callback.onFailed(SessionErrorImp.getError(errorCode, errorMessage));
            // The error is logged only when there is no callback to report it to.
            return;
        }
        ErrorLogHelper.logError("Failed to create white board file and error code is ", errorCode,
                ", error message is ", errorMessage, "FilePresentingProviderImpl");
    }
}
