/*
 * Presents the current user's bookmarked feeds and prepares to open one of them. initialize
 * creates a favorites interactor for the current user and registers this presenter for created,
 * updated and deleted feed events, which it forwards to the view. Creating the view triggers
 * reload, which shows progress and subscribes for the list. Opening a bookmark, as a flow or as a
 * binder, loads its binder through a new binder interactor that replaces any earlier one.
 * hiddenFeeds collects feeds passed to hideFeed, and cleanup releases both interactors and that
 * list.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.FavoritesInteractor;
import com.belrazo.binder.model.interactor.MyProfileInteractor;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.model.interactor.UserFavoritesInteractorImpl;
import com.belrazo.binder.ui.base.MvpPresenterBase;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.highlights.bookmark.BookmarksPresenter;
import com.belrazo.binder.ui.highlights.bookmark.BookmarksView;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class BookmarksPresenter2 extends MvpPresenterBase<BookmarksView, Void> implements BookmarksPresenter, FavoritesInteractor.OnFavoriteFeedCallback {
    public static final int DEFAULT_INDEX = 0;
    public UserFavoritesInteractorImpl favoritesInteractor;
    public BinderInteractorImpl binderInteractor;
    /**
     * Holds feeds passed to hideFeed; cleanup clears it and sets it to null.
     */
    public ArrayList<BinderFeed> hiddenFeeds = new ArrayList();

    public BookmarksPresenter2() {
    }

    /**
     * Static accessors for mView from MvpPresenterBase. Each of them, including the getView
     * methods further down, returns that same field, so callers must check it for null as this
     * class does before each use.
     */
    public static MvpView getMvpView1(BookmarksPresenter2 presenter) {
        return presenter.mView;
    }

    public static MvpView getMvpView2(BookmarksPresenter2 presenter) {
        return presenter.mView;
    }

    public static MvpView getMvpView3(BookmarksPresenter2 presenter) {
        return presenter.mView;
    }

    public static MvpView getMvpView4(BookmarksPresenter2 presenter) {
        return presenter.mView;
    }

    public static MvpView getMvpView5(BookmarksPresenter2 presenter) {
        return presenter.mView;
    }

    public static MvpView getMvpView6(BookmarksPresenter2 presenter) {
        return presenter.mView;
    }

    public static MvpView getMvpView7(BookmarksPresenter2 presenter) {
        return presenter.mView;
    }

    public static MvpView getMvpView8(BookmarksPresenter2 presenter) {
        return presenter.mView;
    }

    public static MvpView getMvpView9(BookmarksPresenter2 presenter) {
        return presenter.mView;
    }

    public static MvpView getMvpView10(BookmarksPresenter2 presenter) {
        return presenter.mView;
    }

    public static MvpView getMvpView11(BookmarksPresenter2 presenter) {
        return presenter.mView;
    }

    public static MvpView getMvpView12(BookmarksPresenter2 presenter) {
        return presenter.mView;
    }

    @Override
    public void cleanup() {
        // Base cleanup runs first; nulling the favorites interactor afterwards makes later reload
        // calls skip the subscription.
        super.cleanup();
        if (this.favoritesInteractor != null) {
            this.favoritesInteractor.cleanup();
            this.favoritesInteractor = null;
        }
        if (this.hiddenFeeds != null) {
            this.hiddenFeeds.clear();
            this.hiddenFeeds = null;
        }
        // Also releases any binder interactor left over from a pending open.
        cleanupBinderInteractor();
    }

    @Override
    public void initialize(Void arg) {
        MyProfileInteractor profileInteractor = MyProfileInteractorImpl.getInstance();
        this.favoritesInteractor = new UserFavoritesInteractorImpl();
        // The presenter itself is passed as the OnFavoriteFeedCallback, so feed changes reach the
        // onFavoriteFeeds methods below.
        this.favoritesInteractor.init(profileInteractor.getCurrentUser(), this);
    }

    @Override
    public void reload() {
        // Progress is shown before subscribing, and BookmarksLoadCallback receives the
        // subscription result.
        if (this.mView != null) {
            this.mView.showProgress();
        }
        if (this.favoritesInteractor != null) {
            // If initialize has not run, or cleanup already has, there is no interactor and
            // nothing is loaded.
            this.favoritesInteractor.subscribe(new BookmarksLoadCallback(this));
        }
    }

    @Override
    public void onFavoriteFeedsCreated(List<BinderFeed> list) {
        if (this.mView != null) {
            this.mView.notifyItemsCreated(list);
        }
    }

    @Override
    public void onFavoriteFeedsUpdated(List<BinderFeed> list) {
        if (this.mView != null) {
            this.mView.notifyItemsUpdated(list);
        }
    }

    @Override
    public void onFavoriteFeedsDeleted(List<BinderFeed> list) {
        if (this.mView != null) {
            // Deletions reported by the interactor pass false as the second flag, while
            // removeBookmark passes true.
            this.mView.notifyItemsDeleted(list, false);
        }
    }

    @Override
    public void onViewCreate(BookmarksView view) {
        super.onViewCreate(view);
        // Every view creation reloads the list, so a recreated view is filled again.
        reload();
    }

    @Override
    public void preOpenFlow(BinderFeed item) {
        Log.i("wb", "preOpenFlow feed = {}", item);
        // FeedsLoadCallback is wrapped, together with the binder id and feed, in
        // BinderLoadCallback5, which is given to the new interactor.
        FeedsLoadCallback callback = new FeedsLoadCallback(this, item);
        String id = item.getBinderId();
        Log.i("wb", "loadBinder feed = {}", item);
        showProgress();
        BinderLoadCallback5 binderLoadCallback = new BinderLoadCallback5(this, callback, id, item);
        // Any earlier binder interactor is released first so that only the latest open request
        // keeps one. The new interactor is initialized with the load callback before load is
        // called, and BinderFeedCallback3 receives the load result.
        cleanupBinderInteractor();
        this.binderInteractor = new BinderInteractorImpl();
        this.binderInteractor.init(binderLoadCallback);
        this.binderInteractor.load(id, new BinderFeedCallback3(this, item));
    }

    @Override
    public void preOpenBinder(BinderFeed item) {
        Log.i("wb", "preOpenBinder feed = {}", item);
        // Same sequence as preOpenFlow; only the wrapped callback differs, here
        // BookmarkBinderOpenCallback.
        BookmarkBinderOpenCallback callback = new BookmarkBinderOpenCallback(this, item);
        String id = item.getBinderId();
        Log.i("wb", "loadBinder feed = {}", item);
        showProgress();
        BinderLoadCallback5 binderLoadCallback = new BinderLoadCallback5(this, callback, id, item);
        cleanupBinderInteractor();
        this.binderInteractor = new BinderInteractorImpl();
        this.binderInteractor.init(binderLoadCallback);
        this.binderInteractor.load(id, new BinderFeedCallback3(this, item));
    }

    @Override
    public void cleanupBinderInteractor() {
        // Setting the field to null after cleanup makes repeated calls do nothing.
        if (this.binderInteractor != null) {
            this.binderInteractor.cleanup();
            this.binderInteractor = null;
        }
    }

    public void hideFeed(BinderFeed feed) {
        if (this.mView != null) {
            this.mView.showFeedDeletedAlert(feed, true);
        }
        // hiddenFeeds is null after cleanup, so this must run before cleanup.
        this.hiddenFeeds.add(feed);
        cleanupBinderInteractor();
    }

    @Override
    public void removeBookmark(BinderFeed feed) {
        if (this.favoritesInteractor != null) {
            // The item is removed from the view at once, without waiting for the unfavorite
            // request, whose result goes to VoidCallback4.
            this.favoritesInteractor.unfavoriteFeed(feed, new VoidCallback4());
        }
        if (this.mView != null) {
            this.mView.notifyItemsDeleted(Arrays.asList(new BinderFeed[]{feed}), true);
        }
    }

    /**
     * More static accessors that return the same mView field.
     */
    public static MvpView getView1(BookmarksPresenter2 presenter) {
        return presenter.mView;
    }

    public static MvpView getView2(BookmarksPresenter2 presenter) {
        return presenter.mView;
    }

    public static MvpView getView4(BookmarksPresenter2 presenter) {
        return presenter.mView;
    }

    public static MvpView getView5(BookmarksPresenter2 presenter) {
        return presenter.mView;
    }

    public static MvpView getView11(BookmarksPresenter2 owner) {
        return owner.mView;
    }

    public static MvpView getView12(BookmarksPresenter2 owner) {
        return owner.mView;
    }
}
