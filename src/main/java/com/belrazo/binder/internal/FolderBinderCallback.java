/*
 * Listens to binder-interactor events for a folder-selection presenter and reacts only to a
 * successful load, reopening the presenter's current folder once the binder has loaded. Every
 * other event, load errors and failures included, is ignored.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.interactor.BinderInteractor;

import java.util.List;

public final class FolderBinderCallback implements BinderInteractor.OnBinderCallback {
    public final BinderFolderSelectPresenter owner;

    public FolderBinderCallback(BinderFolderSelectPresenter presenter) {
        this.owner = presenter;
    }

    @Override
    public final void onBinderDeleted() {
    }

    @Override
    public final void onBinderLoadError(int code, String message) {
    }

    @Override
    public final void onBinderLoadFailed(int code, String message) {
    }

    @Override
    public final void onBinderLoadSuccess(boolean success) {
        // currentFolder is read when the callback fires, so the folder reopened is whichever one
        // the presenter holds at that moment; the success flag is not consulted.
        this.owner.openFolder(this.owner.currentFolder);
    }

    @Override
    public final void onBinderMemberTyping(BinderMember member, long time) {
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
    public final void onBinderThumbnailUpdated() {
    }

    @Override
    public final void onBinderUpToDate() {
    }

    @Override
    public final void onBinderUpToDateFailed(int code, String message) {
    }

    @Override
    public final void onBinderUpdated() {
    }

    @Override
    public final void onUserEnterBinder(BinderInteractor.ReadStatus status) {
    }
}
