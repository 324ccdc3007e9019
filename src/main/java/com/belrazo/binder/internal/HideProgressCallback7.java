/*
 * Ends the participant presenter's progress indicator when a meeting API call finishes, whether it
 * succeeds or fails. The result and the error are not inspected.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;

public final class HideProgressCallback7 implements ApiCallback {
    public final ParticipantPresenterImpl presenter;

    public HideProgressCallback7(ParticipantPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onCompleted(Object object) {
        MvpView mvpView = this.presenter.view;
        // With no view attached there is nothing to hide, so the call is skipped.
        if (mvpView != null) {
            mvpView.hideProgress();
        }
    }

    @Override
    public final void onFailed(SessionError sessionError) {
        MvpView mvpView = this.presenter.view;
        if (mvpView != null) {
            mvpView.hideProgress();
        }
    }
}
