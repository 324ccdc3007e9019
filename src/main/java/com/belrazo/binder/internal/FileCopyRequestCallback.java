/*
 * Forwards the outcome of a binder file copy request to the pager presenter's view. Success passes
 * the target binder, and failure passes the error code and message; nothing happens when the
 * presenter has no view.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.pageview.PagerView;

public final class FileCopyRequestCallback implements Interactor.Callback {
    public final BinderPagerPresenter presenter;
    public final UserBinder binder;

    public FileCopyRequestCallback(BinderPagerPresenter presenter, UserBinder userBinder) {
        this.presenter = presenter;
        this.binder = userBinder;
    }

    @Override
    public final void onCompleted(Object result) {
        // The view is read when the callback fires, not at construction, so a view detached in
        // between receives nothing.
        PagerView pagerView = this.presenter.pagerView;
        if (pagerView != null) {
            pagerView.onBinderFileCopyRequestSuccess(this.binder);
        }
    }

    @Override
    public final void onError(int errorCode, String message) {
        PagerView pagerView = this.presenter.pagerView;
        if (pagerView != null) {
            pagerView.onBinderFileCopyRequestFailed(errorCode, message);
        }
    }
}
