/*
 * Handles the result of a meet SDK call. Success hides progress and switches the presenter's view
 * to panel 2, and failure only hides progress.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.LiveMeetPresenterImpl;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;

public final class MeetPanelCallback implements ApiCallback {
    public final LiveMeetPresenterImpl meetView;

    public MeetPanelCallback(LiveMeetPresenterImpl liveMeetView) {
        meetView = liveMeetView;
    }

    @Override
    public final void onCompleted(Object result) {
        // The view can be null when detached, and then the result is dropped with no UI change.
        if (meetView.view != null) {
            meetView.view.hideProgress();
            meetView.view.switchToPanel(2);
        }
    }

    @Override
    public final void onFailed(SessionError e) {
        // The SessionError is not shown, so a failure only ends the progress indicator.
        if (meetView.view != null) {
            meetView.view.hideProgress();
        }
    }
}
