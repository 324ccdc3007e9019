/*
 * Hides the progress indicator on the team profile presenter's view once the team member request
 * finishes, on both success and failure; the loaded TeamMember and the error details are ignored.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.TeamMember;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.base.MvpView;

public final class HideProgressCallback3 implements Interactor.Callback<TeamMember> {
    public final TeamProfilePresenterImpl presenter;

    public HideProgressCallback3(TeamProfilePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onCompleted(TeamMember teamMember) {
        // The presenter's view may be null when the result arrives, and then nothing is hidden.
        MvpView view = presenter.view;
        if (view != null) {
            view.hideProgress();
        }
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        MvpView view = presenter.view;
        if (view != null) {
            view.hideProgress();
        }
    }
}
