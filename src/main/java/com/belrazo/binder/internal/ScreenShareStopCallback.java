/*
 * Completes a screen-share stop for the live meet presenter. Both paths hide the view's progress.
 * Success also tells the view the share ended, and both paths then forward the result to an
 * optional caller callback.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.meet.LiveMeetPresenterImpl;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;

public final class ScreenShareStopCallback implements ApiCallback<Void> {
    public final LiveMeetPresenterImpl presenter;
    public final ApiCallback callback;

    public ScreenShareStopCallback(LiveMeetPresenterImpl liveMeetPresenterImpl, ApiCallback apiCallback) {
        this.presenter = liveMeetPresenterImpl;
        this.callback = apiCallback;
    }

    @Override // com.belrazo.meetsdk.ApiCallback
    public final void onCompleted(Void arg0) {
        MvpView view = this.presenter.view;
        if (view != null) {
            view.hideProgress();
            // onScreenShareEnded runs only when a view is attached, and it runs before the
            // caller's callback.
            this.presenter.view.onScreenShareEnded();
        }
        ApiCallback apiCallback = this.callback;
        if (apiCallback != null) {
            // The caller always receives null here, matching the Void result type.
            apiCallback.onCompleted(null);
        }
    }

    @Override // com.belrazo.meetsdk.ApiCallback
    public final void onFailed(SessionError error) {
        MvpView view = this.presenter.view;
        if (view != null) {
            view.hideProgress();
        }
        ApiCallback apiCallback = this.callback;
        if (apiCallback != null) {
            apiCallback.onFailed(error);
        }
    }
}
