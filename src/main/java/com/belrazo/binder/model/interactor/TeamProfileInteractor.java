package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.TeamMember;
import com.belrazo.binder.model.entity.UserTeam;
import com.belrazo.binder.model.vo.InviteesVO;
import java.util.List;

public interface TeamProfileInteractor extends Interactor {
    void init(UserTeam team1, TeamProfileInteractor.OnTeamProfileCallback callback);
    void cleanup();
    void subscribe();
    void unsubscribe();
    void subscribeTeamMembers(Interactor.Callback<List<TeamMember>> callback);
    void updateTeamName(String name, Interactor.Callback<UserTeam> callback);
    void deleteTeam(Interactor.Callback<UserTeam> callback);
    void leaveTeam(Interactor.Callback<Void> callback);
    void addMembers(InviteesVO vo, Interactor.Callback<Void> callback);
    void removeMember(TeamMember member, Interactor.Callback<TeamMember> callback);
    void setAsTeamOwner(TeamMember member, Interactor.Callback<TeamMember> callback);

    interface OnTeamProfileCallback {
        void cleanup();
        void removeMember(TeamMember teamMember);
        void setAsTeamOwner(TeamMember teamMember);
        void deleteTeam();
        void deleteTeamConfirmed();
        void leaveTeam();
        void onTeamMembersAdded(List<TeamMember> list);
        void onTeamMembersUpdated(List<TeamMember> list);
        void onTeamMembersRemoved(List<TeamMember> list);
        void onTeamUpdated();
        void onTeamOwnerChanged(TeamMember teamMember);
        void changeTeamName(String name);
        void startAudioCall(TeamMember teamMember);
    }
}
