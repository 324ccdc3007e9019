/*
 * Finishes scheduling a meeting once its binder has been created. The invitees are split into team
 * ids, emails and user ids and invited through the presenter's meets interactor, and then the view
 * is told the outcome. After success the view either adds the meeting to the calendar or closes,
 * and progress is hidden after both success and error.
 */
package com.belrazo.binder.internal;

import android.text.TextUtils;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserTeam;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.ui.calendar.ScheduleMeetView;
import com.belrazo.binder.ui.vo.MeetInfo;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class ScheduleMeetCallback2 implements Interactor.Callback<UserBinder> {

    public final ScheduleMeetPresenterImpl presenter;
    public final List<ContactItem> invitees;
    public final MeetInfo meetInfo;

    public ScheduleMeetCallback2(final ScheduleMeetPresenterImpl presenter, List<ContactItem> invitees, MeetInfo meetInfo) {
        this.presenter = presenter;
        this.invitees = invitees;
        this.meetInfo = meetInfo;
    }

    @Override
    public void onCompleted(UserBinder board) {
        Log.i("pp0", "schedule onCompleted()");

        final ArrayList<String> emails = new ArrayList<>();
        final ArrayList<String> userIds = new ArrayList<>();
        final ArrayList<String> teamIds = new ArrayList<>();

        // Each invitee lands in at most one list. A UserTeam, or a BinderMember that is a team,
        // gives its team id. Otherwise a non-empty email wins over the user id, and an invitee
        // with neither is dropped. Null entries are skipped.
        for (ContactItem invitee : invitees) {
            if (invitee == null) {
                continue;
            }
            if (invitee.value instanceof UserTeam) {
                teamIds.add(((UserTeam) invitee.value).getTeamId());
            } else if (invitee.value instanceof BinderMember && ((BinderMember) invitee.value).isTeam()) {
                teamIds.add(((BinderMember) invitee.value).getTeam().getTeamId());
            } else {
                String email = invitee.getEmail();
                String userId = invitee.getUserOrTeamId();
                if (!TextUtils.isEmpty(email)) {
                    emails.add(email);
                } else if (!TextUtils.isEmpty(userId)) {
                    userIds.add(userId);
                }
            }
        }

        InviteesVO to = new InviteesVO();
        to.setEmails(emails);
        to.setUserIds(userIds);
        to.setTeamIds(teamIds);

        // The invitation is sent before the view check, so it goes out even when no view is
        // attached.
        presenter.userMeetsInteractor.inviteToMeet(board, null, to, null);

        if (presenter.view != null) {
            presenter.view.onScheduleSuccess();
            // The calendar is offered only when meetInfo.recording is set and board is non-null;
            // otherwise the screen closes.
            if (meetInfo.recording && board != null) {
                presenter.view.addToCalendar(board);
            } else {
                presenter.view.onClose();
            }
            presenter.view.hideProgress();
        }

    }

    @Override
    public void onError(int errorCode, String message) {
        Log.i("pp0", "schedule onError(), errorCode={}, message={}", errorCode, message);
        if (presenter.view != null) {
            presenter.view.onScheduleFailed(errorCode, message);
            presenter.view.hideProgress();
        }
    }
}
