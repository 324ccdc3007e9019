/*
 * Stores the subfolder list delivered by an interactor into the presenter's fileItems holder;
 * errors are only logged.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

import java.util.List;

public final class SubFoldersCallback implements Interactor.Callback {
    public final BinderFilesPresenter presenter;

    public SubFoldersCallback(BinderFilesPresenter filesPresenter) {
        this.presenter = filesPresenter;
    }

    @Override
    public final void onCompleted(Object result) {
        List list = (List) result;
        // The list is passed on as delivered; the cast also lets a null result through.
        presenter.fileItems.set(list);
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        Log.e("ju", "subscribeSubFolders(), errorCode={}, message={}", Integer.valueOf(errorCode), errorMessage);
    }
}
