package com.belrazo.audio;

import android.content.Context;

import com.belrazo.mxtp.NetworkProxy;
import com.belrazo.mxtracer.MXTracer;

import java.util.List;

/***
 * AudioController is responsible for join audio conference session and do some operations in this session
 */

public abstract class AudioController {
    /**
     * Shared instance. It is null until getInstance runs and null again after releaseInstance.
     */
    private static AudioController smAudioController = null;

    static {
        // Runs once when the class loads, before any instance exists. The tracer is set up before
        // the native library loads. If the library cannot be loaded, the class fails to initialize
        // and cannot be used.
        MXTracer.init();
        System.loadLibrary("mxaudio");
    }

    /**
     * Each status carries an integer code. valueOf(int) maps those codes back to statuses.
     */
    public static enum AudioStatus {
        NotJoin(0),
        Muted(1),
        Unmuted(2);

        private int value;

        private AudioStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Linear scan over the values. An unknown code such as 7 yields NotJoin instead of
         * throwing.
         */
        static public AudioStatus valueOf(int value) {
            AudioStatus result = NotJoin;
            for (AudioStatus direction : values()) {
                if (direction.getValue() == value) {
                    result = direction;
                    break;
                }
            }
            return result;
        }
    }

    /**
     * Session states use codes 0 to 4, in order from None to Left.
     */
    public static enum AudioSessionState {
        None(0),
        Joining(1),
        Joined(2),
        Leaving(3),
        Left(4);

        private int value;

        private AudioSessionState(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * An unknown code such as -1 or 9 yields None instead of throwing.
         */
        static public AudioSessionState valueOf(int value) {
            AudioSessionState result = None;
            for (AudioSessionState direction : values()) {
                if (direction.getValue() == value) {
                    result = direction;
                    break;
                }
            }
            return result;
        }
    }

    /***
     * callback when the AC operation complete.
     */
    public interface ApiCallback {
        /***
         * the operation is successful
         */
        public void onSuccess();

        /***
         * the operation is failed
         *
         * @param ec: the error code for the failed operation( {@link AudioErrorCode} )
         */
        public void onFailed(AudioErrorCode ec);
    }

    /***
     * notification listener for events in AC (handle events here)
     */
    public interface OnACEventListener {
        /***
         * Notify the updated device rosters in AC.
         *
         * @param roster: an AudioRoster list shows the devices information(see {@link AudioRoster} )
         */
        void onACRostersUpdated(List<AudioRoster> roster);

        /***
         * Notify the device rosters that left AC.
         *
         * @param roster: an AudioRoster list shows the devices information(see {@link AudioRoster} )
         */
        void onACRostersLeft(List<AudioRoster> roster);

        /***
         * Notify the Audio Session State when the state is changed.
         *
         * @param sessionState( {@link AudioSessionState} )
         */
        void onACStatusNotification(AudioSessionState sessionState);

        /***
         * call to notify the network transfer status and stats during active session.
         *
         * @param rostersNetworks:   the network information
         */
        public void onACRosterNetworkInfo(AudioRosterNetwork[] rostersNetworks);

        /***
         * call to notify the active speakers.
         *
         * @param ssrcs:   the ssrcs of the peer speakers.
         */
        public void onACActiveSpeakers(long[] ssrcs);

        /***
         * Notify an audio error.
         *
         * @param errorCode the error code
         */
        void onACError(AudioErrorCode errorCode);


        /***
         * Device volume level.
         *
         * @param ch:       channel number
         * @param volume: volume level
         */
        void onACDeviceVolumeLevel(long ch, long volume);
    }

    /**
     * Only the first call's context and listener are used. Later calls return the existing
     * instance and ignore their arguments until releaseInstance clears it.
     */
    public static AudioController getInstance(Context context, OnACEventListener listener) throws Exception {
        if (AudioController.smAudioController == null) {
            AudioController.smAudioController = new AudioControllerImpl(context, listener);
        }
        return AudioController.smAudioController;
    }


    /***
     * Releases the shared AudioController instance created by getInstance.
     */
    static public void releaseInstance() {
        // The cast holds because getInstance only ever creates an AudioControllerImpl. The
        // instance is released before the field is cleared, so the next getInstance builds a fresh
        // one. Calling this with no instance does nothing.
        if (AudioController.smAudioController != null) {
            ((AudioControllerImpl) AudioController.smAudioController).releaseMe();
            AudioController.smAudioController = null;
        }
    }

    /***
     * Use this method to join an audio session with the network information (authentication)
     *
     * @param audioConfig: the audio configuration {@link AudioConfig}
     * @param proxy:      the VoIP proxy settings ( {@link NetworkProxy} )
     * @param aciResponse: callback for the result
     */
    public abstract void joinAudio(final AudioConfig audioConfig,
                                   NetworkProxy proxy,
                                   ApiCallback aciResponse);

    /***
     * leave the audio session.
     *
     * @param aciResponse: callback for the result
     */
    public abstract void leaveAudio(ApiCallback aciResponse);

    /***
     * Use the API to send Dual-tone multi-frequency signaling.
     *
     * @param dtmf:       the DTMF character.
     * @param aciResponse: callback for the result
     */
    public abstract void sendDTMF(final char dtmf,
                                  ApiCallback aciResponse);

    /***
     * Use this API to set the network AEC mode.
     *
     * @param mode the AEC mode
     */
    public abstract void setAECMode(final int mode);


    /***
     * Use this API to get the current self mute state.
     *
     * @return true if in mute state.
     */
    public abstract boolean isMuted();

    /***
     * Use this API to mute self.
     *
     * @param aciResponse: callback for the result
     */
    public abstract void muteSelf(ApiCallback aciResponse);

    /***
     * Use this API to unmute self.
     *
     * @param aciResponse: callback for the result
     */
    public abstract void unmuteSelf(ApiCallback aciResponse);

    /***
     * Use this API to mute other peer.
     *
     * @param ssrc:         the target ssrc key.
     * @param aciResponse: callback for the result
     */
    public abstract void mutePeer(final Long ssrc,
                                  ApiCallback aciResponse);

    /***
     * Use this API to unmute other peer.
     *
     * @param ssrc:         the target ssrc key.
     * @param aciResponse: callback for the result
     */
    public abstract void unmutePeer(final Long ssrc,
                                    ApiCallback aciResponse);

    /***
     * Use this API to mute all of the peers, exclude self.
     *
     * @param aciResponse: callback for the result
     */
    public abstract void muteAll(ApiCallback aciResponse);

    /***
     * Get the Audio Status by SSRC key.
     *
     * @param ssrc the peer's ssrc key.
     */
    public abstract AudioStatus getAudioStatusBySSRC(final long ssrc);

    public abstract long getSSRC();
}
