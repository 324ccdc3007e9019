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
    public final void onMeetStarted(String str) {
        // Invites the peer member into the meet that has just started.
        InviteesVO inviteesVO = new InviteesVO();
        ArrayList<String> arrayList = new ArrayList<>();
        String email = this.fragment.peerMember.getEmail();
        if (!TextUtils.isEmpty(email)) {
            arrayList.add(email);
        }
        inviteesVO.setEmails(arrayList);
        // Members without an e-mail address are invited by user id
        if (arrayList.isEmpty()) {
            ArrayList<String> arrayList2 = new ArrayList<>();
            arrayList2.add(this.fragment.peerMember.getUserId());
            inviteesVO.setUserIds(arrayList2);
        }
        LiveMeetManager.getInst().invite(inviteesVO, null, null);
        // If the view is gone, the invite is still sent but navigation and hiding progress are
        // skipped.
        if (BinderPresenterImpl.accessView(this.fragment) != null) {
            ((BinderView) BinderPresenterImpl.accessView(this.fragment)).navigateToMeet(str);
            ((BinderView) BinderPresenterImpl.accessView(this.fragment)).hideProgress();
        }
    }

    @Override
    public final void onMeetStartFailed(int errorCode, String message) {
        // A failed start only clears the progress indicator.
        if (BinderPresenterImpl.accessView(this.fragment) != null) {
            ((BinderView) BinderPresenterImpl.accessView(this.fragment)).hideProgress();
        }
    }
}
