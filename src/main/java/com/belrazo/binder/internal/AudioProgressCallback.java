/*
 * Hides the live meet view's audio progress indicator once an audio request to the meet SDK
 * finishes, whether it succeeded or failed.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.LiveMeetPresenterImpl;
import com.belrazo.binder.ui.meet.LiveMeetView;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;

public final class AudioProgressCallback implements ApiCallback<Void> {
    public final LiveMeetPresenterImpl meetPresenter;

    public AudioProgressCallback(LiveMeetPresenterImpl liveMeetPresenter) {
        this.meetPresenter = liveMeetPresenter;
    }

    @Override
    public void onCompleted(Void unused) {
        // The presenter's view is read when the result arrives and may be null if detached, so it
        // is checked before use.
        LiveMeetView view = this.meetPresenter.view;
        if (view != null) {
            view.hideAudioProgress();
        }
    }

    @Override
    public void onFailed(SessionError i) {
        // Failure takes the same path as success, and the session error itself is not reported.
        LiveMeetView view = this.meetPresenter.view;
        if (view != null) {
            view.hideAudioProgress();
        }
    }
}
