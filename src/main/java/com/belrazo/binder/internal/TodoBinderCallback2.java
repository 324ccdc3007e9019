package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.model.interactor.Interactor;

import java.util.List;

public final class TodoBinderCallback2 implements BinderInteractor.OnBinderCallback {
    public final FlowTodosPresenterImpl presenter;
    public final Interactor.Callback callback;
    /**
     * The value handed to the callback on success.
     */
    public final String response;
    public final AbsTodo todo;

    public TodoBinderCallback2(FlowTodosPresenterImpl presenter, Interactor.Callback callback, String response, AbsTodo todo) {
        this.presenter = presenter;
        this.callback = callback;
        this.response = response;
        this.todo = todo;
    }

    @Override
    public final void onUserEnterBinder(BinderInteractor.ReadStatus readStatus) {

    }

    @Override
    public final void onBinderUpToDate() {
        // callback is not null-checked here or in onBinderLoadSuccess, so it must be set.
        callback.onCompleted(response);
        presenter.hideProgress();
    }

    @Override
    public final void onBinderUpToDateFailed(int errorCode, String message) {
        // All three failure methods run these same steps in the same order.
        presenter.binderInteractor.cleanup();
        presenter.hideProgress();
        presenter.onTodoRemoved(todo);
    }

    @Override
    public final void onBinderLoadSuccess(boolean success) {
        // A load that reports false does nothing, which leaves progress shown.
        if (success) {
            callback.onCompleted(response);
            presenter.hideProgress();
        }
    }

    @Override
    public final void onBinderLoadError(int errorCode, String message) {
        presenter.binderInteractor.cleanup();
        presenter.hideProgress();
        presenter.onTodoRemoved(todo);
    }

    @Override
    public final void onBinderThumbnailUpdated() {

    }

    @Override
    public final void onBinderMembersCreated(List members) {

    }

    @Override
    public final void onBinderMembersDeleted(List members) {

    }

    @Override
    public final void onBinderMembersUpdated(List members) {

    }

    @Override
    public final void onBinderMemberTyping(BinderMember member, long time) {

    }

    @Override
    public final void onBinderUpdated() {

    }

    @Override
    public final void onBinderLoadFailed(int errorCode, String message) {
        presenter.binderInteractor.cleanup();
        presenter.hideProgress();
        presenter.onTodoRemoved(todo);
    }

    @Override
    public final void onBinderDeleted() {

    }
}
