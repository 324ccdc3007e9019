package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.interactor.BinderFeedsInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;

import java.util.Collection;

public final class TodoFeedFinderCallback implements Interactor.Callback<Collection<BinderFeed>> {
    public final FlowTodosPresenterImpl presenter;
    public final AbsTodo todo;
    public final Interactor.Callback<BinderFeed> callback;
    public final BinderFeedsInteractorImpl feedsInteractor;

    public TodoFeedFinderCallback(FlowTodosPresenterImpl presenter, AbsTodo todo, Interactor.Callback<BinderFeed> callback, BinderFeedsInteractorImpl feedsInteractor) {
        this.presenter = presenter;
        this.todo = todo;
        this.callback = callback;
        this.feedsInteractor = feedsInteractor;
    }

    @Override
    public void onCompleted(Collection<BinderFeed> feeds) {
        BinderFeed result = null;
        for (BinderFeed feed : feeds) {
            // Only the first match is used; an empty collection or no match leads to the error
            // branch.
            if (feed.isTodoFeed() && feed.getTodo() != null && feed.getTodo().getSequence() == todo.getSequence()) {
                result = feed;
                break;
            }
        }
        if (result != null)
            callback.onCompleted(result);
        else
            callback.onError(0, "Can not find feed");

        presenter.hideProgress();
        feedsInteractor.cleanup();
    }

    @Override
    public void onError(int errorCode, String error) {
        callback.onError(errorCode, error);
        presenter.hideProgress();
        feedsInteractor.cleanup();
        // The error path also cleans up the presenter's binder interactor, which the success path
        // does not.
        presenter.cleanupBinderInteractor();
    }
}
