/*
 * Hides the presenter's progress indicator when an API call with no result ends, whether it
 * completes or fails.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.meet.LiveMeetPresenterImpl;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;

public final class ProgressDismissCallback implements ApiCallback<Void> {

    public final LiveMeetPresenterImpl presenter;

    public ProgressDismissCallback(LiveMeetPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted(Void response) {
        // The view is read fresh from the presenter on each callback, because it may have been
        // detached by the time the call ends.
        MvpView view = presenter.view;
        if (view != null) {
            view.hideProgress();
        }
    }

    @Override
    public void onFailed(SessionError error) {
        // Failure is handled exactly like completion: the error is ignored and only the progress
        // indicator is hidden.
        MvpView view = presenter.view;
        if (view != null) {
            view.hideProgress();
        }
    }
}
