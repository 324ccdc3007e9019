/*
 * Reports the result of a request to lock a page for web editing to the presenter's pager view,
 * passing the page and editor id on success and the error code and message on failure.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.pageview.PagerView;
import com.belrazo.util.Log;

public final class PageEditorCallback implements Interactor.Callback {

    public final BinderPagerPresenter presenter;
    public final BinderPage page;
    public final String editorId;

    public PageEditorCallback(BinderPagerPresenter presenter, BinderPage page, String editorId) {
        this.presenter = presenter;
        this.page = page;
        this.editorId = editorId;
    }

    @Override
    public final void onCompleted(Object data) {
        Log.i("il0", "requestPageEditor(), completed!");
        // The view is read from the presenter when the result arrives, so if it has since been
        // cleared the result is logged but not shown.
        PagerView pagerView = this.presenter.pagerView;
        if (pagerView != null)
            pagerView.onLockWebEditorSuccess(this.page, this.editorId);
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("il0", "requestPageEditor(), errorCode={}, message={}", Integer.valueOf(errorCode), message);
        PagerView pagerView = this.presenter.pagerView;
        if (pagerView != null)
            pagerView.onLockWebEditorFailed(errorCode, message);
    }
}
