/*
 * Handles the team profile popup menu by matching the clicked item's id against string resource
 * ids: changing the name and leaving open dialogs, while deleting calls the presenter directly
 * when one is set.
 */
package com.belrazo.binder.internal;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.teams.profile.TeamProfileFragment;

public final class TeamProfileMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final TeamProfileFragment profileFragment;

    public TeamProfileMenuListener(TeamProfileFragment teamProfileFragment) {
        this.profileFragment = teamProfileFragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.string.Change_Team_Name) {
            this.profileFragment.showChangeNameDialog();
        } else if (R.string.Delete_this_team == itemId) {
            TeamProfilePresenterImpl deleteTeamPresenter = this.profileFragment.presenter;
            if (deleteTeamPresenter != null) {
                deleteTeamPresenter.deleteTeam();
            }
        } else if (R.string.Leave_this_team == itemId) {
            this.profileFragment.showLeaveTeamDialog();
        }
        // Returns false for every item, handled or not, so the click is reported as not consumed.
        return false;
    }
}
