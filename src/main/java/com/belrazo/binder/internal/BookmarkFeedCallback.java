/*
 * Opens the bookmarked item once a fresh feed list arrives, or hides the bookmark if the item is
 * gone. The list is searched for the feed whose sequence matches the bookmarked one. That feed
 * opens as a flow if it has one, or as a to-do if it is a to-do feed. The presenter's progress is
 * hidden and the feeds interactor is cleaned up on every path.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.interactor.BinderFeedsInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.highlights.bookmark.BookmarksView;
import com.belrazo.util.Log;

import java.util.Collection;
import java.util.Iterator;

public final class BookmarkFeedCallback implements Interactor.Callback {
    public final BookmarksPresenter2 presenter;
    public final BinderFeedsInteractorImpl interactor;
    public final BinderFeed targetFeed;

    public BookmarkFeedCallback(BookmarksPresenter2 presenter, BinderFeed feed, BinderFeedsInteractorImpl interactor) {
        this.presenter = presenter;
        this.targetFeed = feed;
        this.interactor = interactor;
    }

    @Override
    public void onCompleted(Object result) {
        // Stays null when no feed in the list shares the target's sequence, which is handled below
        // as a deleted item.
        BinderFeed currentFeed = null;
        // Expects the result to be a Collection of BinderFeed; the first matching sequence wins,
        // and later duplicates are never seen.
        Iterator<?> it = ((Collection<?>) result).iterator();
        while (it.hasNext()) {
            BinderFeed feed = (BinderFeed) it.next();
            if (feed.getSequence() == this.targetFeed.getSequence()) {
                currentFeed = feed;
                break;
            }
        }
        if (currentFeed != null) {
            BinderFlow flow = currentFeed.getFlow();
            if (flow != null) {
                // The view is checked before it is fetched, so nothing opens if the view has been
                // detached meanwhile.
                if (BookmarksPresenter2.getView1(this.presenter) != null) {
                    ((BookmarksView) BookmarksPresenter2.getView2(this.presenter)).openFlow(flow);
                }
            } else if (currentFeed.isTodoFeed()) {
                if (BookmarksPresenter2.getView4(this.presenter) != null) {
                    ((BookmarksView) BookmarksPresenter2.getView5(this.presenter)).openTodoDetail(currentFeed.getTodo());
                }
            } else {
                // A feed with neither a flow nor a to-do cannot be opened, so it is treated like a
                // missing one.
                Log.e("wb", "Flow is null when open flow in bookmark list");
                this.presenter.hideFeed(this.targetFeed);
            }
        } else {
            this.presenter.hideFeed(this.targetFeed);
        }
        this.presenter.hideProgress();
        this.interactor.cleanup();
    }

    @Override
    public void onError(int errCode, String msg) {
        this.presenter.hideProgress();
        this.interactor.cleanup();
        // Only the error path also releases the presenter's binder interactor.
        this.presenter.cleanupBinderInteractor();
    }
}
