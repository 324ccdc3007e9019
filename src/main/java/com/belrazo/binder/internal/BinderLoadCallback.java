/*
 * Handles the result of loading one binder for a mention feed. A load that is up to date reports
 * the binder id to the interactor callback and hides the presenter's progress. Every failure
 * cleans up the presenter's binder interactor, hides progress and treats the feed as deleted. Live
 * binder events such as member or thumbnail changes are ignored.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.model.interactor.Interactor;

import java.util.List;

public final class BinderLoadCallback implements BinderInteractor.OnBinderCallback {

    public final MentionMePresenterImpl view;

    public final Interactor.Callback callback;
    public final String binderId;
    public final BinderFeed feed;

    public BinderLoadCallback(MentionMePresenterImpl view, Interactor.Callback callback, String binderId, BinderFeed feed) {
        this.view = view;
        this.callback = callback;
        this.binderId = binderId;
        this.feed = feed;
    }

    @Override
    public void onBinderLoadSuccess(boolean isUpToDate) {
        // A success that is not up to date does nothing here, so the callback is not completed and
        // the progress stays visible.
        if (isUpToDate) {
            callback.onCompleted(binderId);
            view.hideProgress();
        }
    }

    @Override
    public void onBinderUpToDate() {
        callback.onCompleted(binderId);
        view.hideProgress();
    }

    @Override
    public void onBinderLoadFailed(int reason, String errorMsg) {
        // The load-failed, load-error and up-to-date-failed cases run the same three steps, in
        // this order: clean up the interactor, hide progress, then handle the feed as deleted.
        view.binderInteractor.cleanup();
        view.hideProgress();
        view.handleFeedDeleted(feed);
    }

    @Override
    public void onBinderLoadError(int reason, String errorMsg) {
        view.binderInteractor.cleanup();
        view.hideProgress();
        view.handleFeedDeleted(feed);
    }

    @Override
    public void onBinderUpToDateFailed(int reason, String errorMsg) {
        view.binderInteractor.cleanup();
        view.hideProgress();
        view.handleFeedDeleted(feed);
    }

    @Override
    public void onBinderDeleted() {

    }

    @Override
    public void onBinderUpdated() {

    }

    @Override
    public void onBinderThumbnailUpdated() {

    }

    @Override
    public void onBinderMemberTyping(BinderMember member, long endTime) {

    }

    @Override
    public void onBinderMembersCreated(List members) {

    }

    @Override
    public void onBinderMembersUpdated(List members) {

    }

    @Override
    public void onBinderMembersDeleted(List members) {

    }

    @Override
    public void onUserEnterBinder(BinderInteractor.ReadStatus readStatus) {

    }
}
