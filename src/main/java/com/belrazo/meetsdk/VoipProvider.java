/*
 * Voice-over-IP audio component of a session. Callers mute, unmute or quit through the provider,
 * and connection changes, active speakers and per-participant network quality arrive through
 * OnVoipEventListener. VoipQuality converts between its constants and the integer codes 0 to 3,
 * and VoipQualityData pairs each quality with its participant for onVoipQualityUpdated.
 */
package com.belrazo.meetsdk;

import androidx.annotation.Nullable;

import java.util.List;

public interface VoipProvider {

    interface OnVoipEventListener {
		/*
		* when session connected
		* */
        void onVoipConnected(VoipProvider voipProvider);

        /*
        * when session start connecting
        * */
        void onVoipConnecting(VoipProvider voipProvider);
        /*
        * when session is disconnected
        * */
        void onVoipDisconnected(VoipProvider voipProvider, SessionError error);

        /*
        * notifies the sorted list of active speakers
        * */
        void onActiveSpeakers(VoipProvider voipProvider, List<Participant> peers);

		/*
		* when user's network quality is broadcasted, this will notify us
		* */
        void onVoipQualityUpdated(VoipProvider voipProvider, List<VoipQualityData> qualityDataList);
    }

    enum VoipQuality {
        Good(0), Medium(1), Weak(2), Bad(3);
        public final int value;

        VoipQuality(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Linear scan over the four constants; a code outside 0-3, such as 7 or -1, falls back to
         * Good instead of throwing, unlike the built-in valueOf(String).
         */
        public static VoipQuality valueOf(int value) {
            for (VoipQuality e : values()) {
                if (e.getValue() == value) {
                    return e;
                }
            }
            return Good;
        }
    };

    /**
     * Public mutable pair; onVoipQualityUpdated delivers a list of these in one call.
     */
    static class VoipQualityData {
        public Participant participant;
        public VoipQuality quality;
    };

    boolean isMuted();

    void muteSelf(@Nullable ApiCallback<Void> callback);

    void unmuteSelf(@Nullable ApiCallback<Void> callback);

    void quitVoip(@Nullable ApiCallback<Void> callback);
}
