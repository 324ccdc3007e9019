/*
 * Handles the result of creating a file to share. On success it starts sharing from the file's
 * first page, or keeps the caller's callback in the provider's fileCallbacks map while no page
 * exists yet. On failure it reports a session error. Both paths stop once the provider's
 * componentValid flag is false, and then the caller's callback gets no reply at all.
 */
package com.belrazo.core.internal;

import com.belrazo.meetsdk.SessionError;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.error.SessionErrorImp;
import com.belrazo.meetsdk.fileshare.FilePresentingProviderImpl;
import com.belrazo.util.Log;

public final class FileShareCallback implements Interactor.Callback {

    public final FilePresentingProviderImpl filePresentingProvider;
    public final ApiCallback callback;

    public FileShareCallback(FilePresentingProviderImpl filePresentingProvider, ApiCallback callback) {
        this.filePresentingProvider = filePresentingProvider;
        this.callback = callback;
    }

    @Override
    public void onCompleted(Object o) {
        final BinderFile binderFile = (BinderFile) o;
        Log.i("FilePresentingProviderImpl", "share geo location - create location file complete and file is " + binderFile);
        // Checked after logging, so a result that arrives after the provider became invalid is
        // still logged but not delivered.
        if (!filePresentingProvider.componentValid) {
            return;
        }
        if (binderFile == null) { // failed
            // A null file counts as a failed upload and is reported with the upload-failed code,
            // not as success.
            callback.onFailed(SessionErrorImp.getError(SessionError.ERR_FILE_PRESENTING_UPLOAD_FAILED, "Failed to upload file"));
        } else {
            // When there is no first page, the callback is stored under this BinderFile, so a
            // later lookup in fileCallbacks depends on that key's equality.
            if (binderFile.getFirstPage() != null) {
                filePresentingProvider.startShareWithPage(binderFile.getFirstPage(), callback);
            } else {
                // the file is still converting; keep the callback until its pages are ready
                filePresentingProvider.fileCallbacks.put(binderFile, callback);
                Log.w("FilePresentingProviderImpl", "shareFile file is Converting");
            }
        }
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.e("FilePresentingProviderImpl", "share geo location - create location file failed and error code is " + errorCode + ", error message is " + message);
        if (!filePresentingProvider.componentValid) {
            return;
        }
        // The interactor's error code and message are passed through unchanged into the session
        // error.
        callback.onFailed(SessionErrorImp.getError(errorCode, message));
    }

}
