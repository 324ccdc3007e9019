/*
 * Passes the result of a binder page copy request to the presenter's pager view: success with the
 * binder given at construction, failure with the error code and message.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.pageview.PagerView;

public final class BinderPageCopyCallback implements Interactor.Callback {
    public final UserBinder binder;
    public final BinderPagerPresenter presenter;

    public BinderPageCopyCallback(BinderPagerPresenter pagerPresenter, UserBinder userBinder) {
        this.presenter = pagerPresenter;
        this.binder = userBinder;
    }

    @Override
    public void onCompleted(Object data) {
        // The view is read from the presenter when the result arrives and may be null by then, in
        // which case the result is dropped.
        PagerView pagerView = this.presenter.pagerView;
        if (pagerView != null) {
            pagerView.onBinderPageCopyRequestSuccess(this.binder);
        }
    }

    @Override
    public void onError(int errCode, String errMsg) {
        PagerView pagerView = this.presenter.pagerView;
        if (pagerView != null) {
            pagerView.onBinderPageCopyRequestFailed(errCode, errMsg);
        }
    }
}
