/*
 * Interactor callback for a team rename in TeamProfilePresenterImpl. When the presenter's view is
 * attached, it hides progress and reports either the updated UserTeam on success or the error code
 * on failure. With no view attached, both outcomes are only logged.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.UserTeam;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.util.Log;

public final class TeamNameCallback implements Interactor.Callback {

    public final TeamProfilePresenterImpl presenter;

    public TeamNameCallback(TeamProfilePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onCompleted(final Object response) {
        // The cast is unchecked: any response other than a UserTeam throws before the view is
        // touched.
        UserTeam team = (UserTeam) response;
        Log.i("jv0", "onCompleted()");

        MvpView view = presenter.view;
        if (view != null) {
            view.hideProgress();
            presenter.view.onChangeTeamNameSuccess(team);
        }
    }

    @Override
    public final void onError(int errorCode, String errorMsg) {
        Log.e("jv0", "onError(), errorCode={}, message={}", new Object[] {errorCode, errorMsg});

        MvpView view = presenter.view;
        if (view != null) {
            view.hideProgress();
            presenter.view.onChangeTeamNameFailed(errorCode);
        }
    }
}
