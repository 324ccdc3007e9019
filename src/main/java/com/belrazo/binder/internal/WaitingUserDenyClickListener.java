package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.participant.meetingroom.MeetRoomParticipantAdapter$WaitingUserUpdateListener;
import android.view.View;

import com.belrazo.binder.model.entity.SessionRoster;

public final class WaitingUserDenyClickListener implements View.OnClickListener {
    public final ParticipantAdapter parentAdapter;
    public final SessionRoster roster;

    /**
     * @param adapter The parent adapter, used to get the listener on deny button click event.
     * @param roster The {@link SessionRoster} to deny.
     */
    public WaitingUserDenyClickListener(ParticipantAdapter adapter, SessionRoster roster) {
        this.parentAdapter = adapter;
        this.roster = roster;
    }

    @Override
    public final void onClick(View view) {
        // The listener is read at click time rather than kept from the constructor, so one set on
        // the adapter later is still used. With none set, the click does nothing.
        MeetRoomParticipantAdapter$WaitingUserUpdateListener waitingUserListener = parentAdapter.listener;
        if (waitingUserListener != null) {
            waitingUserListener.onDenied(roster);
        }
    }
}
