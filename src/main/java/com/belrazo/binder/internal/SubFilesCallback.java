/*
 * Receives the sub-folder items from an interactor and stores them in a BinderFilesPresenter's
 * folderItems holder, logging instead when the request fails.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

import java.util.List;

public final class SubFilesCallback implements Interactor.Callback {
    public final BinderFilesPresenter presenter;

    public SubFilesCallback(BinderFilesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onCompleted(Object result) {
        // The result is cast to List without a check, so the interactor must complete with a List.
        this.presenter.folderItems.set((List) result);
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onError(int errorCode, String errorMessage) {
        // On error folderItems keeps its previous value.
        Log.e("ju", "subscribeSubFiles(), errorCode={}, message={}", Integer.valueOf(errorCode), errorMessage);
    }
}
