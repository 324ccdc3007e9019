/*
 * Handles the result of a reorder-signees request for a pager presenter. Success logs and confirms
 * the field assignment on the pager view, and failure logs and shows the error message there. When
 * the presenter has no pager view, both only log.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.pageview.PagerView;
import com.belrazo.util.Log;

public final class ReorderSigneesCallback implements Interactor.Callback {
    public final BinderPagerPresenter owner;

    public ReorderSigneesCallback(final BinderPagerPresenter owner) {
        this.owner = owner;
    }

    public final void onCompleted(final Object object) {
        Void response = (Void) object;

        Log.i("il0",
                "reorderSignees - onCompleted() called with: response = {}", response);
        PagerView view = this.owner.pagerView;
        if (view != null) {
            view.doneAssignFieldsConfirmed();

        }
    }

    public final void onError(final int code, final String reason) {

        Log.e("il0",
                "reorderSignees - onError() called with: errorCode = {}, message = {}",
                Integer.valueOf(code), reason);
        // The pager view is used through its MvpView type to reach showError.
        MvpView mvpView = this.owner.pagerView;
        if (mvpView != null) {
            mvpView.showError(reason);

        }
    }
}
