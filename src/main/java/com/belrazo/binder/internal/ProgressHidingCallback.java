/*
 * Hides the live meet presenter's progress indicator once a meet API call finishes, whether it
 * succeeded or failed.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.LiveMeetPresenterImpl;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;

public final class ProgressHidingCallback implements ApiCallback {
    public final LiveMeetPresenterImpl presenter;

    public ProgressHidingCallback(LiveMeetPresenterImpl liveMeetPresenterImpl) {
        presenter = liveMeetPresenterImpl;
    }

    @Override
    public final void onCompleted(Object obj) {
        Void result = (Void) obj;
        // Skipped while the presenter has no view.
        if (presenter.view != null) {
            presenter.view.hideProgress();
        }
    }

    @Override
    public final void onFailed(SessionError sessionError) {
        if (presenter.view != null) {
            presenter.view.hideProgress();
        }
    }
}
