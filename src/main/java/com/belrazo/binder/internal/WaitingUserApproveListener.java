/*
 * Click handler that approves one waiting participant by passing its roster entry to the owning
 * adapter's waiting-user listener.
 */
package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.ui.meet.participant.meetingroom.MeetRoomParticipantAdapter$WaitingUserUpdateListener;

public final class WaitingUserApproveListener implements View.OnClickListener {
    public final ParticipantAdapter owner;
    public final SessionRoster roster;

    public WaitingUserApproveListener(ParticipantAdapter participantListAdapter, SessionRoster sessionRoster) {
        this.owner = participantListAdapter;
        this.roster = sessionRoster;
    }

    @Override
    public final void onClick(View view) {
        // Read from the adapter at click time, so a listener set after this handler was created is
        // used; with none set the click does nothing.
        MeetRoomParticipantAdapter$WaitingUserUpdateListener meetRoomParticipantAdapter$WaitingUserUpdateListener = owner.listener;
        if (meetRoomParticipantAdapter$WaitingUserUpdateListener != null) {
            meetRoomParticipantAdapter$WaitingUserUpdateListener.onApproved(roster);
        }
    }
}
