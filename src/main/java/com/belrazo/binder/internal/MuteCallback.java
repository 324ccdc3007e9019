/*
 * Reports a mute request in a live meet as a toast: a success message on completion and a failure
 * message on error. Nothing is shown when the presenter has no view, and the SessionError itself
 * is neither shown nor logged.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.meet.LiveMeetPresenterImpl;
import com.belrazo.binder.ui.meet.LiveMeetView;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;

public final class MuteCallback implements ApiCallback<Void> {
    public final LiveMeetPresenterImpl presenter;

    public MuteCallback(LiveMeetPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted(Void result) {
        LiveMeetView liveMeetView = this.presenter.view;
        if (liveMeetView != null) {
            liveMeetView.showToastMessage(R.string.Muted_Successfully);
        }
    }

    @Override
    public void onFailed(SessionError error) {
        LiveMeetView liveMeetView = this.presenter.view;
        if (liveMeetView != null) {
            liveMeetView.showToastMessage(R.string.Failed_to_Mute);
        }
    }
}
