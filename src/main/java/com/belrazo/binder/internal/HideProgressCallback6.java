/*
 * Hides the live meet presenter's progress indicator when an API call ends, whether the call
 * succeeded or failed.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.meet.LiveMeetPresenterImpl;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;

public final class HideProgressCallback6 implements ApiCallback {
    public final LiveMeetPresenterImpl presenter;

    public HideProgressCallback6(LiveMeetPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onCompleted(Object result) {
        // Reads the presenter's current view when the callback runs and skips the hide when no
        // view is attached.
        MvpView view = this.presenter.view;
        if (view != null) {
            view.hideProgress();
        }
    }

    @Override
    public final void onFailed(SessionError sessionError) {
        MvpView view = this.presenter.view;
        if (view != null) {
            view.hideProgress();
        }
    }
}
