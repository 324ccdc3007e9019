/*
 * Reports the outcome of a snap to the presenter's current view, then hides that view's progress
 * indicator.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.meet.LiveMeetPresenterImpl;
import com.belrazo.binder.ui.meet.LiveMeetView;

public final class SnapCallback implements Interactor.Callback {
    public final LiveMeetPresenterImpl presenter;

    public SnapCallback(LiveMeetPresenterImpl liveMeetPresenterImpl) {
        this.presenter = liveMeetPresenterImpl;
    }

    @Override
    public final void onCompleted(Object result) {
        // The view is read at callback time, so if the presenter has no view by then, the result
        // is dropped and progress is not hidden.
        LiveMeetView view = this.presenter.view;
        if (view != null) {
            view.onSnapSuccess();
            this.presenter.view.hideProgress();
        }
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        LiveMeetView view = this.presenter.view;
        if (view != null) {
            view.onSnapFailed(errorCode, errorMessage);
            this.presenter.view.hideProgress();
        }
    }
}
