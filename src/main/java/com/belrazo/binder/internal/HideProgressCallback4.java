/*
 * Hides the progress indicator of a participant presenter's view when a request finishes, whether
 * it succeeded or failed.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.base.MvpView;

public final class HideProgressCallback4 implements Interactor.Callback<Void> {
    public final ParticipantPresenterImpl presenter;

    public HideProgressCallback4(ParticipantPresenterImpl presenter) {
        this.presenter = presenter;
    }

    public final void onCompleted(Void result) {
        // The presenter's view is read when the callback runs and may be null once the view is
        // detached. In that case nothing happens.
        MvpView view = this.presenter.view;
        if (view != null) {
            view.hideProgress();
        }

    }

    public final void onError(int errorCode, String message) {
        MvpView view = this.presenter.view;
        if (view != null) {
            view.hideProgress();
        }

    }
}
