/*
 * Declares the callbacks a team profile presenter uses to drive its screen: the title, full or
 * incremental member list changes, confirmation and error dialogs, call and meet progress and
 * navigation, and the result of rename, delete and leave requests.
 */
package com.belrazo.binder.ui.teams.profile;

import com.belrazo.binder.model.entity.TeamMember;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.entity.UserTeam;
import com.belrazo.binder.ui.base.MvpView;

import java.util.List;

public interface TeamProfileView extends MvpView {
    void updateActionBar(UserTeam team);

    /**
     * Replaces the whole member list, while the three notify methods below apply changes on top of
     * it.
     */
    void setListItems(List<TeamMember> items);

    void notifyItemsAdded(List<TeamMember> addedMembers);

    void notifyItemsDeleted(List<TeamMember> removedMembers);

    void notifyItemsUpdated(List<TeamMember> updatedMembers);

    void showDeleteTeamConfirm(UserTeam team);

    void showTeamNotEmptyError();

    void showCallFailedAlert();

    void navigateToCall(UserObject user);

    void showAudioCallProgress();

    void showStartMeetProgress();

    void navigateToMeet();

    void onChangeTeamNameSuccess(UserTeam team);

    void onChangeTeamNameFailed(int error);

    void onDeleteTeamSuccess();

    void onDeleteTeamFailed(int error);

    void onLeaveTeamSuccess();

    void onLeaveTeamFailed(int error);
}
