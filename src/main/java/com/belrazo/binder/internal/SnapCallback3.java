/*
 * Reports a snapshot result to the live meeting view and hides its progress indicator, on both
 * success and failure.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.meet.LiveMeetPresenterImpl;
import com.belrazo.binder.ui.meet.LiveMeetView;
import com.belrazo.util.Log;

public final class SnapCallback3 implements Interactor.Callback<BinderFile> {
    public final LiveMeetPresenterImpl presenter;

    public SnapCallback3(LiveMeetPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onCompleted(BinderFile file) {
        // The view is read when the result arrives; without a view, nothing is shown and progress
        // is not hidden.
        LiveMeetView view = this.presenter.view;
        if (view != null) {
            view.onSnapSuccess();
            this.presenter.view.hideProgress();
        }
    }

    @Override
    public final void onError(int errorCode, String message) {
        // The error is logged even when there is no view left to report it to.
        Log.e("o", "onError(), errorCode={}, message={}", Integer.valueOf(errorCode), message);
        LiveMeetView view = this.presenter.view;
        if (view != null) {
            view.onSnapFailed(errorCode, message);
            this.presenter.view.hideProgress();
        }
    }
}
