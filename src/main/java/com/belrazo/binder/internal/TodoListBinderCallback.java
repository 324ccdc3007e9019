package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.model.interactor.BinderTodoListInteractorImpl;
import com.belrazo.util.Log;

import java.util.List;

/**
 * Only load success is acted on; all other binder events are ignored.
 */
public final class TodoListBinderCallback implements BinderInteractor.OnBinderCallback {
    public final TodoDetailPresenterImpl owner;

    public TodoListBinderCallback(TodoDetailPresenterImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onBinderMemberTyping(BinderMember member, long timestamp) {

    }

    @Override
    public void onUserEnterBinder(BinderInteractor.ReadStatus status) {

    }

    @Override
    public void onBinderUpdated() {

    }

    @Override
    public void onBinderDeleted() {

    }

    @Override
    public void onBinderLoadSuccess(boolean isUpToDate) {
        Log.i("qy0", "onBinderLoadSuccess called with: upToDate = {}, binderId = {}", isUpToDate, owner.todo.getBinderId());
        if (!owner.todo.getObjectId().equals(owner.todo.getBinderId())) {
            Log.i("qy0", "Get the real binder todo now.");
            BinderTodoListInteractorImpl interactor = new BinderTodoListInteractorImpl();
            BinderObject binderObject = new BinderObject();
            binderObject.setObjectId(owner.todo.getBinderId());
            interactor.init(binderObject, null);
            interactor.retrieveAllTodoList(new BinderTodoCallback2(this));
        } else {
            owner.reloadProfile();
        }
    }

    @Override
    public void onBinderLoadFailed(int errorCode, String errorMessage) {

    }

    @Override
    public void onBinderLoadError(int errorCode, String errorMessage) {

    }

    @Override
    public void onBinderUpToDate() {

    }

    @Override
    public void onBinderUpToDateFailed(int errorCode, String errorMessage) {

    }

    @Override
    public void onBinderThumbnailUpdated() {

    }

    @Override
    public void onBinderMembersCreated(List<BinderMember> members) {

    }

    @Override
    public void onBinderMembersUpdated(List<BinderMember> members) {

    }

    @Override
    public void onBinderMembersDeleted(List<BinderMember> members) {

    }
}
