package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.util.Log;

import java.util.List;

/**
 * Once the meet's binder is up to date, asks for the meet recording's public view URL to share the
 * holder's feed; a failed load hides the progress and releases the holder's interactor.
 */
public final class FeedInteractorCallback implements BinderInteractor.OnBinderCallback {
    public final FeedInteractorHolder holder;

    public FeedInteractorCallback(FeedInteractorHolder holder) {
        this.holder = holder;
    }

    private void fetchRecordingUrl() {
        holder.owner.showProgress();
        holder.interactor.fetchMeetRecordingPublicViewUrl(new PublicViewUrlCallback8(holder));
    }

    private void fail(int errorCode, String message) {
        Log.e("vj", "fetchMeetRecordUrlForShare: load binder errorCode = {}, message = {}", errorCode, message);
        holder.owner.hideProgress();
        holder.interactor.cleanup();
    }

    @Override
    public void onBinderLoadSuccess(boolean upToDate) {
        if (upToDate) {
            fetchRecordingUrl();
        }
    }

    @Override
    public void onBinderUpToDate() {
        fetchRecordingUrl();
    }

    @Override
    public void onBinderLoadError(int errorCode, String message) {
        fail(errorCode, message);
    }

    @Override
    public void onBinderLoadFailed(int errorCode, String message) {
        fail(errorCode, message);
    }

    @Override
    public void onBinderUpToDateFailed(int errorCode, String message) {
        fail(errorCode, message);
    }

    @Override
    public void onBinderMembersCreated(List<BinderMember> list) {
    }

    @Override
    public void onBinderMembersDeleted(List<BinderMember> list) {
    }

    @Override
    public void onBinderMembersUpdated(List<BinderMember> list) {
    }

    @Override
    public void onBinderUpdated() {
    }

    @Override
    public void onBinderDeleted() {
    }

    @Override
    public void onBinderThumbnailUpdated() {
    }

    @Override
    public void onBinderMemberTyping(BinderMember binderMember, long time) {
    }

    @Override
    public void onUserEnterBinder(BinderInteractor.ReadStatus readStatus) {
    }
}
