package com.belrazo.binder.internal;

import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.teams.profile.TeamProfileFragment;
import com.belrazo.binder.ui.widget.ActionBarView;

/**
 * Team profile bar: the fragment keeps the bar, which then shows the team's title and buttons
 * (TeamProfileFragment.updateActionBar) once the presenter holds the team.
 */
public final class TeamProfileBarConfiguration implements SimpleBarConfiguration {
    public final TeamProfileFragment owner;

    public TeamProfileBarConfiguration(TeamProfileFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void configure(ActionBarView actionBar) {
        this.owner.actionBar = actionBar;
        if (this.owner.presenter != null) {
            this.owner.updateActionBar(this.owner.presenter.team);
        }
    }
}
