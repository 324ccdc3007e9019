package com.belrazo.meetsdk.audio;

import com.belrazo.audio.AudioRoster;
import com.belrazo.binder.model.interactor.LiveSessionInteractor;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.Participant;
import com.belrazo.meetsdk.VoipProvider;

import java.util.List;

/**
 * The VoIP audio component as the session core drives it: joining, peer mute control, DTMF and
 * the roster of the audio engine.
 */
public interface MxVoipProvider extends VoipProvider {

    /**
     * Settings of one join.
     */
    class VoipConfig {
        public boolean isMuted;

        @Override
        public String toString() {
            return "VoipConfig{isMuted=" + isMuted + "}";
        }
    }

    interface OnVoipLeftListener {
        void onVoipLeft(VoipProvider voipProvider);
    }

    interface OnVoipRosterEventListener {
        void onVoipRostersUpdated(List<AudioRoster> rosters);

        void onVoipRostersLeft(List<AudioRoster> rosters);
    }

    void initWith(MxBinderSdk sdk, LiveSessionInteractor liveSessionInteractor);

    void joinVoip(VoipConfig config, VoipProvider.OnVoipEventListener listener, ApiCallback<Void> callback);

    Participant.VoipStatus getAudioStatusBySSRC(long ssrc);

    Long getSelfSSRC();

    void muteAll(ApiCallback<Boolean> callback);

    void mutePeer(String rosterId, ApiCallback<Boolean> callback);

    void unmutePeer(String rosterId, ApiCallback<Boolean> callback);

    void sendDTMF(char key, ApiCallback<Boolean> callback);

    void setOnLeftListener(OnVoipLeftListener listener);

    void setOnRosterEventListener(OnVoipRosterEventListener listener);
}
