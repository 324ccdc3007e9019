/*
 * Reacts to binder events for a files presenter. After a successful load it asks the interactor
 * for owner capabilities, member changes and bots through separate callbacks, then opens the
 * current folder. When members are updated it refreshes role-dependent views and may reopen a
 * signature folder. All other events are ignored.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.ui.files.FilesView;

import java.util.List;

public final class FolderBinderCallback2 implements BinderInteractor.OnBinderCallback {

    public final BinderFilesPresenter presenter;

    public FolderBinderCallback2(BinderFilesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onBinderLoadSuccess(boolean uptodate) {
        // The three follow-up requests are issued only while the presenter still holds an
        // interactor.
        if (presenter.binderInteractor != null) {
            //refresh binder owner's permission
            presenter.binderInteractor.fetchOwnerCap(new BoardSettingsCallback(this));
            //register for binder membership changes
            presenter.binderInteractor.subscribeMembers(new BinderMembersCallback(this));
            //bots
            presenter.binderInteractor.fetchBots(new BotsLoadCallback(this));
        }
        // Runs even when the interactor is null, so the current folder is opened after every
        // successful load.
        presenter.openFolder(presenter.currentFolder);
    }

    @Override
    public final void onBinderLoadFailed(int errCode, String errMsg) {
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
    public final void onBinderMembersUpdated(List<BinderMember> members) {
        // Role-dependent views are refreshed for any member update, even when the list does not
        // include the current user.
        FilesView view = presenter.view;
        if (view != null) {
            view.updateViewsAfterRoleChange();
        }
        // For the signature folder, reopen it when the current user's membership changed
        if (presenter.currentFolder != null) {
            // Only a signature folder is reopened, and only once per update, because the loop
            // stops at the first member that is the current user.
            if (presenter.currentFolder.isSignFolder()) {
                for (final BinderMember binderMember : members) {
                    if (binderMember.isMyself()) {
                        presenter.openFolder(presenter.currentFolder);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public final void onBinderMembersDeleted(List<BinderMember> members) {
    }

    @Override
    public final void onBinderMembersCreated(List<BinderMember> members) {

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
