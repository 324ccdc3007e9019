/*
 * Stores the subfolder list from a subscription in the presenter's subFolders holder. A failure is
 * only logged, so the holder keeps its previous value.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

import java.util.List;

public final class SubFoldersCallback2 implements Interactor.Callback {
    public final BinderFolderSelectPresenter presenter;

    public SubFoldersCallback2(BinderFolderSelectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted(Object response) {
        // The response must be a List, or this cast throws.
        List folders = (List) response;
        presenter.subFolders.set(folders);
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        Log.e("lr0", "subscribeSubFolders(), errorCode={}, message={}", errorCode, errorMsg);
    }
}
