/*
 * Finishes a file move for the files presenter. On either outcome it clears the presenter's moved
 * file list and hides progress. It then tells the view of success, passing the target binder, or
 * of failure. Failures are also logged.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

/**
 * Callback for moving files
 */
public final class FileMoveCallback implements Interactor.Callback {

    public final UserBinder binder;

    public final BinderFilesPresenter presenter;

    /**
     * @param presenter of BinderFilesPresenter
     * @param binder    of FileMoveCallback
     */
    public FileMoveCallback(BinderFilesPresenter presenter, UserBinder binder) {
        this.presenter = presenter;
        // The binder handed back to the view when the move succeeds.
        this.binder = binder;
    }

    @Override
    public void onCompleted(Object response) {
        Void result = (Void) response;
        // movedFiles is cleared before the view is notified, so the view never sees a move still
        // pending.
        presenter.movedFiles = null;
        presenter.hideProgress();
        // The view may be detached by now, and then the result is dropped.
        if (presenter.view != null) {
            presenter.view.onFileMoveSuccess(this.binder);
        }
    }

    @Override
    public void onError(int errorCode, String message) {
        presenter.movedFiles = null;
        presenter.hideProgress();
        if (presenter.view != null) {
            presenter.view.onFileMoveFailed();
        }
        Log.e("ju", "Error when moveFiles: errorCode = {}, message = {}", errorCode, message);
    }
}
