/*
 * Delivers loaded favorite items to the presenter's view and then hides its progress indicator. If
 * no view is attached, the result is dropped. On error only the progress indicator is hidden, so
 * the list keeps its earlier contents.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.search.FavoritesView;

import java.util.List;

public final class FavoritesCallback implements Interactor.Callback {
    public final FavoritesPresenterImpl presenter;

    public FavoritesCallback(FavoritesPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted(Object response) {
        // The response must be a List, or this cast throws.
        List entities = (List) response;
        final FavoritesView favoritesView = presenter.favoritesView;
        if (favoritesView == null) {
            return;
        }

        favoritesView.setListItems(entities);
        presenter.favoritesView.hideProgress();
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        final MvpView mView = presenter.favoritesView;
        if (mView != null) {
            mView.hideProgress();
        }
    }
}
