/*
 * A snapshot of one session roster entry for the video UI. The constructor copies name,
 * participant id, presenter, self and video-broadcasting flags. avatarPath, audioEnabled, blocked
 * and videoDimension keep their defaults until a caller sets them. isSameParticipant matches
 * entries by participant-id suffix.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.meetsdk.VideoTrack;

public final class VideoRoster {
    public String name;
    public String avatarPath;
    public boolean myself;
    public boolean presenter;
    public String participantId;
    public boolean videoBroadcasting;
    public boolean audioEnabled;
    public boolean blocked;
    public VideoTrack.VideoDimension videoDimension;

    public VideoRoster(SessionRoster roster) {
        videoBroadcasting = roster.isVideoBroadcasting();
        name = roster.getName();
        roster.isHost();
        presenter = roster.isPresenter();
        myself = roster.isMyself();
        participantId = roster.getParticipantId();
    }

    /**
     * Returns true when this id ends with the other's id. For example, "room1-42" matches "42",
     * but "42" does not match "room1-42", so the test is not symmetric.
     */
    public final boolean isSameParticipant(VideoRoster video) {
        if (video != null) {
            String ownId = this.participantId;
            String otherId = video.participantId;
            // A null argument or a null id on either side never matches.
            if (ownId == null || otherId == null) {
                return false;
            }
            return ownId.endsWith(otherId);
        }
        return false;
    }

    @Override
    public final String toString() {
        // Lists name, id, broadcasting, blocked and presenter. Avatar, audio and dimension are
        // left out.
        return name + ":" + participantId + " videoStart=" + videoBroadcasting + " isBlocked=" + blocked + " isPresenter=" + presenter;
    }

}
