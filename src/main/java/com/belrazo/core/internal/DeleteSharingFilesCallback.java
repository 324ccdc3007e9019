/*
 * Second step of the clear-files chain, run once all files are deleted: it asks the session
 * interactor to stop page sharing and passes itself to a StopFileSharingCallback. On failure it
 * reports an error to the owner's API callback, if there is one, and logs the server code.
 */
package com.belrazo.core.internal;

import com.belrazo.meetsdk.SessionError;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.error.SessionErrorImp;
import com.belrazo.meetsdk.fileshare.FilePresentingProviderImpl;

public final class DeleteSharingFilesCallback implements Interactor.Callback<Void> {
    public final GetPresenterPrivilegeCallback owner;

    public DeleteSharingFilesCallback(final GetPresenterPrivilegeCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onCompleted(Void aVoid) {
        // The provider is reached through the owner that created this callback, so both steps
        // share one provider and one API callback.
        FilePresentingProviderImpl presenter = this.owner.filePresenter;
        presenter.sessionInteractor.stopPageSharing(new StopFileSharingCallback(this));
    }

    @Override
    public void onError(int errorCode, String message) {
        final ApiCallback apiCallback = this.owner.callback;
        if (null != apiCallback) {
            // The caller sees code 774 with the server message. The server code errorCode goes only to the
            // log.
            apiCallback.onFailed(SessionErrorImp.getError(SessionError.ERR_FILE_PRESENTING_CLEAR_FILES_FAILED, message));
        }
        LogUtil.logError("Failed to delete sharing files and error code is ", errorCode, ", error message is ", message, "FilePresentingProviderImpl");
    }
}
