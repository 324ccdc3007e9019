/*
 * Finishes a page copy started by BinderFilesPresenter. On success the attached view is given the
 * target binder, and on failure it is told the copy failed. In both cases progress is hidden and
 * the presenter's copiedPages is cleared.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class CopyPagesCallback implements Interactor.Callback {

    public final BinderFilesPresenter presenter;
    public final UserBinder binder;

    public CopyPagesCallback(BinderFilesPresenter presenter, UserBinder binder) {
        this.presenter = presenter;
        this.binder = binder;
    }

    @Override
    public final void onCompleted(Object pages) {
        // The view may have been detached while the copy ran. The view call is skipped then, but
        // the presenter cleanup below still runs.
        if (presenter.view != null) {
            presenter.view.onFileCopySuccess(binder);
        }
        presenter.hideProgress();
        // Clearing copiedPages after either outcome leaves no pages held on the presenter once the
        // copy ends.
        presenter.copiedPages = null;
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("ju", "copyPages errorCode = {}, message = {}", errorCode, message);
        if (presenter.view != null) {
            presenter.view.onFileCopyFailed();
        }
        presenter.hideProgress();
        presenter.copiedPages = null;
    }

}
