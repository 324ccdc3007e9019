/*
 * Runs once a live meeting has started from a team member's profile. It invites that member, then
 * tells the view to open the meeting and hide its progress indicator. If the start fails, only the
 * progress indicator is hidden.
 */
package com.belrazo.binder.internal;

import android.text.TextUtils;

import com.belrazo.binder.model.entity.TeamMember;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.teams.profile.TeamProfileView;

import java.util.ArrayList;

public final class MeetStartCallback3 implements LiveMeetManager.OnMeetStartCallback {
    public final TeamProfilePresenterImpl presenter;
    public final TeamMember member;

    public MeetStartCallback3(TeamProfilePresenterImpl presenter, TeamMember member) {
        this.presenter = presenter;
        this.member = member;
    }

    @Override
    public void onMeetStarted(String ticketId) {
        // The invitee is given by email when the member has one, and by user id otherwise. An
        // empty email list is still set on the object.
        InviteesVO vo = new InviteesVO();
        ArrayList<String> emails = new ArrayList<>();
        String email = member.getEmail();
        if (!TextUtils.isEmpty(email)) {
            emails.add(email);
        }
        vo.setEmails(emails);
        // Fall back to the user id when the member has no email
        if (emails.isEmpty()) {
            ArrayList<String> userIds = new ArrayList<>();
            userIds.add(member.getUserId());
            vo.setUserIds(userIds);
        }
        // The invite goes out even when no view is attached; only the navigation depends on the
        // view.
        LiveMeetManager.getInst().invite(vo, null, null);
        TeamProfileView view = presenter.view;
        if (view != null) {
            view.navigateToMeet();
            presenter.view.hideProgress();
        }
    }

    @Override
    public void onMeetStartFailed(int errorCode, String errorMessage) {
        MvpView view = presenter.view;
        if (view != null) {
            view.hideProgress();
        }
    }
}
