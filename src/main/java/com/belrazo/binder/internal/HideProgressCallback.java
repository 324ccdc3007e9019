/*
 * Interactor callback that hides the progress indicator of a TeamProfilePresenterImpl's view once
 * the operation ends, whether it succeeded or failed.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.base.MvpView;

public final class HideProgressCallback implements Interactor.Callback {
    public final TeamProfilePresenterImpl presenter;

    public HideProgressCallback(TeamProfilePresenterImpl deleteTeamPresenter) {
        this.presenter = deleteTeamPresenter;
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onCompleted(Object result) {
        // The view is read when the callback fires, and nothing happens if it is null.
        MvpView mvpView = this.presenter.view;
        if (mvpView != null) mvpView.hideProgress();
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onError(int errorCode, String message) {
        // The error code and message are not shown; only the progress indicator is cleared.
        MvpView mvpView = this.presenter.view;
        if (mvpView != null) mvpView.hideProgress();
    }
}
