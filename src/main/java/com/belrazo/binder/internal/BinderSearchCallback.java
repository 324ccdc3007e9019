package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.BinderSearchInteractor;
import com.belrazo.binder.ui.search.global.BindersResultView;

import java.util.List;

/**
 * Passes search results to the presenter's view, tagged with the query of this request. It does
 * nothing once the view is null.
 */
public final class BinderSearchCallback implements BinderSearchInteractor.OnSearchCallback {
    public final BinderSearchCallback2 searchRequest;

    public BinderSearchCallback(BinderSearchCallback2 searchRequest) {
        this.searchRequest = searchRequest;
    }

    @Override
    public final void onSearchRequestSuccess(List feeds, List pages, List files, List todos, List transactions, String keyword) {
        BindersResultView view = this.searchRequest.host.view;
        if (view != null) {
            // The five result lists and the trailing string pass through unchanged. The binder
            // comes from the request, not the response.
            view.onBinderSearchRequestSuccess(feeds, pages, files, todos, transactions, this.searchRequest.userBinder, keyword);
        }
    }

    @Override
    public final void onSearchRequestFailed(int errorCode, String message) {
        BindersResultView view = this.searchRequest.host.view;
        if (view != null) {
            // A failure also carries the host's keyword as it stands when the callback runs.
            view.onBinderSearchRequestFailed(errorCode, message, this.searchRequest.userBinder, this.searchRequest.host.keyword);
        }
    }
}
