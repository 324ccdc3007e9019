/*
 * Refreshes a to-do list view with the presenter's canWrite result when its binder loads and
 * whenever binder members are updated. After a successful load it also subscribes to member
 * changes. All other binder events, including load failures, errors and deletion, are ignored.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.ui.todo.list.TodoListView;

import java.util.List;

public final class TodoBinderCallback implements BinderInteractor.OnBinderCallback {
    public final TodoListPresenter2 presenter;

    public TodoBinderCallback(TodoListPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override // com.belrazo.binder.model.interactor.BinderInteractor.OnBinderCallback
    public final void onBinderLoadSuccess(boolean notifyListener) {
        TodoListPresenter2 presenter = this.presenter;
        // The view is checked through viewOf but fetched through currentView. With no view
        // attached the refresh is skipped, but the member subscription below still runs.
        if (TodoListPresenter2.viewOf(presenter) != null) {
            ((TodoListView) TodoListPresenter2.currentView(presenter)).updateViewsAfterRoleChange(presenter.canWrite());
        }
        // The member subscription is requested only after a successful load, whether or not a view
        // is attached, and it passes a null argument.
        this.presenter.binderInteractor.subscribeMembers(null);
    }

    @Override // com.belrazo.binder.model.interactor.BinderInteractor.OnBinderCallback
    public final void onBinderLoadFailed(int code, String message) {
    }

    @Override // com.belrazo.binder.model.interactor.BinderInteractor.OnBinderCallback
    public final void onBinderLoadError(int code, String message) {
    }

    @Override // com.belrazo.binder.model.interactor.BinderInteractor.OnBinderCallback
    public final void onUserEnterBinder(BinderInteractor.ReadStatus status) {
    }

    @Override // com.belrazo.binder.model.interactor.BinderInteractor.OnBinderCallback
    public final void onBinderUpToDate() {
    }

    @Override // com.belrazo.binder.model.interactor.BinderInteractor.OnBinderCallback
    public final void onBinderUpToDateFailed(int code, String message) {
    }

    @Override // com.belrazo.binder.model.interactor.BinderInteractor.OnBinderCallback
    public final void onBinderUpdated() {
    }

    @Override // com.belrazo.binder.model.interactor.BinderInteractor.OnBinderCallback
    public final void onBinderThumbnailUpdated() {
    }

    @Override // com.belrazo.binder.model.interactor.BinderInteractor.OnBinderCallback
    public final void onBinderDeleted() {
    }

    @Override // com.belrazo.binder.model.interactor.BinderInteractor.OnBinderCallback
    public final void onBinderMemberTyping(BinderMember member, long time) {
    }

    @Override // com.belrazo.binder.model.interactor.BinderInteractor.OnBinderCallback
    public final void onBinderMembersCreated(List<BinderMember> members) {
    }

    @Override // com.belrazo.binder.model.interactor.BinderInteractor.OnBinderCallback
    public final void onBinderMembersUpdated(List<BinderMember> members) {
        TodoListPresenter2 presenter = this.presenter;
        // canWrite is evaluated anew on each update rather than cached. With no view attached, the
        // update is dropped.
        if (TodoListPresenter2.attachedView(presenter) != null) {
            ((TodoListView) TodoListPresenter2.boundView(presenter)).updateViewsAfterRoleChange(presenter.canWrite());
        }
    }

    @Override // com.belrazo.binder.model.interactor.BinderInteractor.OnBinderCallback
    public final void onBinderMembersDeleted(List<BinderMember> members) {
    }
}
