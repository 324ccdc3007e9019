/*
 * One instance serves every removal request of an edit. Each result, success or error, decrements
 * the presenter's pendingCount, and the result that brings it to zero invites the attendees with
 * the stored meet info and both member lists.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.vo.MeetInfo;
import com.belrazo.util.Log;

import java.util.List;

/**
 * Counts down pending member removals and invites attendees once all of them have finished.
 */
public final class RemoveMemberCallback implements Interactor.Callback {
    public final MeetFlowEditPresenterImpl presenter;
    public final MeetInfo meetInfo;
    public final List members;
    public final List extraMembers;

    public RemoveMemberCallback(MeetFlowEditPresenterImpl meetFlowEditPresenter, MeetInfo meetInfo, final List successInvitedMembers, final List invitedOtherVO) {
        this.presenter = meetFlowEditPresenter;
        this.meetInfo = meetInfo;
        this.members = successInvitedMembers;
        this.extraMembers = invitedOtherVO;
    }

    @Override
    public void onCompleted(Object result) {
        Log.d("o80", "removeMember success");
        MeetFlowEditPresenterImpl meetFlowEditPresenter = this.presenter;
        // The count must already equal the number of removals before any result arrives: with
        // three removals the third result takes it from 1 to 0 and starts the invite, while a
        // count already at 0 goes to -1 and never triggers it.
        if (--meetFlowEditPresenter.pendingCount == 0) {
            this.presenter.inviteAttendees(this.meetInfo, this.members, this.extraMembers);
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        Log.e("o80", "removeMember errorCode{} message{}", errorCode, errorMsg);
        MeetFlowEditPresenterImpl meetFlowEditPresenter = this.presenter;
        // Errors count exactly like successes, so a failed removal does not hold back the invite.
        if (--meetFlowEditPresenter.pendingCount == 0) {
            this.presenter.inviteAttendees(this.meetInfo, this.members, this.extraMembers);
        }
    }
}
