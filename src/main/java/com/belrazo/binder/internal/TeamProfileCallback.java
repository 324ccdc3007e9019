/*
 * Fills the team profile view with the loaded members and hides its progress; an error only hides
 * progress.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.TeamMember;
import com.belrazo.binder.model.interactor.Interactor;

import java.util.List;

public final class TeamProfileCallback implements Interactor.Callback<List<TeamMember>> {

    public final TeamProfilePresenterImpl presenter;

    public TeamProfileCallback(TeamProfilePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onCompleted(final List<TeamMember> response) {
        // A null member list, or no attached view, leaves the view untouched, so its progress
        // keeps showing.
        if (response != null && presenter.view != null) {
            presenter.view.setListItems(response);
            presenter.view.hideProgress();
        }
    }

    @Override
    public final void onError(int errorCode, String message) {
        if (presenter.view != null) {
            presenter.view.hideProgress();
        }
    }
}
