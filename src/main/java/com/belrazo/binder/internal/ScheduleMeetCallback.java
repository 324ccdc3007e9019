/*
 * The two constructors fill different fields. The presenter form sets presenter, meetInfo and
 * invitees; the fragment form sets only fragment. onCompleted and onError use presenter, and
 * onMenuItemClick uses fragment, so each path expects its matching constructor. On completion,
 * invitees are sorted into email, user-id and team-id lists for an InviteesVO, a success toast is
 * shown, and the view closes once the presenter's pendingCount reaches zero.
 */
package com.belrazo.binder.internal;

import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserTeam;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.meet.common.AbsMeetFragment;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.util.UserCapUtil;
import com.belrazo.binder.ui.vo.MeetInfo;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles a successful schedule. It invites the chosen attendees into the new binder, then closes
 * the edit screen once no other requests are pending. Built with a meet fragment it handles the
 * audio option menu instead.
 */
public final class ScheduleMeetCallback implements Interactor.Callback, PopupMenu.OnMenuItemClickListener {
    public final MeetFlowEditPresenterImpl presenter;
    public final List invitees;
    public final MeetInfo meetInfo;
    public final AbsMeetFragment fragment;

    public ScheduleMeetCallback(MeetFlowEditPresenterImpl meetFlowEditPresenterImpl, MeetInfo meetInfo, List invitees) {
        this.presenter = meetFlowEditPresenterImpl;
        this.meetInfo = meetInfo;
        this.invitees = invitees;
        this.fragment = null;
    }

    public ScheduleMeetCallback(AbsMeetFragment absMeetFragment) {
        this.presenter = null;
        this.meetInfo = null;
        this.invitees = null;
        this.fragment = absMeetFragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // The menu item id is passed unchanged to the fragment's audio option handler.
        this.fragment.onAudioOptionItemClick(menuItem.getItemId());
        return false;
    }

    @Override
    public void onCompleted(Object result) {
        UserBinder userBinder = (UserBinder) result;
        Log.i("o80", "schedule onCompleted()");
        // With null invitees no invite is built, but the toast and close steps below still run.
        if (this.invitees != null) {
            List emails = new ArrayList();
            List userIds = new ArrayList();
            List teamIds = new ArrayList();
            // Each non-null attendee goes into at most one list. UserTeam values, and BinderMember
            // values that are teams, give a team id. Any other value gives its email if non-empty,
            // otherwise its user-or-team id; an attendee with neither is dropped.
            for (ContactItem attendeeItem : (List<ContactItem>) this.invitees) {
                if (attendeeItem != null) {
                    String email;
                    if (attendeeItem.value instanceof UserTeam) {
                        teamIds.add(((UserTeam) attendeeItem.value).getTeamId());
                    } else if (!(attendeeItem.value instanceof BinderMember) || !((BinderMember) attendeeItem.value).isTeam()) {
                        email = attendeeItem.getEmail();
                        String userOrTeamId = attendeeItem.getUserOrTeamId();
                        if (!TextUtils.isEmpty(email)) {
                            emails.add(email);
                        } else if (!TextUtils.isEmpty(userOrTeamId)) {
                            userIds.add(userOrTeamId);
                        }
                    } else {
                        teamIds.add(((BinderMember) attendeeItem.value).getTeam().getTeamId());
                    }
                }
            }
            InviteesVO inviteesVO = new InviteesVO();
            inviteesVO.setEmails(emails);
            inviteesVO.setUserIds(userIds);
            inviteesVO.setTeamIds(teamIds);
            // With a null meetsInteractor the lists are built but not sent; the invite call itself
            // passes no callback.
            if (this.presenter.meetsInteractor != null) {
                this.presenter.meetsInteractor.inviteToMeet(userBinder, null, inviteesVO, null);
            }
        }
        // The success toast is shown whether or not an invite was sent.
        UIDevice.showToastMessage(ApplicationDelegate.getContext(), ApplicationDelegate.getString(R.string.Schedule_Meet_successfully));
        if (this.presenter.view != null) {
            // A calendar entry is added only when meetInfo.recording is set and a non-null binder
            // came back.
            if (this.meetInfo.recording && userBinder != null) {
                this.presenter.view.addToCalendar(userBinder);
            }
            this.presenter.view.hideProgress();
            MeetFlowEditPresenterImpl editPresenter = this.presenter;
            // pendingCount is decremented only while a view is attached. Example: with
            // pendingCount 2, the first completion leaves 1 and the screen stays open, and the
            // second reaches 0 and calls onClose.
            editPresenter.pendingCount--;
            if (this.presenter.pendingCount <= 0) {
                this.presenter.view.onClose();
            }
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        Log.i("o80", "schedule onError(), errorCode={}, message={}", Integer.valueOf(errorCode), errorMessage);
        if (this.presenter.view != null) {
            this.presenter.view.hideProgress();
        }
        // Error codes that checkMeetLimitationErrorCode accepts get no toast from this callback.
        if (!UserCapUtil.checkMeetLimitationErrorCode(errorCode)) {
            UIDevice.showToastMessage(ApplicationDelegate.getContext(), errorMessage);
        }
    }
}
