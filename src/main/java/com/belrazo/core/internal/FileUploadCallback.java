/*
 * Handles the result of uploading a file for presenting. If the returned file has a first page,
 * sharing of that page starts. If it has none, the caller's callback is stored in the provider's
 * fileCallbacks, keyed by the file. A null file or an error fails the callback. Nothing is
 * reported once the provider's component is no longer valid.
 */
package com.belrazo.core.internal;

import com.belrazo.meetsdk.SessionError;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.error.SessionErrorImp;
import com.belrazo.meetsdk.fileshare.FilePresentingProviderImpl;
import com.belrazo.util.Log;

public final class FileUploadCallback implements Interactor.Callback<BinderFile> {
    public final FilePresentingProviderImpl provider;
    public final ApiCallback callback;
    public final String filePath;

    public FileUploadCallback(FilePresentingProviderImpl provider, ApiCallback callback,
                              String filePath) {
        this.provider = provider;
        this.callback = callback;
        this.filePath = filePath;
    }

    @Override
    public void onCompleted(BinderFile file) {
        Log.i("FilePresentingProviderImpl", "add file - uploadfile complete and file is " + file);
        if (!provider.componentValid) return;
        // A completion that carries a null file counts as an upload failure; filePath is kept only
        // so this log can name the path that failed.
        if (file == null) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(SessionError.ERR_FILE_PRESENTING_UPLOAD_FAILED, "Failed to upload file"));
            }
            Log.e("FilePresentingProviderImpl", "Failed to upload file and filepath is " + filePath);
            return;
        }
        if (file.getFirstPage() != null) {
            provider.startShareWithPage(file.getFirstPage(), this.callback);
        } else {
            //the file is still converting, wait for the conversion
            Log.w("FilePresentingProviderImpl", "shareFile file is Converting");
            provider.fileCallbacks.put(file, callback);
        }
    }

    @Override
    public void onError(int code, String message) {
        // Unlike onCompleted, which logs before its validity check, the error path logs only after
        // it, so errors that arrive once the component is invalid are not logged.
        if (!provider.componentValid) return;
        if (this.callback != null) {
            this.callback.onFailed(SessionErrorImp.getError(code, message));
        }
        LogUtil.logError("add file - failed to upload file and error code is ", code, ", error message is ", message, "FilePresentingProviderImpl");
    }
}
