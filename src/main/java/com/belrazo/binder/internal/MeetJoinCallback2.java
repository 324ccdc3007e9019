/*
 * After the user joins a meet, this invites the chosen contacts and moves the view to the meet
 * screen. Each contact is sorted by its value: teams go to team ids, and people go into at most
 * one of emails, user ids or unique ids. All four lists are sent in one InviteesVO through
 * LiveMeetManager. Join failures and personal room joins are ignored.
 */
package com.belrazo.binder.internal;

import android.text.TextUtils;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.entity.UserTeam;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.ui.meet.LiveMeetManager;

import java.util.ArrayList;
import java.util.List;

public final class MeetJoinCallback2 implements LiveMeetManager.OnMeetJoinCallback {
    public final MeetJoinPresenter2 presenter;
    public final List<ContactItem> invitees;

    public MeetJoinCallback2(MeetJoinPresenter2 meetJoinPresenterImpl, List<ContactItem> invitees) {
        this.presenter = meetJoinPresenterImpl;
        this.invitees = invitees;
    }

    @Override
    public final void onMeetJoined(String meetId) {
        // With no view attached nothing happens, not even the invite.
        if (this.presenter.view != null) {
            if (this.invitees != null && this.invitees.size() > 0) {
                ArrayList<String> emails = new ArrayList<>();
                ArrayList<String> userIds = new ArrayList<>();
                ArrayList<String> teamIds = new ArrayList<>();
                ArrayList<String> uniqueIds = new ArrayList<>();
                for (ContactItem attendeeItem : this.invitees) {
                    if (attendeeItem != null) {
                        // Stays empty unless the value is a UserObject, so other contacts need an
                        // email or an id to be invited.
                        String uniqueId = "";
                        Object value = attendeeItem.value;
                        if (value instanceof UserTeam) {
                            teamIds.add(((UserTeam) value).getTeamId());
                        } else {
                            if (value instanceof BinderMember) {
                                BinderMember binderMember = (BinderMember) value;
                                // A team member adds its team's id, or nothing when the team is
                                // null, and skips the person handling below.
                                if (binderMember.isTeam()) {
                                    UserTeam team = binderMember.getTeam();
                                    if (team != null) {
                                        teamIds.add(team.getTeamId());
                                    }
                                    continue;
                                }
                            }
                            String email = attendeeItem.getEmail();
                            String userOrTeamId = attendeeItem.getUserOrTeamId();
                            Object itemValue = attendeeItem.value;
                            if (itemValue instanceof UserObject) {
                                uniqueId = ((UserObject) itemValue).getUniqueId();
                            }
                            // Picks one identifier in priority order: email, then user or team id,
                            // then unique id. A contact with none of these is left out. Example:
                            // email "a@b" with id "u2" adds only the email.
                            if (!TextUtils.isEmpty(email)) {
                                emails.add(email);
                            } else if (!TextUtils.isEmpty(userOrTeamId)) {
                                userIds.add(userOrTeamId);
                            } else if (!TextUtils.isEmpty(uniqueId)) {
                                uniqueIds.add(uniqueId);
                            }
                        }
                    }
                }
                InviteesVO inviteesVO = new InviteesVO();
                inviteesVO.setEmails(emails);
                inviteesVO.setUserIds(userIds);
                inviteesVO.setTeamIds(teamIds);
                inviteesVO.setUniqueIds(uniqueIds);
                // MeetLimitCallback2 receives the invite's outcome.
                LiveMeetManager.getInst().invite(inviteesVO, null, new MeetLimitCallback2());
            }
            // Navigation and closing run whether or not there were invitees.
            this.presenter.view.navigateToMeet();
            this.presenter.view.onClose();
        }
    }

    @Override
    public final void onMeetJoinFailed(int errorCode, String message) {
    }

    @Override
    public final void onPersonalRoomJoined(MeetHostState meetHostState) {
    }
}
