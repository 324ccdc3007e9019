package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.ui.todo.creation.TodoCreationView;

import java.util.List;

public final class TodoCreationBinderCallback implements BinderInteractor.OnBinderCallback {
    public final TodoCreationPresenterImpl owner;

    public TodoCreationBinderCallback(TodoCreationPresenterImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onBinderMemberTyping(BinderMember m, long th) {}
    @Override
    public void onBinderUpdated() {}
    @Override
    public void onBinderThumbnailUpdated() {}
    @Override
    public void onBinderLoadSuccess(boolean isLatest) {
        BinderInteractorImpl binderInteractor = owner.binderInteractor;
        // Without an interactor the subscription and bot fetch are skipped, but the view is still
        // refreshed.
        if (binderInteractor != null){
            // Both callbacks receive this object, which gives them a path back to the presenter
            // through owner.
            binderInteractor.subscribeMembers(new BinderMembersCallback3(this));
            owner.binderInteractor.fetchBots(new BotsLoadCallback4(this));
        }
        if (TodoCreationPresenterImpl.viewForLoadCheck(owner) != null){
            ((TodoCreationView) TodoCreationPresenterImpl.viewForLoadUpdate(owner)).updateViews();
        }
    }
    @Override
    public void onUserEnterBinder(BinderInteractor.ReadStatus status) {}
    @Override
    public void onBinderDeleted() {}
    @Override
    public void onBinderUpToDateFailed(final int errorCode, final String errorMsg) {}
    @Override
    public void onBinderUpToDate() {}
    @Override
    public void onBinderLoadFailed(final int errorCode, final String errorMsg) {}
    @Override
    public void onBinderLoadError(final int errorCode, final String sdkError) {}
    @Override
    public void onBinderMembersCreated(List members) {}
    @Override
    public void onBinderMembersUpdated(List members) {
        if (TodoCreationPresenterImpl.viewForRoleCheck(owner) != null){
            ((TodoCreationView) TodoCreationPresenterImpl.viewForRoleUpdate(owner)).updateViewsAfterRoleChange();
        }
    }
    @Override
    public void onBinderMembersDeleted(List members) {}
}
