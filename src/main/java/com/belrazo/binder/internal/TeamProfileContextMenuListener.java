/*
 * Builds the context menu for a member row in TeamProfileFragment. Only a team owner on a profile
 * that is not read-only gets a menu, and only for members who are neither the current user nor an
 * owner. The menu then offers Set As Team Owner and Remove, using the string resource ids as the
 * item ids.
 */
package com.belrazo.binder.internal;

import android.view.ContextMenu;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.TeamMember;
import com.belrazo.binder.ui.teams.profile.TeamProfileFragment;

public final class TeamProfileContextMenuListener implements View.OnCreateContextMenuListener {
    public final TeamProfileFragment fragment;

    public TeamProfileContextMenuListener(TeamProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        if (fragment.readOnly || !fragment.isTeamOwner) {
            return;
        }
        // The menu info is cast to AdapterContextMenuInfo to get the row position in the list.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
        TeamMember member = (TeamMember) fragment.getListView().getItemAtPosition(info.position);
        if (member.isMyself() || member.isOwner()) {
            return;
        }
        // Both items share group Menu.FIRST + 8 and order 0, so they appear in the order they are
        // added.
        menu.add(Menu.FIRST + 8, R.string.Set_As_Team_Owner, 0,
                fragment.getString(R.string.Set_As_Team_Owner));
        menu.add(Menu.FIRST + 8, R.string.Remove, 0,
                fragment.getString(R.string.Remove));
    }
}
