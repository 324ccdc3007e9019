package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.highlights.todo.FlowTodosView;
import com.belrazo.util.Log;

public final class OpenBinderFromTodoCallback implements Interactor.Callback<BinderFeed> {
    public final TodoSubscribeCallback owner;
    public final String objectId;

    public OpenBinderFromTodoCallback(TodoSubscribeCallback owner, String objectId) {
        this.owner = owner;
        this.objectId = objectId;
    }

    @Override
    public final void onCompleted(BinderFeed binderFeed) {
        BinderObject binderObject = new BinderObject();
        binderObject.setObjectId(objectId);
        UserBinder binder = binderObject.getUserBinder();
        // Nothing happens when the BinderObject yields no UserBinder. The view is checked for null
        // through getView6 before it is cast and used through getView7.
        if (binder != null) {
            if (FlowTodosPresenterImpl.getView6(owner.presenter) != null) {
                ((FlowTodosView) FlowTodosPresenterImpl.getView7(owner.presenter)).openBinder(binder, binderFeed);
            } else {
                Log.e("nw", "Open binder from todo list: userBinder is null");
            }
        }
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        TodoSubscribeCallback subscribeCallback = this.owner;
        subscribeCallback.presenter.onTodoRemoved(subscribeCallback.todo);
    }
}
