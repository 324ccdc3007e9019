/*
 * Ends a team member request for TeamProfilePresenterImpl. It hides the progress indicator on
 * success and failure alike, and ignores the returned member and the error.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.TeamMember;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.base.MvpView;

public final class HideProgressCallback2 implements Interactor.Callback<TeamMember> {
    public final TeamProfilePresenterImpl owner;

    public HideProgressCallback2(TeamProfilePresenterImpl owner) {
        this.owner = owner;
    }

    @Override
    public final void onCompleted(TeamMember teamMember) {
        TeamProfilePresenterImpl impl = owner;
        MvpView view = impl.view;
        // When the presenter has no attached view there is no progress to hide, so the call is
        // skipped.
        if (view != null) {
            view.hideProgress();
        }
    }

    @Override
    public final void onError(int errorCode, String message) {
        TeamProfilePresenterImpl impl = owner;
        MvpView view = impl.view;
        if (view != null) {
            view.hideProgress();
        }
    }
}
