/*
 * Handles the result of ending a file share in a live meeting. Success hides progress and tells
 * the presenter's view that sharing ended. Failure is logged and only hides progress. Nothing is
 * shown while the presenter has no view.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.LiveMeetPresenterImpl;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.util.Log;

public final class FileShareEndedCallback implements ApiCallback<Void> {
    public final LiveMeetPresenterImpl presenter;

    public FileShareEndedCallback(LiveMeetPresenterImpl liveMeetPresenterImpl) {
        this.presenter = liveMeetPresenterImpl;
    }

    @Override
    public final void onCompleted(Void voidR) {
        // The presenter's view may be detached by the time the callback arrives.
        if (this.presenter.view != null) {
            this.presenter.view.hideProgress();
            this.presenter.view.onFileShareEnded();
        }
    }

    @Override
    public final void onFailed(SessionError sessionError) {
        Log.e("LiveMeetPresenterImpl", "onFailed error=" + sessionError);
        if (this.presenter.view != null) {
            this.presenter.view.hideProgress();
        }
    }
}
