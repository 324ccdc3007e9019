/*
 * Receives the result of a bookmark-state check and turns the host presenter's pager view bookmark
 * indicator on or off. Errors are only logged.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class BookmarkFlagCallback implements Interactor.Callback {

    public final BinderPagerPresenter host;

    /**
     * @param host of BinderPagerPresenter
     */
    public BookmarkFlagCallback(BinderPagerPresenter host) {
        this.host = host;
    }

    @Override
    public void onCompleted(Object response) {
        BinderFlow binderFlow = (BinderFlow) response;
        Log.i("il0", "checkBookmarkFlag: completed");
        // The pager view may be gone by the time the call completes, and then nothing is updated.
        if (host.pagerView != null) {
            // A null response counts as not bookmarked, so the indicator is switched off.
            boolean bookmarkFlag = binderFlow != null && binderFlow.isBookmarked();
            host.pagerView.setBookmarkActivated(bookmarkFlag);
        }
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.e("il0", "checkBookmarkFlag: errorCode={}, message={}", errorCode, message);
    }
}
