/*
 * Adapts a session roster entry to the MeetParticipant interface. The ids are copied at
 * construction. State, update type and the media and mute flags are read from the roster on each
 * call, so they follow later roster changes. Equality, hash and parceling all go through the
 * roster.
 */
package com.belrazo.sdk.meet.impl;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.binder.internal.MeetParticipantCreator;
import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.meetsdk.Participant;
import com.belrazo.sdk.meet.model.MeetParticipant;

public class MeetParticipantImpl implements MeetParticipant {
    public final String participantId;
    public final String uniqueId;
    public final String orgId;
    public final SessionRoster sessionRoster;

    public static final Parcelable.Creator<MeetParticipantImpl> CREATOR = new MeetParticipantCreator();

    public MeetParticipantImpl(SessionRoster roster) {
        this.participantId = roster.getParticipantId();
        this.uniqueId = roster.getUniqueId();
        this.orgId = roster.getOrgId();
        MeetParticipant.MeetParticipantState.valueOf(roster.getInvitedState().ordinal());

        this.sessionRoster = roster;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        MeetParticipantImpl that = (MeetParticipantImpl) o;

        // Two participants are equal exactly when their rosters are, matching hashCode below.
        return sessionRoster.equals(that.sessionRoster);
    }

    @Override
    public String getOrgId() {
        return orgId;
    }

    @Override
    public String getParticipantId() {
        return participantId;
    }

    public SessionRoster getSessionRoster() {
        return sessionRoster;
    }

    @Override
    public MeetParticipantState getState() {
        // State is looked up by the ordinal of the roster's invited state, so the two enums must
        // keep their constants in matching order.
        return MeetParticipantState.valueOf(sessionRoster.getInvitedState().ordinal());
    }

    @Override
    public String getUniqueId() {
        return uniqueId;
    }

    @Override
    public MeetParticipantUpdateType getUpdateType() {
        // Same ordinal mapping as getState, taken from the roster's updated type.
        return MeetParticipantUpdateType.valueOf(sessionRoster.getUpdatedType().ordinal());
    }

    @Override
    public int hashCode() {
        return sessionRoster.hashCode();
    }

    @Override
    public boolean isCameraOn() {
        // True only for the InCameraOn video status; every other status reads as camera off.
        return sessionRoster.getVideoStatus() == Participant.VideoStatus.InCameraOn;
    }

    @Override
    public boolean isInTelephony() {
        return sessionRoster.isInTelephonyChannel();
    }

    @Override
    public boolean isInVideo() {
        return sessionRoster.isInVideoChannel();
    }

    @Override
    public boolean isInVoIP() {
        return sessionRoster.isInVoipChannel();
    }

    @Override
    public boolean isPureTelephony() {
        return sessionRoster.isPureCallinUser();
    }

    @Override
    public boolean isTelephonyMuted() {
        return sessionRoster.isTelephonyMuted();
    }

    @Override
    public boolean isVoipMuted() {
        return sessionRoster.isVoipMuted();
    }

    @Override
    public String toString() {
        // Prints only the unique id and the participant id, not the org id or state.
        return "User{" +
                "mUniqueID='" + uniqueId + '\'' +
                ", mParticipantId='" + participantId + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the roster's id and object id are written, in that order.
        dest.writeString(this.sessionRoster.getId());
        dest.writeString(this.sessionRoster.getObjectId());
    }
}
