package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.BinderSearchInteractor;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.search.binder.BinderSearchView;

import java.util.List;

public final class SearchResultCountCallback implements BinderSearchInteractor.OnSearchCallback {

    public SearchResultCountCallback(BinderSearchPresenterImpl binderSearchPresenterImpl) {
        presenter = binderSearchPresenterImpl;
    }

    @Override
    public final void onSearchRequestFailed(int errorCode, String errorMessage) {
        MvpView view = presenter.view;
        if(view != null)
            view.hideProgress();
    }

    @Override
    public final void onSearchRequestSuccess(List messages, List pages, List morePages, List todos, List others, String searchString) {
        MvpView view = presenter.view;
        if(view != null) {
            view.hideProgress();
            BinderSearchView binderSearchView = presenter.view;
            // A null list counts as zero results.
            if(messages != null)
                binderSearchView.showMessagesResultCount(messages.size());
            else
                binderSearchView.showMessagesResultCount(0);
            binderSearchView = presenter.view;
            if(pages != null)
                binderSearchView.showPagesResultCount(pages.size());
            else
                binderSearchView.showPagesResultCount(0);
            // When a second page list is present, the page count is shown again as the sum of both
            // lists; for example, 3 pages and 2 more pages show 3 and then 5.
            if(morePages != null) {
                binderSearchView = presenter.view;
                if(pages != null)
                    binderSearchView.showPagesResultCount(pages.size() + morePages.size());
                else
                    binderSearchView.showPagesResultCount(morePages.size());
            }
            binderSearchView = presenter.view;
            if(todos != null)
                binderSearchView.showTodoResultCount(todos.size());
            else
                binderSearchView.showTodoResultCount(0);
        }
    }

    public final BinderSearchPresenterImpl presenter;
}
