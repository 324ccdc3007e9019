/*
 * Stores the number of starred feeds found for a binder search on the presenter, using 0 when the
 * list is null, and shows it on the attached view if there is one.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.search.binder.BinderSearchView;
import com.belrazo.util.Log;

import java.util.List;

public final class StarredItemsCountCallback implements Interactor.Callback<List<BinderFeed>> {
        public final BinderSearchPresenterImpl presenter;

        public StarredItemsCountCallback(BinderSearchPresenterImpl ref) {
            presenter = ref;
        }

        @Override
        public void onCompleted(List<BinderFeed> feeds) {
            if (feeds != null) {
                presenter.favoritesCount = feeds.size();
            } else {
                presenter.favoritesCount = 0;
            }

            // The latch is counted down on both success and error, so whatever waits on it is
            // released either way. On success the count is stored before the countdown.
            presenter.loadLatch.countDown();

            BinderSearchView view = presenter.view;
            if (view != null) {
                view.showStarredItemsCount(presenter.favoritesCount);
            }
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            Log.i("ta", "onError(), errorCode={}, message={}", errorCode, errorMsg);
            presenter.loadLatch.countDown();
        }
    }
