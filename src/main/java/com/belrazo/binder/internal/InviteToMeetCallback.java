/*
 * Finishes an invite-to-meet request by having the presenter update the meet schedule with the
 * meet info and invitees given at construction. Success and failure take the same path apart from
 * the log line, so the schedule update runs whether or not the invitation went through.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.vo.MeetInfo;
import com.belrazo.util.Log;

import java.util.List;

/**
 * Callback for sending invitation to meet.
 *
 */
public final class InviteToMeetCallback implements Interactor.Callback<Void> {
    public final MeetInfo meetInfo;
    public final List invitees;
    public final MeetFlowEditPresenterImpl owner;

    public InviteToMeetCallback(MeetFlowEditPresenterImpl owner, MeetInfo meetInfo, List invitees) {
        this.owner = owner;
        this.meetInfo = meetInfo;
        this.invitees = invitees;
    }

    @Override
    public final void onCompleted(Void result) {
        Log.d("o80", "inviteToMeet success");
        owner.updateMeetSchedule(meetInfo, invitees);
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        Log.e("o80", "inviteToMeet errorCode{} message{}", Integer.valueOf(errorCode), errorMessage);
        owner.updateMeetSchedule(meetInfo, invitees);
    }
}
