/*
 * Click listener for a team member's call button that passes the member stored in the clicked
 * view's tag to the adapter's profile listener.
 */
package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.model.entity.TeamMember;
import com.belrazo.binder.ui.teams.profile.TeamProfileAdapter$OnTeamMemberActionListner;

public final class TeamMemberCallClickListener implements View.OnClickListener {

    public final TeamMemberAdapter adapter;

    public TeamMemberCallClickListener(TeamMemberAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view must carry its TeamMember as its tag for this cast to work.
        TeamMember member = (TeamMember) view.getTag();
        TeamProfileAdapter$OnTeamMemberActionListner listener = adapter.profileFragment;
        // Without a profile listener on the adapter the click is ignored.
        if (listener != null) {
            listener.onCallBtnClicked(member);
        }
    }
}
