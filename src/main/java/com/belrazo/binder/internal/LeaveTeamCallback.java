package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.util.Log;

public final class LeaveTeamCallback implements Interactor.Callback {
    public final DeleteTeamPresenter presenter;

    public LeaveTeamCallback(DeleteTeamPresenter deleteTeamPresenter) {
        this.presenter = deleteTeamPresenter;
    }

    @Override
    public final void onCompleted(Object obj) {
        Void result = (Void) obj;
        Log.i("jv0", "onCompleted()");
        MvpView mvpView = this.presenter.view;
        // With no view attached, the outcome is only logged.
        if (mvpView != null) {
            // Progress is hidden before either outcome is reported.
            mvpView.hideProgress();
            this.presenter.view.onLeaveTeamSuccess();
        }
    }

    @Override
    public final void onError(int i, String str) {
        Log.e("jv0", "onError(), errorCode={}, message={}", Integer.valueOf(i), str);
        MvpView mvpView = this.presenter.view;
        if (mvpView != null) {
            mvpView.hideProgress();
            // The raw interactor error code is passed on unconverted.
            this.presenter.view.onLeaveTeamFailed(i);
        }
    }
}
