/*
 * Continues URL-file sharing once the binder file for the URL has been created.
 */
package com.belrazo.core.internal;

import com.belrazo.meetsdk.SessionError;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.error.SessionErrorImp;
import com.belrazo.meetsdk.fileshare.FilePresentingProviderImpl;
import com.belrazo.util.Log;

public final class ChannelTypeAdapter implements Interactor.Callback<BinderFile> {
    public final FilePresentingProviderImpl presenter;
    public final ApiCallback callback;

    public ChannelTypeAdapter(FilePresentingProviderImpl presenter2, ApiCallback apiCallback) {
        this.presenter = presenter2;
        this.callback = apiCallback;
    }

    public void onCompleted(BinderFile binderFile) {
        Log.i("FilePresentingProviderImpl", "share url file - create url file complete and file is " + binderFile);
        // Results are dropped while presenter.componentValid is false, so in that state the
        // caller's callback is never called.
        if (this.presenter.componentValid) {
            // A null file is reported as an upload failure. A file that already has a first page
            // starts sharing at once. Otherwise the callback is parked in presenter.fileCallbacks,
            // keyed by the file, and the caller is not told anything yet.
            if (binderFile == null) {
                this.callback.onFailed(SessionErrorImp.getError(SessionError.ERR_FILE_PRESENTING_UPLOAD_FAILED, "Failed to upload file"));
            } else if (binderFile.getFirstPage() != null) {
                this.presenter.startShareWithPage(binderFile.getFirstPage(), this.callback);
            } else {
                this.presenter.fileCallbacks.put(binderFile, this.callback);
                Log.w("FilePresentingProviderImpl", "shareFile file is Converting");
            }
        }
    }

    public void onError(int errorCode, String message) {
        // The failure is logged even when the presenter is no longer valid; only the callback call
        // is guarded.
        LogUtil.logError("share url file - create url file failed and error code is ", errorCode, ", error message is ", message, "FilePresentingProviderImpl");
        if (this.presenter.componentValid) {
            this.callback.onFailed(SessionErrorImp.getError(errorCode, message));
        }
    }
}
