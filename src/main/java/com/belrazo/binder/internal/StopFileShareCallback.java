/*
 * Finishes a stop-file-share request on the live meet view. Both outcomes hide the progress
 * indicator. Success also reports that screen sharing ended, and failure logs the error code and
 * message. Either path skips the view when the presenter has none.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.LiveMeetPresenterImpl;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.util.Log;

public final class StopFileShareCallback implements ApiCallback {
    public final LiveMeetPresenterImpl presenter;

    public StopFileShareCallback(LiveMeetPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onCompleted(Object result) {
        if (null != this.presenter.view) {
            this.presenter.view.hideProgress();
            this.presenter.view.onScreenShareEnded();
        }

    }

    @Override
    public final void onFailed(SessionError error) {
        Log.e("o", "stopFileShare(), code={}, message={}", Integer.valueOf(error.getErrorCode()), error.getErrorMessage());
        if (null != this.presenter.view) {
            this.presenter.view.hideProgress();
        }

    }
}
