/*
 * Interactor callback that finishes a folder load for BinderFilesPresenter. On success it hides
 * the view's progress and opens the returned folder in the presenter. On error it logs the code
 * and message and only hides the progress.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.util.Log;

public final class FolderOpenCallback implements Interactor.Callback {

    public final BinderFilesPresenter presenter;

    public FolderOpenCallback(BinderFilesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onCompleted(final Object response) {
        // The cast is unchecked: a non-folder response throws ClassCastException before progress
        // is hidden.
        BinderFolder folder = (BinderFolder) response;
        MvpView view = presenter.view;
        if (view != null) {
            view.hideProgress();
        }

        // This runs even with no attached view.
        presenter.openFolder(folder);
    }

    @Override
    public final void onError(int errorCode, String errorMsg) {
        Log.e("ju", "onError(), errorCode={}, message={}", new Object[] {errorCode, errorMsg});

        MvpView view = presenter.view;
        if (view != null) {
            view.hideProgress();
        }
    }
}
