/*
 * Reacts to binder interactor events for a folder view, but only a successful load does anything:
 * it tells the presenter to load folders and files again. Every other event, including load
 * failures and errors, is ignored.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.interactor.BinderInteractor;

import java.util.List;

public final class BinderRefreshCallback implements BinderInteractor.OnBinderCallback {

    /**
     * The presenter whose loadFoldersAndFiles is called after each successful binder load.
     */
    public final FolderFilesPresenter presenter;

    public BinderRefreshCallback(FolderFilesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onBinderLoadSuccess(boolean binderUptodate) {
        // Reloads whether or not binderUptodate is true, so the folder list is rebuilt after every
        // successful load.
        presenter.loadFoldersAndFiles();
    }

    @Override
    public final void onBinderLoadFailed(int errorCode, String message) {

    }

    @Override
    public final void onBinderUpdated() {

    }

    @Override
    public final void onBinderDeleted() {

    }

    @Override
    public final void onBinderThumbnailUpdated() {

    }

    @Override
    public final void onBinderMembersUpdated(List<BinderMember> binderMembers) {

    }

    @Override
    public final void onBinderMembersDeleted(List<BinderMember> binderMembers) {

    }

    @Override
    public final void onBinderMembersCreated(List<BinderMember> binderMembers) {

    }

    @Override
    public final void onBinderMemberTyping(BinderMember binderMember, long time) {

    }

    @Override
    public final void onBinderUpToDate() {

    }

    @Override
    public final void onBinderUpToDateFailed(int errorCode, String message) {

    }

    @Override
    public final void onUserEnterBinder(BinderInteractor.ReadStatus readStatus) {

    }

    @Override
    public final void onBinderLoadError(int errorCode, String message) {

    }
}
