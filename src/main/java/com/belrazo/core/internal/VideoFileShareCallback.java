/*
 * Continues a video file share once the file has been created. A file whose first page exists
 * starts presenting, and a file without one is parked with its callback in the presenter's map. A
 * missing file or an error is reported as a session error.
 */
package com.belrazo.core.internal;

import com.belrazo.meetsdk.SessionError;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.error.SessionErrorImp;
import com.belrazo.meetsdk.fileshare.FilePresentingProviderImpl;
import com.belrazo.util.Log;

public final class VideoFileShareCallback implements Interactor.Callback<BinderFile>
{
    public final FilePresentingProviderImpl presenter;

    public final ApiCallback callback;

    public VideoFileShareCallback(FilePresentingProviderImpl presenter, ApiCallback callback)
    {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onCompleted(BinderFile binderFile)
    {
        Log.i("FilePresentingProviderImpl", "share video file - create video file complete and file is " + binderFile);
        // Once the presenter component is no longer valid, results are only logged and the
        // callback hears nothing.
        if (!presenter.componentValid) {
            return;
        }

        if (binderFile == null) {
            callback.onFailed(SessionErrorImp.getError(SessionError.ERR_FILE_PRESENTING_UPLOAD_FAILED, "Failed to upload file"));
        } else if (binderFile.getFirstPage() != null) {
            presenter.startShareWithPage(binderFile.getFirstPage(), callback);
        } else {
            // With no first page yet the file is treated as still converting; the callback is
            // stored under the file as key and is not called here.
            presenter.fileCallbacks.put(binderFile, callback);
            Log.w("FilePresentingProviderImpl", "shareFile file is Converting");
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage)
    {
        LogUtil.logError(
            "create video file failed and error code is ",
            errorCode,
            ", error message is ",
            errorMessage,
            "FilePresentingProviderImpl"
        );

        if (!presenter.componentValid) {
            return;
        }

        callback.onFailed(SessionErrorImp.getError(errorCode, errorMessage));
    }
}
