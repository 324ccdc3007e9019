/*
 * First step of the clear-files chain. When the presenter privilege request completes, it deletes
 * all files through the session interactor, using a DeleteSharingFilesCallback that reads this
 * object's provider and callback. On error it reports privilege-not-acquired to the API callback,
 * if there is one, and logs the server code and message.
 */
package com.belrazo.core.internal;

import com.belrazo.meetsdk.SessionError;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.error.SessionErrorImp;
import com.belrazo.meetsdk.fileshare.FilePresentingProviderImpl;

public final class GetPresenterPrivilegeCallback implements Interactor.Callback<Boolean> {
    public final FilePresentingProviderImpl filePresenter;
    public final ApiCallback callback;

    public GetPresenterPrivilegeCallback(FilePresentingProviderImpl filePresenter, final ApiCallback apiCallback) {
        this.filePresenter = filePresenter;
        this.callback = apiCallback;
    }

    @Override
    public void onCompleted(Boolean aBoolean) {
        // The Boolean result is never inspected, so any completion moves straight on to deletion.
        filePresenter.sessionInteractor.deleteAllFiles(new DeleteSharingFilesCallback(this));
    }

    @Override
    public void onError(int errorCode, String message) {
        final ApiCallback apiCallback = this.callback;
        if (null != apiCallback) {
            apiCallback.onFailed(SessionErrorImp.getError(SessionError.ERR_FILE_PRESENTING_PRIVILEGE_NOT_ACQUIRED));
        }
        LogUtil.logError("Failed to get presenter privilege and error code is ", errorCode, ", error message is ", message, "FilePresentingProviderImpl");
    }
}
