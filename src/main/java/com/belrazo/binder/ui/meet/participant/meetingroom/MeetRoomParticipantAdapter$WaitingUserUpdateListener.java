/*
 * Callback pair reporting that a waiting roster entry was approved or denied.
 */
package com.belrazo.binder.ui.meet.participant.meetingroom;

import com.belrazo.binder.model.entity.SessionRoster;

public interface MeetRoomParticipantAdapter$WaitingUserUpdateListener {
        void onApproved(SessionRoster roster);

        void onDenied(SessionRoster roster);
    }
