/*
 * Drives the binder search screen. initialize builds the mentions, favorites and search
 * interactors for one binder, and registers this presenter as the mentions and favorites feed
 * callback. onViewCreate shows progress, resets both counts, subscribes the count callbacks,
 * blocks on a latch for up to three seconds and then hides progress. The created and deleted feed
 * callbacks keep running totals and push them to the view while one is attached. search shows
 * progress, starts a query through the search interactor and posts a BinderSearchEvent on the bus.
 * initialize must run before search, because searchInteractor is used without a null check.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.interactor.BinderFavoritesInteractorImpl;
import com.belrazo.binder.model.interactor.BinderMentionsInteractorImpl;
import com.belrazo.binder.model.interactor.BinderSearchInteractorImpl;
import com.belrazo.binder.model.interactor.FavoritesInteractor;
import com.belrazo.binder.model.interactor.MentionsInteractor;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.eventbus.BinderSearchEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.search.binder.BinderSearchPresenter;
import com.belrazo.binder.ui.search.binder.BinderSearchView;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * <code>BinderSearchPresenterImpl</code> implements BinderSearchPresenter interface.
 */
public final class BinderSearchPresenterImpl implements BinderSearchPresenter,
        MentionsInteractor.OnMentionFeedCallback,
        FavoritesInteractor.OnFavoriteFeedCallback {
    public BinderSearchView view;
    public BinderObject binder;
    public BinderMentionsInteractorImpl mentionsInteractor;
    public BinderFavoritesInteractorImpl favoritesInteractor;
    public BinderSearchInteractorImpl searchInteractor;
    /**
     * A new latch with a count of 2 is made on each onViewCreate, and that call waits on it.
     */
    public CountDownLatch loadLatch;
    /**
     * Both totals start at initialCount, are reset in onViewCreate and are changed only by the
     * feed callbacks.
     */
    public int mentionsCount = initialCount;
    public int favoritesCount = initialCount;
    public static final int initialCount = 0;

    @Override
    public void onFavoriteFeedsCreated(List newFavoriteFeeds) {
        // The view is read once into a local, so the null check and the call use the same
        // reference even if onViewDestroy clears the field in between.
        final BinderSearchView view = this.view;
        if (newFavoriteFeeds != null) {
            // A null list leaves the total unchanged, but the view is still refreshed; for
            // example, a total of 3 and two new feeds show 5.
            favoritesCount += newFavoriteFeeds.size();
        }
        if (view != null) {
            view.showStarredItemsCount(favoritesCount);
        }
    }

    @Override
    public void onFavoriteFeedsUpdated(List updatedFavoriteFeeds) {
    }

    @Override
    public void onFavoriteFeedsDeleted(List deletedFavoriteFeeds) {
        final BinderSearchView view = this.view;
        if (deletedFavoriteFeeds != null) {
            // Deletions subtract with no floor, so the total can go below zero if more deletions
            // than creations are reported.
            favoritesCount -= deletedFavoriteFeeds.size();
        }
        if (view != null) {
            view.showStarredItemsCount(favoritesCount);
        }
    }

    @Override
    public void onMentionFeedsCreated(List newMentionFeeds) {
        final BinderSearchView view = this.view;
        if (newMentionFeeds != null) {
            mentionsCount += newMentionFeeds.size();
        }
        if (view != null) {
            view.showMentionsCount(mentionsCount);
        }
    }

    @Override
    public void onMentionFeedsUpdated(List updatedMentionFeeds) {
    }

    @Override
    public void onMentionFeedsDeleted(List deletedMentionFeeds) {
        final BinderSearchView view = this.view;
        if (deletedMentionFeeds != null) {
            mentionsCount -= deletedMentionFeeds.size();
        }
        if (view != null) {
            view.showMentionsCount(mentionsCount);
        }
    }

    @Override
    public void onViewCreate(BinderSearchView mvpView) {
        this.view = mvpView;
        this.view.showProgress();
        // The latch and the counts are reset on every view creation, so attaching the view again
        // starts from zero rather than adding to old totals.
        loadLatch = new CountDownLatch(2);
        mentionsCount = initialCount;
        favoritesCount = initialCount;
        if (mentionsInteractor != null) {
            // Subscription happens only between initialize and cleanup, since cleanup sets both
            // interactors to null.
            mentionsInteractor.subscribe(new MentionsCountCallback(this));
        }
        if (favoritesInteractor != null) {
            favoritesInteractor.subscribe(new StarredItemsCountCallback(this));
        }
        try {
            // await returns when the latch reaches zero or after 3000 ms, whichever comes first,
            // and the calling thread is blocked until then; a timeout is treated the same as
            // completion.
            loadLatch.await(3000, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // The view may have been cleared by onViewDestroy during the wait.
        if (this.view != null) {
            this.view.hideProgress();
        }
    }

    @Override
    public void onViewDestroy() {
        this.view = null;
    }

    @Override
    public void initialize(BinderObject context) {
        this.binder = context;
        this.mentionsInteractor = new BinderMentionsInteractorImpl();
        this.mentionsInteractor.init(this.binder, this);
        this.favoritesInteractor = new BinderFavoritesInteractorImpl();
        this.favoritesInteractor.init(this.binder, this);
        this.searchInteractor = new BinderSearchInteractorImpl();
    }

    @Override
    public void cleanup() {
        // Both interactors are nulled after cleanup, so a second call does nothing.
        if (mentionsInteractor != null) {
            mentionsInteractor.cleanup();
            mentionsInteractor = null;
        }
        if (favoritesInteractor != null) {
            favoritesInteractor.cleanup();
            favoritesInteractor = null;
        }
    }

    @Override
    public void search(String query) {
        // Searches with zero for both times and for the search type.
        this.search(query, 0, 0, 0);
    }

    @Override
    public void search(String query, long beforeTime, long afterTime, int searchType) {
        if (this.view != null) {
            this.view.showProgress();
        }
        // The literals 0 and 100 are passed with the time range; searchType is not passed to the
        // interactor and reaches only the event.
        this.searchInteractor.search(query, this.binder, 0,
                100, beforeTime, afterTime, new SearchResultCountCallback(this));
        // The event is posted as soon as the request is started, whatever the result turns out to
        // be.
        BusProvider.getInstance().post(new BinderSearchEvent(query, beforeTime, afterTime, searchType));
    }

}
