/*
 * Delivers a binder search result to the host's view together with the query that produced it: the
 * keyword, time range and scope captured at construction. Both outcomes hide progress first, and
 * nothing happens if the view has been detached.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.Interactor;

import java.util.List;

public final class SearchResultCallback implements Interactor.Callback<List<UserBinder>> {
    public final BinderListHost presenter;
    public final String keyword;
    public final long fromTime, toTime;
    public final int searchScope;

    public SearchResultCallback(BinderListHost presenter, String keyword, long fromTime, long toTime, int searchScope) {
        this.presenter = presenter;
        this.keyword = keyword;
        this.fromTime = fromTime;
        this.toTime = toTime;
        this.searchScope = searchScope;
    }

    @Override
    public final void onCompleted(List results) {
        if (presenter.view != null) {
            presenter.view.hideProgress();
            presenter.view.onSearchRequestSuccess(results, keyword, true, fromTime, toTime, searchScope);
        }
    }

    @Override
    public final void onError(int errorCode, String errorMsg) {
        if (presenter.view != null) {
            presenter.view.hideProgress();
            // A failure passes back only the keyword, not the time range or scope.
            presenter.view.onSearchRequestFailed(errorCode, errorMsg, keyword);
        }
    }
}
