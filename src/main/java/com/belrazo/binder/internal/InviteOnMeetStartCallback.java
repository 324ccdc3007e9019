/*
 * When a meet starts, invites the presenter's peer member and then sends the view into the meet.
 * If the meet fails to start, the progress indicator is only hidden.
 */
package com.belrazo.binder.internal;

import android.text.TextUtils;

import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.ui.conversation.BinderView;
import com.belrazo.binder.ui.meet.LiveMeetManager;

import java.util.ArrayList;

public final class InviteOnMeetStartCallback implements LiveMeetManager.OnMeetStartCallback {
    public final BinderPresenterImpl fragment;

    public InviteOnMeetStartCallback(BinderPresenterImpl binderViewFragment) {
        this.fragment = binderViewFragment;
    }

    @Override
    public final void onMeetStarted(String meetId) {
        InviteesVO inviteesVO = new InviteesVO();
        ArrayList<String> emails = new ArrayList<>();
        String email = this.fragment.peerMember.getEmail();
        // A null or empty email is skipped, which leaves the email list empty.
        if (!TextUtils.isEmpty(email)) {
            emails.add(email);
        }
        inviteesVO.setEmails(emails);
        // Members without an e-mail address are invited by user id
        if (emails.isEmpty()) {
            ArrayList<String> userIds = new ArrayList<>();
            userIds.add(this.fragment.peerMember.getUserId());
            inviteesVO.setUserIds(userIds);
        }
        // The invite is sent whatever the view's state, and before the view is checked.
        LiveMeetManager.getInst().invite(inviteesVO, null, null);
        // The view may already be detached. Navigation runs before the progress indicator is
        // hidden.
        if (BinderPresenterImpl.accessView(this.fragment) != null) {
            ((BinderView) BinderPresenterImpl.accessView(this.fragment)).navigateToMeet(meetId);
            ((BinderView) BinderPresenterImpl.accessView(this.fragment)).hideProgress();
        }
    }

    @Override
    public final void onMeetStartFailed(int errorCode, String message) {
        if (BinderPresenterImpl.accessView(this.fragment) != null) {
            ((BinderView) BinderPresenterImpl.accessView(this.fragment)).hideProgress();
        }
    }
}
