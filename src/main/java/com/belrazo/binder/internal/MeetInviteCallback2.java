/*
 * Runs after an attempt to start a meeting from a join screen. On success, it sorts the selected
 * attendees into email, user-id, team-id and unique-id lists and sends them as one invitation. It
 * queries the meeting when a topic was given, then sends the view into the meeting and closes it.
 * On failure, a 409 can fall back to joining the user's personal room; other failures show an
 * alert. The presenter's view is null-checked before each use. MeetLimitCallback and
 * MeetUpdateCallback wrap this object, and MeetJoinCallback2 gets the presenter and attendee list.
 */
package com.belrazo.binder.internal;

import android.text.TextUtils;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.entity.UserTeam;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.model.interactor.UserBindersInteractorImpl;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.calendar.MeetJoinView;
import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.binder.ui.meet.LiveMeetManager;

import java.util.ArrayList;
import java.util.List;

public final class MeetInviteCallback2 implements LiveMeetManager.OnMeetStartCallback {

    public final List attendees;
    /**
     * When true, a start that fails with code 409 joins the personal room instead of showing an
     * alert.
     */
    public final boolean joinPersonalRoomOnConflict;
    /**
     * A non-empty topic triggers queryMeet with the new session key after the start.
     */
    public final String meetTopic;
    public final boolean option;
    public final MeetJoinPresenter2 presenter;

    public MeetInviteCallback2(MeetJoinPresenter2 presenter, List attendees, String meetTopic, boolean option, boolean joinPersonalRoomOnConflict) {
        this.presenter = presenter;
        this.attendees = attendees;
        this.meetTopic = meetTopic;
        this.option = option;
        this.joinPersonalRoomOnConflict = joinPersonalRoomOnConflict;
    }

    @Override
    public void onMeetStarted(String sessionKey) {
        // With no attendees, only the progress indicator is hidden here and no invite is sent. The
        // topic query and navigation below still run.
        if (this.attendees == null || this.attendees.size() <= 0) {
            MvpView mvpView = this.presenter.view;
            if (mvpView != null) {
                mvpView.hideProgress();
            }
        } else {
            List emails = new ArrayList();
            List userIds = new ArrayList();
            List teamIds = new ArrayList();
            List uniqueIds = new ArrayList();
            // The raw list is cast element by element, so each non-null item must be a
            // ContactItem.
            for (ContactItem attendeeItem : (List<ContactItem>) this.attendees) {
                if (attendeeItem != null) {
                    String uniqueId;
                    // A team is recognised in two ways: a UserTeam value directly, or a
                    // BinderMember whose isTeam() is true. The BinderMember adds its getTeam() id
                    // only when that team is non-null.
                    if (attendeeItem.value instanceof UserTeam) {
                        teamIds.add(((UserTeam) attendeeItem.value).getTeamId());
                    } else if (!((attendeeItem.value instanceof BinderMember) && ((BinderMember) attendeeItem.value).isTeam())) {
                        String email = attendeeItem.getEmail();
                        String userOrTeamId = attendeeItem.getUserOrTeamId();
                        Object value = attendeeItem.value;
                        if (value instanceof UserObject) {
                            uniqueId = ((UserObject) value).getUniqueId();
                        } else {
                            uniqueId = null;
                        }
                        // Each person goes into exactly one list, chosen by the first non-empty
                        // value among email, user-or-team id and unique id. For example, an item
                        // with both an email and a user id is invited by email only. An item with
                        // none of the three is skipped.
                        if (!TextUtils.isEmpty(email)) {
                            emails.add(email);
                        } else if (!TextUtils.isEmpty(userOrTeamId)) {
                            userIds.add(userOrTeamId);
                        } else if (!TextUtils.isEmpty(uniqueId)) {
                            uniqueIds.add(uniqueId);
                        }
                    } else {
                        UserTeam team = ((BinderMember) attendeeItem.value).getTeam();
                        if (team != null) {
                            teamIds.add(team.getTeamId());
                        }
                    }
                }
            }
            InviteesVO inviteesVO = new InviteesVO();
            inviteesVO.setEmails(emails);
            inviteesVO.setUserIds(userIds);
            inviteesVO.setTeamIds(teamIds);
            inviteesVO.setUniqueIds(uniqueIds);
            // Sent as a single call after all items are sorted, even when some of the four lists
            // are empty.
            LiveMeetManager.getInst().invite(inviteesVO, null, new MeetLimitCallback(this));
        }
        if (!TextUtils.isEmpty(this.meetTopic)) {
            new UserBindersInteractorImpl().queryMeet(sessionKey, new MeetUpdateCallback(this));
        }
        // Navigation and closing follow in the same call, right after the invite and topic query
        // have been issued.
        MeetJoinView meetJoinView = this.presenter.view;
        if (meetJoinView != null) {
            meetJoinView.navigateToMeet();
            this.presenter.view.onClose();
        }
    }

    @Override
    public void onMeetStartFailed(int errCode, String errMsg) {
        // Any code other than 409, or a 409 with the fallback off, dismisses the HUD and, when a
        // view exists, shows an alert and hides progress. For example, code 500 with the fallback
        // on still shows the alert.
        if (errCode != 409 || !this.joinPersonalRoomOnConflict) {
            MXProgressHUD.dismiss();
            MeetJoinView meetJoinView = this.presenter.view;
            if (meetJoinView != null) {
                meetJoinView.showAlert();
                this.presenter.view.hideProgress();
                return;
            }
            return;
        }
        // On a 409 conflict, join the user's personal room instead
        if (MyProfileInteractorImpl.getInstance().getPersonalRoom() != null) {
            // MeetJoinCallback2 receives the same presenter and the original attendee list.
            LiveMeetManager.getInst().joinMeet(MyProfileInteractorImpl.getInstance().getPersonalRoom().getSessionKey(), true,
                    new MeetJoinCallback2(this.presenter, this.attendees), null);
        }
    }
}
