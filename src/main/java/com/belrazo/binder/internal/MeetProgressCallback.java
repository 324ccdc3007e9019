/*
 * Hides the meeting presenter's progress indicator when an API call it is attached to finishes.
 * Success and failure are handled the same way, so the indicator comes down either way.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.meet.LiveMeetPresenterImpl;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;

public final class MeetProgressCallback implements ApiCallback<Void> {
    public final LiveMeetPresenterImpl meetPresenter;

    public MeetProgressCallback(LiveMeetPresenterImpl liveMeetPresenterImpl) {
        this.meetPresenter = liveMeetPresenterImpl;
    }

    @Override // com.belrazo.meetsdk.ApiCallback
    public final void onCompleted(Void result) {
        // The view is read when the callback runs; if the presenter has no view by then, nothing
        // happens.
        MvpView mvpView = this.meetPresenter.view;
        if (mvpView != null) {
            mvpView.hideProgress();
        }
    }

    @Override // com.belrazo.meetsdk.ApiCallback
    public final void onFailed(SessionError sessionError) {
        MvpView mvpView = this.meetPresenter.view;
        if (mvpView != null) {
            mvpView.hideProgress();
        }
    }
}
