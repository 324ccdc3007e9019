/*
 * Passes a binder search result from the search interactor to the presenter's view, hiding
 * progress first and adding the presenter's binder. On failure it also adds the original query.
 * When no view is attached, nothing happens.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.BinderSearchInteractor;

import java.util.List;

public final class SearchCallback implements BinderSearchInteractor.OnSearchCallback {
    public final BinderSearchResultPresenter owner;
    public final String query;

    public SearchCallback(BinderSearchResultPresenter owner, String query) {
        this.owner = owner;
        this.query = query;
    }

    @Override
    public final void onSearchRequestFailed(int errorCode, String errorMessage) {
        if (owner.view != null) {
            owner.view.hideProgress();
            owner.view.onBinderSearchRequestFailed(errorCode, errorMessage, owner.binder, query);
        }
    }

    @Override
    public final void onSearchRequestSuccess(List list, List list2, List list3, List list4, List list5, String s) {
        if (owner.view != null) {
            owner.view.hideProgress();
            // The five result lists and the returned string pass through unchanged, and the last
            // argument is always true.
            owner.view.onBinderSearchRequestSuccess(list, list2, list3, list4, list5, owner.binder, s, true);
        }
    }
}
