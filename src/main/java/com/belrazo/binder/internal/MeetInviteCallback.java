/*
 * Once a meet starts, invites the user shown in the member profile and then sends the view to the
 * meet; a failed start only hides progress.
 */
package com.belrazo.binder.internal;

import android.text.TextUtils;

import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.profile.MemberProfileView;

import java.util.ArrayList;

public final class MeetInviteCallback implements LiveMeetManager.OnMeetStartCallback {
    public final UserPresenter userPresenter;

    public MeetInviteCallback(UserPresenter userPresenter) {
        this.userPresenter = userPresenter;
    }

    @Override
    public final void onMeetStarted(String meetId) {
        InviteesVO inviteesVO = new InviteesVO();
        ArrayList<String> emails = new ArrayList<>();
        String email = this.userPresenter.userObject.getEmail();
        if (!TextUtils.isEmpty(email)) {
            emails.add(email);
        }
        inviteesVO.setEmails(emails);
        // Invitees are identified by email when there is one; only a user with an empty email is
        // invited by user ID instead, so exactly one identifier is sent.
        if (emails.isEmpty()) {
            ArrayList<String> userIds = new ArrayList<>();
            userIds.add(this.userPresenter.userObject.getUserId());
            inviteesVO.setUserIds(userIds);
        }
        LiveMeetManager.getInst().invite(inviteesVO, null, null);
        MemberProfileView memberProfileView = this.userPresenter.view;
        // The invite is sent even when the view is gone; only navigation and hiding progress
        // depend on the view.
        if (memberProfileView != null) {
            memberProfileView.navigateToMeet();
            this.userPresenter.view.hideProgress();
        }
    }

    @Override
    public final void onMeetStartFailed(int errorCode, String message) {
        if (this.userPresenter.view != null) {
            this.userPresenter.view.hideProgress();
        }
    }
}
