/*
 * Continues a bookmark load once a binder id has been resolved. It builds a new feeds interactor
 * around a BinderObject that carries only that id, then subscribes to all of its feeds. The
 * presenter, the given feed and the new interactor go together to BookmarkFeedCallback. On error
 * no interactor is built and the presenter cleans up its binder interactor.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.interactor.BinderFeedsInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class FeedsLoadCallback implements Interactor.Callback<String> {
    public final BookmarksPresenter2 presenter;

    public final BinderFeed feed;

    public FeedsLoadCallback(BookmarksPresenter2 ref, BinderFeed feed) {
        this.presenter = ref;

        this.feed = feed;
    }

    @Override
    public void onCompleted(String binderId) {
        Log.i("wb", "loadFeeds feed = {} binderId = {}", feed, binderId);

        final BinderFeedsInteractorImpl binderFeedsInteractor = new BinderFeedsInteractorImpl();
        final BinderObject binder = new BinderObject();
        binder.setObjectId(binderId);

        binderFeedsInteractor.init(binder, null);

        binderFeedsInteractor.subscribeAllFeeds(new BookmarkFeedCallback(presenter, feed, binderFeedsInteractor));
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        presenter.cleanupBinderInteractor();
    }
}
