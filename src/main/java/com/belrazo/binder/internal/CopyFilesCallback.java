/*
 * Finishes a file copy on behalf of a flow details presenter. Both outcomes release the file and
 * folder interactor. A non-null list of copied files is then handed to the presenter to attach as
 * references, while errors are only logged.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

import java.util.List;

public final class CopyFilesCallback implements Interactor.Callback<List<BinderFile>> {
    public final FlowDetailsPresenter presenter;
    public final BinderFileFolderInteractorImpl interactor;

    public CopyFilesCallback(FlowDetailsPresenter flowDetailsPresenter, BinderFileFolderInteractorImpl binderFileFolderInteractorImpl) {
        this.presenter = flowDetailsPresenter;
        this.interactor = binderFileFolderInteractorImpl;
    }

    @Override
    public final void onCompleted(List list) {
        // Cleanup comes first on both paths, so the interactor is released whether or not anything
        // is attached.
        this.interactor.cleanup();
        // A null result attaches nothing but still counts as completed.
        if (list != null) {
            this.presenter.attachReferences(list);
        }
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("y1", "copyFiles onError(), errorCode={}, message={}", (Object) Integer.valueOf(errorCode), (Object) message);
        this.interactor.cleanup();
    }
}
