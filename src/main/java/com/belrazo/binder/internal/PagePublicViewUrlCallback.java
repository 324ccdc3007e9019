/*
 * Completes a request for a page's public view URL on behalf of the pager presenter. It hides
 * progress and passes the result or the failure to the pager view when one is attached.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.interactor.OnRequestPublicViewUrlCallback;

import java.util.Arrays;

public final class PagePublicViewUrlCallback implements OnRequestPublicViewUrlCallback {
    public final BinderPage page;
    public final BinderPagerPresenter presenter;

    public PagePublicViewUrlCallback(BinderPagerPresenter binderPagerPresenter, BinderPage binderPage) {
        this.presenter = binderPagerPresenter;
        this.page = binderPage;
    }

    @Override
    public final void onRequestPublicViewUrlFailed(int errorCode, String message) {
        if (this.presenter.pagerView != null) {
            this.presenter.pagerView.hideProgress();
            this.presenter.pagerView.onPagePublicViewUrlRequestFailed(errorCode, message);
        }
    }

    @Override
    public final void onRequestPublicViewUrlSuccess(String url, String sharedUrl, String token) {
        if (this.presenter.pagerView != null) {
            this.presenter.pagerView.hideProgress();
            this.presenter.pagerView.onPagePublicViewUrlRequestSuccess(this.page, url, sharedUrl, token);
        }
        // The page is recorded as the presenter's shared files even when no view is attached,
        // while a failure leaves sharedFiles unchanged. The list is a fixed-size list holding this
        // one page.
        this.presenter.sharedFiles = Arrays.asList(new BinderPage[]{this.page});
    }
}
