/*
 * Handles the creation of a white board file for presenting. If the provider's component is still
 * valid, it starts sharing from the file's first page; while the file is still converting and has
 * no first page, it stores the API callback in fileCallbacks under the file. On error it notifies
 * and clears the lifecycle listener, fails the API callback with a SessionError and logs the
 * error.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.error.SessionErrorImp;
import com.belrazo.meetsdk.fileshare.FilePresentingProviderImpl;
import com.belrazo.meetsdk.fileshare.MxFilePresentingProvider;
import com.belrazo.util.Log;

public final class WhiteBoardCreateCallback implements Interactor.Callback {
    public final ApiCallback callback;

    public final FilePresentingProviderImpl presenter;

    public WhiteBoardCreateCallback(FilePresentingProviderImpl presenter,
ApiCallback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onCompleted(Object element) {
        BinderFile file = (BinderFile)element;
        // Success is logged before the validity check, so the message appears even when the result
        // is then dropped.
        String msg = "create white board successfully!";
        Log.i("FilePresentingProviderImpl", msg);
        boolean compValid = presenter.componentValid;
        // If the component is no longer valid, sharing does not start and no callback is stored.
        if (!compValid) return;

        if (file.getFirstPage() != null) {
            ApiCallback callback = this.callback;
            presenter.startShareWithPage(file.getFirstPage(), callback);
        } else {
            String _msg = "shareWhiteBoard file is converting, waiting for callback!";
            Log.w("FilePresentingProviderImpl", _msg);
            ApiCallback cb = callback;
            presenter.fileCallbacks.put(file, cb);
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        FilePresentingProviderImpl fpp = this.presenter;
        boolean componentValid = fpp.componentValid;
        if (!componentValid) return;

        MxFilePresentingProvider.OnLifecycleEventListener listener = fpp.lifecycleListener;
        if (listener != null) {
            listener.onFilePresentingStopped();
            // The listener is cleared after it is notified, so each listener hears of the stop
            // once.
            fpp.lifecycleListener = null;
        }
        ApiCallback callback = this.callback;
        if (callback != null) {
            callback.onFailed(SessionErrorImp.getError(errorCode, errorMessage));
        }
        // Unlike PendingFileShareCallback, this logs the error even when a callback has already
        // been told.
        ErrorLogHelper.logError("Failed to create white board file and error code is ", errorCode,
                ", error message is ", errorMessage, "FilePresentingProviderImpl");
    }
}
