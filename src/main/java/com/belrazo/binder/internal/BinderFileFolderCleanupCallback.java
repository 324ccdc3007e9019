/*
 * Releases a file-folder interactor once its folder request ends: success and failure both end in
 * cleanup(), and the returned folder list is never read.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

import java.util.HashMap;
import java.util.List;

public final class BinderFileFolderCleanupCallback implements Interactor.Callback<List<BinderFile>> {
    public final BinderFileFolderInteractorImpl interactor;

    public BinderFileFolderCleanupCallback(BinderFileFolderInteractorImpl interactor) {
        this.interactor = interactor;
    }

    @Override
    public final void onCompleted(List folders) {
        interactor.cleanup();
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        // reads the static map; the value is not used
        HashMap itemMap = BinderPresenterImpl.pendingReplaceActions;
        // The error is only logged, and cleanup still runs so the interactor is released on either
        // outcome.
        Log.e("na", "onError(), errorCode={}, message={}", errorCode, errorMessage);
        interactor.cleanup();
    }
}
