/*
 * Bridges binder load events to one of two presenters. Each constructor sets exactly one of them
 * and nulls the other, so onBinderLoadSuccess can choose its target by a null check. Every other
 * callback in the interface has an empty body.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.ui.chooser.file.SelectFilesPresenterImpl;

import java.util.List;

/**
 * Reacts only to a successful binder load, by asking the presenter (of files or of pages) for
 * folders and files. Errors,
 * deletion, member and update events are ignored.
 */
public final class SelectFilesBinderCallback implements BinderInteractor.OnBinderCallback {

    /**
     * Exactly one of these two fields is non-null, as fixed by the constructor used.
     */
    public final SelectFilesPresenterImpl presenter;
    public final SelectPagePresenterImpl pagePresenter;

    public SelectFilesBinderCallback(SelectFilesPresenterImpl presenter) {
        this.presenter = presenter;
        this.pagePresenter = null;
    }

    public SelectFilesBinderCallback(SelectPagePresenterImpl presenter) {
        this.presenter = null;
        this.pagePresenter = presenter;
    }

    @Override
    public final void onBinderDeleted() {}

    @Override
    public final void onBinderLoadError(int code, String message) {}

    @Override
    public final void onBinderLoadFailed(int code, String message) {}

    /**
     * The success flag is not read; any call loads folders and files.
     */
    @Override
    public final void onBinderLoadSuccess(boolean success) {
        if (presenter != null) {
            presenter.getFoldersAndFiles();
        } else {
            // This branch relies on the page constructor having been used, since presenter is null
            // only then.
            pagePresenter.loadFoldersAndFiles();
        }
    }

    @Override
    public final void onBinderMemberTyping(BinderMember member, long time) {}

    @Override
    public final void onBinderMembersCreated(List members) {}

    @Override
    public final void onBinderMembersDeleted(List members) {}

    @Override
    public final void onBinderMembersUpdated(List members) {}

    @Override
    public final void onBinderThumbnailUpdated() {}

    @Override
    public final void onBinderUpToDate() {}

    @Override
    public final void onBinderUpToDateFailed(int code, String message) {}

    @Override
    public final void onBinderUpdated() {}

    @Override
    public final void onUserEnterBinder(BinderInteractor.ReadStatus status) {}
}
