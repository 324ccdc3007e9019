/*
 * Listener called with the team member whose call button was clicked.
 */
package com.belrazo.binder.ui.teams.profile;

import com.belrazo.binder.model.entity.TeamMember;

public interface TeamProfileAdapter$OnTeamMemberActionListner {
    void onCallBtnClicked(TeamMember teamMember);
}
