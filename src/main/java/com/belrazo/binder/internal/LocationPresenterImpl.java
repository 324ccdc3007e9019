/*
 * Presenter for the location screen that forwards each command straight to its attached
 * LocationView with the same arguments. Each forwarding method checks mView first, so a call made
 * before onViewCreate or while no view is set does nothing instead of throwing. The presenter
 * holds no screen state of its own; lists, places, paths and adapters pass through unchanged and
 * the view decides how to show them.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.base.MvpPresenterBase;
import com.belrazo.binder.ui.location.LocationPresenter;
import com.belrazo.binder.ui.location.LocationView;

import java.util.ArrayList;

public final class LocationPresenterImpl extends MvpPresenterBase<LocationView, UserBinder> implements LocationPresenter {

    @Override
    public final void onViewCreate(LocationView view) {
        super.onViewCreate(view);

        // Keeps the view so the forwarding methods below can reach it.
        this.mView = view;
    }

    @Override
    public final void initialize(UserBinder object) {
        UserBinder binder = object;
    }

    @Override
    public final void clearListItems() {
        if (this.mView != null) {
            this.mView.clearListItems();
        }
    }

    @Override
    public final void closeForResult() {
        if (this.mView != null) {
            this.mView.closeForResult();
        }
    }

    @Override
    public final void hideProgress() {
        if (this.mView != null) {
            this.mView.hideProgress();
        }
    }

    @Override
    public final void setAddressText() {
        if (this.mView != null) {
            this.mView.setAddressText();
        }
    }

    /**
     * The adapter goes to the view unchanged; the presenter keeps no reference to it.
     */
    @Override
    public final void setAutoCompleteAdapter(SuggestionAdapter suggestionAdapter) {
        if (this.mView != null) {
            this.mView.setAutoCompleteAdapter(suggestionAdapter);
        }
    }

    @Override
    public final void setFilePath(String filePath, String fileName) {
        if (this.mView != null) {
            this.mView.setFilePath(filePath, fileName);
        }
    }

    @Override
    public final void setListItems(ArrayList items) {
        if (this.mView != null) {
            this.mView.setListItems(items);
        }
    }

    /**
     * All three arguments pass through as given; what finalPush and canStack change is up to the
     * view.
     */
    @Override
    public final void setPlace(Place2 searchPlace, boolean finalPush, boolean canStack) {
        if (this.mView != null) {
            this.mView.setPlace(searchPlace, finalPush, canStack);
        }
    }

    @Override
    public final void setSearchResultListItems(ArrayList items) {
        if (this.mView != null) {
            this.mView.setSearchResultListItems(items);
        }
    }

    @Override
    public final void showList(boolean show) {
        if (this.mView != null) {
            this.mView.showList(show);
        }
    }

    @Override
    public final void showProgress() {
        if (this.mView != null) {
            this.mView.showProgress();
        }
    }

}
