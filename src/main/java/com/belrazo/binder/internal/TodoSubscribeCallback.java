package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.interactor.BinderFeedsInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;

public final class TodoSubscribeCallback implements Interactor.Callback {

    public final FlowTodosPresenterImpl presenter;
    public final AbsTodo todo;

    public TodoSubscribeCallback(FlowTodosPresenterImpl presenter, AbsTodo todo) {
        this.presenter = presenter;
        this.todo = todo;
    }

    @Override
    public void onCompleted(Object response) {
        // The response must be a String binder id, or the cast throws ClassCastException.
        String binderId = (String) response;
        OpenBinderFromTodoCallback openCallback = new OpenBinderFromTodoCallback(this, binderId);
        BinderFeedsInteractorImpl feedsInteractor = new BinderFeedsInteractorImpl();
        BinderObject binder = new BinderObject();
        // A new object with only the id set is enough to start the feeds interactor.
        binder.setObjectId(binderId);
        feedsInteractor.init(binder, null);
        feedsInteractor.subscribeAllFeeds(new TodoFeedFinderCallback(presenter, todo, openCallback, feedsInteractor));
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        presenter.cleanupBinderInteractor();
    }
}
