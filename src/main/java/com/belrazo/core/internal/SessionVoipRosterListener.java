/*
 * Keeps session rosters in sync with VoIP roster events. Each entry's SSRC is compared with the
 * audio provider's own SSRC. A match means the local user, whose audio status is set directly; any
 * other SSRC is looked up among the participants. Rosters that are found go to onRosterUpdate and
 * to the server log. Both handlers return early when there is no live session interactor.
 */
package com.belrazo.core.internal;

import com.belrazo.audio.AudioRoster;
import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.model.interactor.LiveSessionInteractor;
import com.belrazo.meetsdk.Participant;
import com.belrazo.meetsdk.audio.MxVoipProvider;
import com.belrazo.meetsdk.internal.MxSessionCoreImpl;
import com.belrazo.util.Log;

import java.util.List;

public final class SessionVoipRosterListener implements MxVoipProvider.OnVoipRosterEventListener {

    public final MxSessionCoreImpl session;

    public SessionVoipRosterListener(final MxSessionCoreImpl session) {
        this.session = session;
    }

    @Override
    public void onVoipRostersLeft(List<AudioRoster> roster) {
        // Posted before the interactor check, so every left event reaches the server log, even one
        // that is then ignored.
        session.postServerLog("MxSessionCoreImpl", "onVoipRostersLeft roster=");
        LiveSessionInteractor interactor = session.liveSessionInteractor;
        if (null == interactor) {
            return;
        }
        for (AudioRoster audioRoster : roster) {
            Log.d("MxSessionCoreImpl", "mAudioProvider==" + session.audioProvider);
            if (null == session.audioProvider) {
                // The provider is read again on each pass, so if it becomes null partway through,
                // the remaining entries are skipped.
                break;
            }
            long selfSSRC = session.audioProvider.getSelfSSRC();
            long updateSSRC = audioRoster.ssrc;
            SessionRoster sessionRoster = null;
            if (selfSSRC == updateSSRC) {
                sessionRoster = (SessionRoster) interactor.getMyRoster();
                // When the local user leaves, the audio component status is cleared with null;
                // other participants are only refreshed.
                sessionRoster.updateAudioComponentStatus(null);
            } else {
                sessionRoster = (SessionRoster) interactor.getParticipantBySSRC(updateSSRC);
            }
            if (sessionRoster != null) {
                session.onRosterUpdate(sessionRoster);
                session.postServerLog("MxSessionCoreImpl", "onVoipRostersLeft roster=" + sessionRoster);
            }
        }
    }

    @Override
    public void onVoipRostersUpdated(List<AudioRoster> audioRosters) {
        LiveSessionInteractor interactor = session.liveSessionInteractor;
        if (null == interactor) {
            return;
        }
        for (AudioRoster audioRoster : audioRosters) {
            // For example, an entry with isMuted true gives Mute and one with false gives Unmute.
            // The status is applied only when the SSRC is the local one.
            Participant.VoipStatus status = (true == audioRoster.isMuted) ? Participant.VoipStatus.Mute
                    : Participant.VoipStatus.Unmute;
            if (null == session.audioProvider) {
                break;
            }
            long selfSSRC = session.audioProvider.getSelfSSRC();
            long updateSSRC = audioRoster.ssrc;
            SessionRoster sessionRoster = null;
            if (selfSSRC == updateSSRC) {
                sessionRoster = (SessionRoster) interactor.getMyRoster();
                sessionRoster.updateAudioComponentStatus(status);
            } else {
                sessionRoster = (SessionRoster) interactor.getParticipantBySSRC(updateSSRC);
            }
            if (sessionRoster != null) {
                session.onRosterUpdate(sessionRoster);
                session.postServerLog("MxSessionCoreImpl", "onVoipRostersUpdated roster=" + sessionRoster);
            } else {
                // An unknown SSRC is not dropped silently: the missing SSRC and the full
                // participant list both go to the server log.
                session.postServerLog("MxSessionCoreImpl", "onVoipRostersUpdated: cannot find the user by " + audioRoster.ssrc);
                List<Participant> rosters = session.liveSessionInteractor.getParticipants();
                session.postServerLog("MxSessionCoreImpl", "onVoipRostersUpdated participants=" + rosters);
            }
        }
    }
}
