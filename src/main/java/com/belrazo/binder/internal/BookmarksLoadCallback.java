/*
 * Filters freshly loaded bookmark feeds for the presenter's view, then hands the result to that
 * view. On error it only stops the loading indicators.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.highlights.bookmark.BookmarksView;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class BookmarksLoadCallback implements Interactor.Callback<List<BinderFeed>> {
    public final BookmarksPresenter2 presenter;

    public BookmarksLoadCallback(BookmarksPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onCompleted(List<BinderFeed> list) {
        // A new list is built, so the list passed in is not modified.
        ArrayList<BinderFeed> feeds = new ArrayList<>();
        for (BinderFeed binderFeed : list) {
            // A feed in the presenter's hiddenFeeds is dropped before its binder is checked. If
            // hiddenFeeds is null, this filter is skipped. For example, from three feeds where one
            // is hidden and one belongs to a deleted binder, only the third reaches the view.
            if (this.presenter.hiddenFeeds != null && this.presenter.hiddenFeeds.contains(binderFeed)) {
                Log.i("wb", "feed {} is delete.", binderFeed);
            } else if (binderFeed.getInnerBinder().isDeleted()) {
                Log.i("wb", "feed's binder {} is delete.", binderFeed);
            } else {
                feeds.add(binderFeed);
            }
        }
        // The view can be gone by the time loading finishes, so every view update is skipped when
        // it is null. The data is set before both indicators are hidden.
        if (BookmarksPresenter2.getMvpView1(this.presenter) != null) {
            ((BookmarksView) BookmarksPresenter2.getMvpView1(this.presenter)).setListData(feeds);
            ((BookmarksView) BookmarksPresenter2.getMvpView1(this.presenter)).hideRefreshIndicator();
            ((BookmarksView) BookmarksPresenter2.getMvpView1(this.presenter)).hideProgress();
        }
    }

    @Override
    public final void onError(int errorCode, String message) {
        // On error both the refresh indicator and the progress indicator are hidden.
        if (BookmarksPresenter2.getMvpView1(this.presenter) != null) {
            ((BookmarksView) BookmarksPresenter2.getMvpView1(this.presenter)).hideRefreshIndicator();
            ((BookmarksView) BookmarksPresenter2.getMvpView1(this.presenter)).hideProgress();
        }
    }
}
