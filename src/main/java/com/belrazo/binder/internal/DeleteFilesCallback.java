/*
 * Handles the result of a file-deletion request. On success it calls cleanup() on the interactor
 * given at construction; on failure it first logs the error code and message, then makes the same
 * call.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.BinderFileFolderInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class DeleteFilesCallback implements Interactor.Callback<Void> {
    public final BinderFileFolderInteractorImpl fileFolderInteractor;

    public DeleteFilesCallback(BinderFileFolderInteractorImpl fileFolderInteractor) {
        this.fileFolderInteractor = fileFolderInteractor;
    }

    @Override
    public void onCompleted(Void response) {
        fileFolderInteractor.cleanup();
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.e("vj", "deleteFiles(), errorCode={}, message={}", errorCode, message);
        // Cleanup runs on the error path too, so both outcomes end in the same call.
        fileFolderInteractor.cleanup();
    }
}
