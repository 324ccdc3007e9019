/*
 * Reports the end of a meeting. Both paths first hide the presenter view's progress indicator.
 * Success notifies the end-meet listener registered with MXUICustomizer, and failure sends the
 * error's code and message to that listener and then to the view.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.sdk.MXUICustomizer;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.meet.LiveMeetPresenterImpl;
import com.belrazo.binder.ui.meet.LiveMeetView;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;

public final class EndMeetCallback implements ApiCallback<Void> {
    public final LiveMeetPresenterImpl presenter;
    public final String meetId;

    public EndMeetCallback(LiveMeetPresenterImpl liveMeetPresenterImpl, String meetId) {
        this.presenter = liveMeetPresenterImpl;
        this.meetId = meetId;
    }

    @Override // com.belrazo.meetsdk.ApiCallback
    public final void onCompleted(Void arg0) {
        MvpView view = this.presenter.view;
        if (view != null) {
            view.hideProgress();
        }
        // The ended notice is skipped when meetId is null, even if a listener is registered.
        if (MXUICustomizer.getOnEndMeetListener() != null && this.meetId != null) {
            MXUICustomizer.getOnEndMeetListener().onMeetEnded(this.meetId);
        }
    }

    @Override // com.belrazo.meetsdk.ApiCallback
    public final void onFailed(SessionError error) {
        MvpView view = this.presenter.view;
        if (view != null) {
            view.hideProgress();
        }
        if (MXUICustomizer.getOnEndMeetListener() != null) {
            MXUICustomizer.getOnEndMeetListener().onMeetEndFailed(error.getErrorCode(), error.getErrorMessage());
        }
        // The view is read again here rather than reused, and it is told of the failure after the
        // listener is.
        LiveMeetView liveMeetView = this.presenter.view;
        if (liveMeetView != null) {
            liveMeetView.onMeetLeftFailed(error.getErrorCode(), error.getErrorMessage());
        }
    }
}
