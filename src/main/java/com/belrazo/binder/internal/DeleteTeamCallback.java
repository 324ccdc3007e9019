/*
 * Reports the outcome of a team delete to the team profile presenter's view. Both outcomes first
 * hide the progress indicator, then signal either success or failure with the error code.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.UserTeam;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class DeleteTeamCallback implements Interactor.Callback {
    public DeleteTeamCallback(TeamProfilePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted(Object result) {
        UserTeam team = (UserTeam)result;

        Log.i("jv0", "onCompleted()");
        // The view may have gone by the time the call returns, so each callback does nothing when
        // it is null.
        if (presenter.view != null) {
            presenter.view.hideProgress();
            presenter.view.onDeleteTeamSuccess();
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        Log.e("jv0", "onError(), errorCode={}, message={}", errorCode, errorMessage);
        if (presenter.view != null) {
            presenter.view.hideProgress();
            presenter.view.onDeleteTeamFailed(errorCode);
        }
    }

    public final TeamProfilePresenterImpl presenter;
}
