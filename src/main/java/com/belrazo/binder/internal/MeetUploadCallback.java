/*
 * Closes out a meet file upload on the presenter's view; both paths check the view for null, so a
 * detached view gets neither the progress change nor the error dialog.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.LiveMeetPresenterImpl;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;

/**
 * Hides the progress when done and shows the upload file error dialog on failure.
 */
public final class MeetUploadCallback implements ApiCallback<Void> {

    public final LiveMeetPresenterImpl presenter;
    public MeetUploadCallback(LiveMeetPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onCompleted(Void aVoid) {
        if (presenter.view != null) {
            presenter.view.hideProgress();
        }
    }

    @Override
    public final void onFailed(SessionError sessionError) {
        if (presenter.view != null) {
            presenter.view.hideProgress();
            // The dialog gets the session error code and message exactly as reported, with no
            // conversion.
            presenter.view.showUploadFileErrorDialog(sessionError.getErrorCode(),
                    sessionError.getErrorMessage());
        }
    }

}
