/*
 * Receives audio controller callbacks and turns them into state changes on the shared
 * AudioProviderImpl and into events for its listeners. Speaker and network reports arrive as
 * SSRCs, which are resolved to participants through the provider's session interactor. Roster and
 * status callbacks keep the provider's own audio status and componentValid flag current, and the
 * provider reads these to gate mute, DTMF and rejoin calls. Each listener call is made only if
 * that listener is set when the callback arrives.
 */
package com.belrazo.meetsdk.audio;

import com.belrazo.audio.AudioController;
import com.belrazo.audio.AudioErrorCode;
import com.belrazo.audio.AudioRoster;
import com.belrazo.audio.AudioRosterNetwork;
import com.belrazo.meetsdk.MxSession;
import com.belrazo.meetsdk.Participant;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.meetsdk.VoipProvider;
import com.belrazo.meetsdk.util.ErrorConverter;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AudioEventListener implements AudioController.OnACEventListener
{
    /**
     * Owner of every field this listener reads or writes, so a change made here is seen at once by
     * the provider's own methods.
     */
    public final AudioProviderImpl provider;

    public AudioEventListener(AudioProviderImpl audioProvider)
    {
        provider = audioProvider;
    }

    @Override
    public final void onACActiveSpeakers(long[] speakers)
    {
        Log.i("AudioProviderImpl", "");
        provider.postLogToServer("onACStreamActivedSpeakers speakers=" + Arrays.toString(speakers));
        // Null or empty speaker arrays, or no event listener, produce no event. Participants are
        // added in the order the SSRCs arrive; SSRCs with no matching participant are skipped.
        if (speakers != null && speakers.length != 0 && provider.mEventListener != null) {
            ArrayList<Participant> participants = new ArrayList<Participant>();
            for (int i = 0; i < speakers.length; i++) {
                Participant speaker = provider.mLiveSessionInteractor.getParticipantBySSRC(speakers[i]);
                if (speaker != null) {
                    participants.add(speaker);
                }
            }
            // The event fires even when some SSRCs don't match. For example, speakers [101, 202]
            // where only 101 resolves gives a one-element list, and if none resolve the list is
            // empty.
            provider.mEventListener.onActiveSpeakers(provider, participants);
        }
    }

    @Override
    public final void onACDeviceVolumeLevel(long speaker,long micphone)
    {
        // Volume levels are only logged and no listener hears about them.
        Log.i("AudioProviderImpl", "onACDeviceVolumeLevel speaker= "+ speaker + " micphone=" + micphone);
    }

    @Override
    public final void onACError(AudioErrorCode errorCode)
    {
        Log.e("AudioProviderImpl", "onACError code=" + errorCode);
        provider.postLogToServer("onACError code=" + errorCode);
        // The error is converted before any listener runs, using the audio component type and the
        // controller's numeric code.
        SessionError error = ErrorConverter.convert(MxSession.ComponentType.Audio, 0, errorCode.getValue());
        if(provider.leftListener != null) {
            // The left listener is one-shot: clearing it means a later Left status or a second
            // error does not report leaving again.
            provider.leftListener.onVoipLeft(provider);
            provider.leftListener = null;
        }
        if(provider.mEventListener != null)
            provider.mEventListener.onVoipDisconnected(provider, error);
    }

    @Override
    public final void onACRosterNetworkInfo(AudioRosterNetwork[] rosterNetworks)
    {
        Log.i("AudioProviderImpl", "onACNetworkIndication mxRosterNetworks size= " + rosterNetworks.length);
        // An empty array produces no quality event.
        if (rosterNetworks.length > 0) {
            ArrayList<com.belrazo.meetsdk.VoipProvider.VoipQualityData> qualityList = new ArrayList<>();
            for (int i =0 ; i < rosterNetworks.length; i++) {
                VoipProvider.VoipQualityData qualityData = new VoipProvider.VoipQualityData();
                Participant participant = provider.mLiveSessionInteractor.getParticipantBySSRC(rosterNetworks[i].ssrc);
                if (participant != null) {
                    qualityData.participant = participant;
                    // The controller's quality is mapped to the SDK's VoipQuality through its
                    // integer value.
                    qualityData.quality = VoipProvider.VoipQuality.valueOf(rosterNetworks[i].quality.getValue());
                    qualityList.add(qualityData);
                } else {
                    // An unmatched SSRC is left out of the reported list instead of being sent
                    // without a participant.
                    Log.e("AudioProviderImpl", "onACRostersNetwork can't find the participant! ssrc=" + rosterNetworks[i].ssrc);
                }
            }
            // The list is built even when no listener is set, and is then dropped.
            if(provider.mEventListener != null) {
                provider.mEventListener.onVoipQualityUpdated(provider, qualityList);
            }
        }
    }

    @Override
    public final void onACRostersLeft(List rosterLeft)
    {
        Log.d("AudioProviderImpl", "onACRosterLeft roster" + rosterLeft +" mLiveSessionInteractor="+provider.mLiveSessionInteractor);
        provider.postLogToServer("onACRosterLeft roster" + rosterLeft +" mLiveSessionInteractor="+provider.mLiveSessionInteractor);
        if( provider.rosterEventListener != null) {
            // The roster listener receives the raw list before the provider's own status is
            // updated.
            provider.rosterEventListener.onVoipRostersLeft(rosterLeft);
        }

        for (AudioRoster r : (List<AudioRoster>) rosterLeft) {
            // The own entry is found by comparing with the controller's SSRC. Resetting to None
            // means onSessionReconnected will not rejoin.
            if (provider.mAudioController.getSSRC() == r.ssrc) {
                provider.postLogToServer("onACRosterLeft selfAudio status changed to left ");
                provider.mMyAudioStatus = Participant.VoipStatus.None;
                break;
            }
        }
    }

    @Override
    public final void onACRostersUpdated(List roster)
    {
        Log.d("AudioProviderImpl", "onACRosterUpdated roster count:" + roster.size() +" mLiveSessionInteractor="+provider.mLiveSessionInteractor);
        provider.postLogToServer("onACRosterUpdated roster count:" + roster.size() +" mLiveSessionInteractor="+provider.mLiveSessionInteractor);
        if (provider.rosterEventListener != null) {
            provider.rosterEventListener.onVoipRostersUpdated(roster);
        }

        for (AudioRoster r : (List<AudioRoster>) roster) {
            if (provider.mAudioController.getSSRC() == r.ssrc) {
                provider.postLogToServer("onACRosterUpdated selfAudio status changed r.isMuted=" + r.isMuted);
                // This status is what onSessionReconnected reuses to rejoin with the same mute
                // state.
                provider.mMyAudioStatus = r.isMuted ? Participant.VoipStatus.Mute : Participant.VoipStatus.Unmute;
                break;
            }
        }
    }

    @Override
    public final void onACStatusNotification(AudioController.AudioSessionState state)
    {
        switch (state) {
            case Joined:
                Log.w(TAG, "onACStatusNotification Joined ");
                provider.postLogToServer("onACStatusNotification joined");
                // Only a Joined status makes the provider valid, and mute, unmute, DTMF and status
                // queries need that. A successful joinAudio result alone does not set it.
                provider.componentValid = true;
                if (provider.mEventListener != null) {
                    provider.mEventListener.onVoipConnected(provider);
                }
                break;
            case Joining:
                Log.i(TAG, "onACStatusNotification Joining");
                if (provider.mEventListener != null) {
                    provider.mEventListener.onVoipConnecting(provider);
                }
                break;
            case Left:
                Log.i(TAG, "onACStatusNotification Left");
                provider.postLogToServer("onACStatusNotification Left");
                // Clearing the status stops onSessionReconnected from rejoining after leaving.
                provider.mMyAudioStatus = Participant.VoipStatus.None;
                if (provider.leftListener != null) {
                    provider.leftListener.onVoipLeft(provider);
                    provider.leftListener = null;
                }
                break;
            case Leaving:
                // Leaving is only logged; state changes wait for Left.
                Log.i(TAG, "onACStatusNotification leaving");
                break;
        }
    }

    private static final String TAG = "AudioProviderImpl";
}
