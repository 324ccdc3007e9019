/*
 * Hides the participant presenter's progress indicator when a meeting SDK call ends, whether it
 * succeeds or fails.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;

public final class ProgressHideCallback implements ApiCallback<Void> {
    public final ParticipantPresenterImpl presenter;

    public ProgressHideCallback(ParticipantPresenterImpl participantPresenter) {
        presenter = participantPresenter;
    }

    @Override
    public void onCompleted(Void param) {
        // The view is read once into a local so that the null check and the call use the same
        // reference.
        MvpView view = presenter.view;
        if (view != null) {
            view.hideProgress();
        }
    }

    @Override
    public void onFailed(SessionError sessionError) {
        // The SessionError is not inspected; failure is handled exactly like success.
        MvpView view = presenter.view;
        if (view != null) {
            view.hideProgress();
        }
    }
}
