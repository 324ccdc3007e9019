/*
 * Reports how a load of one binder ends, on behalf of the bookmarks presenter. An up-to-date load
 * or onBinderUpToDate passes the binder id to the waiting Interactor.Callback and hides progress.
 * Each of the three failure callbacks releases the presenter's binder interactor, hides progress
 * and hides the feed given at construction, and the caller's callback is never told. Member,
 * typing, thumbnail and update events are ignored.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.model.interactor.Interactor;

import java.util.List;

public final class BinderLoadCallback5 implements BinderInteractor.OnBinderCallback {
    /**
     * All four values are fixed at construction and shared by every callback method below.
     */
    public final BookmarksPresenter2 presenter;
    public final String binderId;
    public final Interactor.Callback callback;
    public final BinderFeed feed;

    public BinderLoadCallback5(BookmarksPresenter2 bookmarksPresenter, Interactor.Callback callback, String binderId,
                        BinderFeed binderFeed) {
        this.presenter = bookmarksPresenter;
        this.callback = callback;
        this.binderId = binderId;
        this.feed = binderFeed;
    }

    public void onBinderUpdated() {
    }

    public void onBinderDeleted() {
    }

    /**
     * A load that reports it is not up to date does nothing here, so completion then comes only
     * through onBinderUpToDate or one of the failure callbacks.
     */
    public void onBinderLoadSuccess(boolean isUpToDate) {
        if (isUpToDate) {
            this.callback.onCompleted(this.binderId);
            this.presenter.hideProgress();
        }
    }

    /**
     * Failure steps are the same in onBinderLoadFailed, onBinderLoadError and
     * onBinderUpToDateFailed, and the error code and message are ignored.
     */
    public void onBinderLoadFailed(int errorCode, String message) {
        this.presenter.binderInteractor.cleanup();
        this.presenter.hideProgress();
        this.presenter.hideFeed(this.feed);
    }

    public void onBinderMembersCreated(List<BinderMember> binderMember) {
    }

    public void onBinderMembersUpdated(List<BinderMember> binderMember) {
    }

    public void onBinderMembersDeleted(List<BinderMember> binderMember) {
    }

    public void onBinderMemberTyping(BinderMember binderMember, long timeStamp) {
    }

    public void onUserEnterBinder(BinderInteractor.ReadStatus status) {
    }

    public void onBinderLoadError(int errorCode, String errorMsg) {
        this.presenter.binderInteractor.cleanup();
        this.presenter.hideProgress();
        this.presenter.hideFeed(this.feed);
    }

    /**
     * Does the same completion as onBinderLoadSuccess(true).
     */
    public void onBinderUpToDate() {
        this.callback.onCompleted(this.binderId);
        this.presenter.hideProgress();
    }

    public void onBinderUpToDateFailed(int errorCode, String errorMsg) {
        this.presenter.binderInteractor.cleanup();
        this.presenter.hideProgress();
        this.presenter.hideFeed(this.feed);
    }

    public void onBinderThumbnailUpdated() {
    }
}
