/*
 * Declares what a team profile presenter accepts from its view: resume, rename, deletion with a
 * confirm step, leaving, owner transfer, member removal and audio calls.
 */
package com.belrazo.binder.ui.teams.profile;

import com.belrazo.binder.model.entity.TeamMember;
import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.binder.ui.vo.EntityVO;

public interface TeamProfilePresenter extends MvpPresenter<TeamProfileView, EntityVO> {
    void onViewResume();

    void changeTeamName(String name);

    void deleteTeam();

    void deleteTeamConfirmed();

    void leaveTeam();

    void setAsTeamOwner(TeamMember member);

    void removeMember(TeamMember member);

    void startAudioCall(TeamMember member);
}
