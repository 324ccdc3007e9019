/*
 * Callback for joining the video session. Success needs no action. A failure is logged and, if the
 * presenter still has a view, reported to it with the SDK's error code and message.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.LiveMeetPresenterImpl;
import com.belrazo.binder.ui.meet.LiveMeetView;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.util.Log;

public final class VideoJoinCallback implements ApiCallback<Void> {

    public final LiveMeetPresenterImpl presenter;

    public VideoJoinCallback(LiveMeetPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onCompleted(Void result) {
    }

    @Override
    public final void onFailed(SessionError error) {
        Log.e("o", "joinVideo(), errorCode={}, message={}", error.getErrorCode(),
                error.getErrorMessage());
        LiveMeetView view = presenter.view;
        // A null view means the failure is only logged.
        if (view == null) {
            return;
        }
        view.onVideoSessionJoinFailed(error.getErrorCode(), error.getErrorMessage());
    }
}
