/*
 * Finishes a copy-files request for a presenter. On either outcome it clears the presenter's
 * pending copied files and hides progress. It then tells the view, if one is still attached,
 * whether the copy into the target binder succeeded; failures are also logged.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.files.FilesView;
import com.belrazo.util.Log;

import java.util.List;

public final class CopyFilesCallback2 implements Interactor.Callback {
    public final BinderFilesPresenter owner;
    public final UserBinder binder;

    public CopyFilesCallback2(BinderFilesPresenter owner, UserBinder binder) {
        this.owner = owner;
        this.binder = binder;
    }

    @Override
    public final void onCompleted(Object result) {
        // The returned file list is cast but not used further; only the target binder is reported.
        List userFiles = (List) result;
        // Cleared before the view is notified, on the success path as well as the error path, so
        // no stale copy selection remains either way.
        owner.copiedFiles = null;
        owner.hideProgress();
        // The view is read into a local once, so the null check and the call use the same
        // reference.
        FilesView view = owner.view;
        if (view != null) {
            view.onFileCopySuccess(binder);
        }
    }

    @Override
    public final void onError(int errorCode, String message) {
        owner.copiedFiles = null;
        owner.hideProgress();
        FilesView view = owner.view;
        if (view != null) {
            view.onFileCopyFailed();
        }
        Log.e("ju", "Error when copyFiles: errorCode = {}, message = {}", errorCode, message);
    }
}
